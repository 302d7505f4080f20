/*
 * Carries no data: the exit dialog calls success for its positive button and defeat for its
 * negative.
 */
package com.mellerel.common.listen;

public interface LogoutGameListen {
    void success();

    void defeat();
}
