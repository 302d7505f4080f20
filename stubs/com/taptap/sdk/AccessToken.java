// Stand-in for TapTap's login token.
package com.taptap.sdk;

public class AccessToken {
    public String toJsonString() { return "{\"kid\":\"" + hashCode() + "\"}"; }
}
