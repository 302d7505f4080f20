/*
 * Connects the TapTap channel to the shared DoHandle lifecycle. activity_creat reads ids from the
 * manifest, initialises TapTap login and the anti-addiction kit, and registers both callbacks.
 * login() opens TapTap authorization. On success the token is Base64-encoded into access_token and
 * anti-addiction startup runs for the profile's unionid. The anti-addiction callback then either
 * calls the inherited login with that token or reports a logout. activity_creat must run before
 * login() or executeChannelDefineMethod, since it registers the callbacks and sets taptap_app_id.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.SuperUtil;
import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.tds.common.utils.TapGameUtil;

import java.util.Map;
import java.util.Objects;

public class TaptapDo extends DoHandle {

    /**
     * Written only in onLoginSuccess and read in the anti-addiction callback, so it stays empty
     * until an authorization succeeds.
     */
    private String access_token = "";
    /**
     * Filled from the manifest in activity_creat and passed to the update call in
     * executeChannelDefineMethod; it is empty if that call comes first.
     */
    private String taptap_app_id = "";

    public TaptapDo(Activity activity) {
        super(activity);
    }

    @Override
    public void activity_creat(final Activity activity, Bundle savedInstanceState) {
        taptap_app_id = SuperUtil.getManifest("coming_taptap_app_id");
        String client_id = SuperUtil.getManifest("coming_taptap_client_id");

        // Login must be initialised before the result callback is registered below and before
        // login() starts authorization.
        TapLoginHelper.init(activity.getApplicationContext(), client_id);

        // Objects.equals tolerates a null manifest value, and test mode is enabled only when the
        // value is exactly "true".
        if (Objects.equals(SuperUtil.getManifest("coming_taptap_debug"), "true")) {
            Log.d("taptap_login", "进入测试模式！");
            AntiAddictionUIKit.setTestEnvironment(activity, true);
        }

        TapLoginHelper.TapLoginResultCallback mLoginResultCallback = new TapLoginHelper.TapLoginResultCallback() {
            @Override
            public void onLoginSuccess(AccessToken token) {
                Log.d("taptap_login", "TapTap authorization succeed");
                Profile profile = TapLoginHelper.getCurrentProfile();
                Log.d("taptap_login", "TapTap authorization succeed: profile " + profile.toJsonString());
                // Must be set before startup below, because the anti-addiction callback passes
                // this value to login. Base64.DEFAULT inserts line breaks in long output.
                access_token = Base64.encodeToString(token.toJsonString().getBytes(), Base64.DEFAULT);
                // The outcome of startup arrives later in the AntiAddictionUIKit callback
                // registered below, not as a return value here.
                AntiAddictionUIKit.startup(activity, profile.getUnionid(), true);
            }

            @Override
            public void onLoginCancel() {

                LogUtil.w("taptap_login","taptap 登录失败, 用户取消 -1");
                // Cancel and error report distinct codes, -1 and -2, as JSON through the same
                // login-failure listener.
                send_login_listen_defeat("{\"code\":-1}");

            }

            @Override
            public void onLoginError(AccountGlobalError error) {

                Log.d("taptap_login", "TapTap authorization failed -2 , cause: " + error.getMessage());
                send_login_listen_defeat("{\"code\":-2}");

            }
        };
        TapLoginHelper.registerLoginCallback(mLoginResultCallback);


        Config config = new Config.Builder()
                .withClientId(client_id)
                .showSwitchAccount(false) // 是否展示切换账号按钮
                .build();

        AntiAddictionUIKit.init(activity, config, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                Log.d("TapTap-AntiAddiction", "code " + code + " extras " + extra);
                // Only code 500 counts as allowed to play; every other code, whatever its extras,
                // goes to the logout listener instead of logging in.
                if (code == 500) {
                    Log.d("TapTap-AntiAddiction", "玩家登录后判断当前玩家可以进行游戏");
                    // Passes the Base64 token stored by onLoginSuccess, the current profile's
                    // openid and an empty third argument to the inherited login.
                    login(access_token, TapLoginHelper.getCurrentProfile().getOpenid(), "");
                    // Runs only on the allowed branch, after login has been reported.
                    AntiAddictionUIKit.enterGame();
                } else {
                    Log.d("TapTap-AntiAddiction", "玩家登录后判断当前玩家不可以进行游戏, code: " + code + " extras " + extra);
                    send_logout_listen_success("{\"msg\":\"防沉迷判断当前玩家不可以进行游戏\"}");
                }
            }
        });
    }

    @Override
    public void activity_start() {

    }

    @Override
    public void activity_restart() {

    }

    @Override
    public void activity_resume() {

    }

    @Override
    public void activity_pause() {

    }

    @Override
    public void activity_stop() {

    }

    @Override
    public void activity_Result(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void activity_newIntent(Intent intent) {

    }

    @Override
    public void activity_configurationChanged(Configuration newConfig) {

    }

    @Override
    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void activity_destroy() {

    }

    @Override
    public void activity_save_instance_state(Bundle outState) {

    }

    @Override
    public void activity_restore_instance_state(Bundle savedInstanceState) {

    }

    @Override
    public void login() {
        // Requests the "public_profile" scope; the result is delivered to the callback registered
        // in activity_creat, so nothing is returned here.
        TapLoginHelper.startTapLogin(activity, "public_profile");
    }


    @Override
    public void logout() {
        // Clears the TapTap login first, then leaves and exits the anti-addiction session.
        TapLoginHelper.logout();
        AntiAddictionUIKit.leaveGame();
        AntiAddictionUIKit.exit();
    }

    @Override
    public void set_game_id(String game_id) {

    }

    @Override
    public void game_info(GameInfor gameInfor) {

    }

    @Override
    public void logout_game(LogoutGameListen listen) {
        LogUtil.w(Constant.tagWarn, "GameOut");
        
        // Hands the caller's listener to the inherited exit dialog instead of calling it here.
        showExitGameDialog(listen);
    }

    @Override
    public void set_package_name(String package_name) {

    }

    @Override
    protected void child_pay(MellerelPay mellerelPay) {

    }


    @Override
    public void executeChannelDefineMethod(String api, String json) {

        switch (api) {
            case TapTapDefineMethod.UPDATE_GAME_AND_FAIL_TO_WEB_IN_TAPTAP:
                Log.d("TapTap", "执行taptap updateGameAndFailToWebInTapTap 方法");
                // The boolean from the update call alone picks the success or failure listener;
                // the json argument is not consulted on this path.
                if (TapGameUtil.updateGameAndFailToWebInTapTap(activity, this.taptap_app_id)) {
                    sendChannelDefineMethodListenSuccess("{\"msg\":\"执行呼起更新成功\"}");
                } else {
                    sendChannelDefineMethodListenDefeat("{\"msg\":\"执行呼起更新失败\"}");
                }
                break;
            default:
                // An unknown api name is reported as a failure rather than ignored, so callers
                // always get a reply.
                sendChannelDefineMethodListenDefeat("{\"msg\":\"未找到方法\"}");
                break;
        }

    }

}
