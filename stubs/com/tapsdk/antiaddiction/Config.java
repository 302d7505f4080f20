// Stand-in for TapTap's anti-addiction settings.
package com.tapsdk.antiaddiction;

public class Config {
    public static class Builder {
        public Builder withClientId(String id) { return this; }
        public Builder showSwitchAccount(boolean show) { return this; }
        public Config build() { return new Config(); }
    }
}
