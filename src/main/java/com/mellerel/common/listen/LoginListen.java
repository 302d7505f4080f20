/*
 * Receives login JSON from DoHandle: token, uid and extra on success, or subclass-built JSON on
 * defeat.
 */
package com.mellerel.common.listen;

public interface LoginListen {
    void success(String json);

    void defeat(String json);
}
