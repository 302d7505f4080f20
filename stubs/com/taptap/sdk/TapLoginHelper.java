// Stand-in for TapTap's login: a dialog in place of its authorization page.
package com.taptap.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class TapLoginHelper {
    private static String clientId;
    private static TapLoginResultCallback callback;
    private static Profile profile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);
        void onLoginCancel();
        void onLoginError(AccountGlobalError error);
    }

    public static void init(Context context, String id) { clientId = id; }
    public static void registerLoginCallback(TapLoginResultCallback resultCallback) { callback = resultCallback; }
    public static Profile getCurrentProfile() { return profile; }
    public static void logout() { profile = null; }

    public static void startTapLogin(Activity activity, String... permissions) {
        if (clientId == null) {
            callback.onLoginError(new AccountGlobalError());
            return;
        }
        new AlertDialog.Builder(activity).setMessage("TapTap 授权登录")
                .setPositiveButton("授权", (d, w) -> {
                    profile = new Profile();
                    callback.onLoginSuccess(new AccessToken());
                })
                .setNegativeButton("取消", (d, w) -> callback.onLoginCancel()).show();
    }
}
