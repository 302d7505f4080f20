/*
 * Receives the JSON text DoHandle forwards when executeChannelDefineMethod succeeds or fails.
 */
package com.mellerel.common.listen;

public interface ChannelDefineMethodListen {
    void success(String json);

    void defeat(String json);
}
