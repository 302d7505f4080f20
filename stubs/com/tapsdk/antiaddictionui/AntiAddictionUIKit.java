// Stand-in for TapTap's anti-addiction: a dialog in place of the real-name check.
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.app.AlertDialog;

import com.tapsdk.antiaddiction.Config;

public class AntiAddictionUIKit {
    public static boolean testEnvironment, inGame;
    private static AntiAddictionUICallback callback;

    public static void setTestEnvironment(Activity activity, boolean test) { testEnvironment = test; }
    public static void init(Activity activity, Config config, AntiAddictionUICallback uiCallback) { callback = uiCallback; }

    public static void startup(Activity activity, String userIdentifier, boolean useTapLogin) {
        new AlertDialog.Builder(activity).setMessage("实名认证 " + userIdentifier)
                .setPositiveButton("通过", (d, w) -> callback.onCallback(500, null))
                .setNegativeButton("关闭", (d, w) -> callback.onCallback(9002, null)).show();
    }

    public static void enterGame() { inGame = true; }
    public static void leaveGame() { inGame = false; }
    public static void exit() { }
}
