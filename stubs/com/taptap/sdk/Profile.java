// Stand-in for TapTap's player profile.
package com.taptap.sdk;

public class Profile {
    public String getOpenid() { return "open" + hashCode(); }
    public String getUnionid() { return "union" + hashCode(); }
    public String toJsonString() { return "{\"openid\":\"" + getOpenid() + "\"}"; }
}
