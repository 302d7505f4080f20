/*
 * Base for a channel adapter. A subclass forwards Activity lifecycle calls and game requests such
 * as login, logout and pay to a platform SDK. It reports results back through the protected send
 * methods, which pass JSON text to listeners the caller sets. The constructor stores the activity
 * and gives SuperUtil the application context, so manifest lookups work from then on. Set every
 * listener before the subclass can report: the send methods call them with no null check, and an
 * unset one throws a NullPointerException.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.*;
import com.mellerel.common.listen.*;
import com.mellerel.superutil.SuperUtil;

import org.json.JSONObject;

public abstract class DoHandle {

    protected Activity activity;
    private LoginListen loginListen;
    private LogoutListen logoutListen;
    private ChannelDefineMethodListen channelDefineMethodListen;

    public DoHandle(Activity activity) {
        this.activity = activity;
        // Passes the application context rather than the activity, so the static field in
        // SuperUtil does not hold on to this activity.
        SuperUtil.init(activity.getApplicationContext());
    }

    public abstract void activity_creat(Activity activity, Bundle savedInstanceState);
    public abstract void activity_start();
    public abstract void activity_restart();
    public abstract void activity_resume();
    public abstract void activity_pause();
    public abstract void activity_stop();
    public abstract void activity_Result(int requestCode, int resultCode, Intent data);
    public abstract void activity_newIntent(Intent intent);
    public abstract void activity_configurationChanged(Configuration newConfig);
    public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    public abstract void activity_destroy();
    public abstract void activity_save_instance_state(Bundle outState);
    public abstract void activity_restore_instance_state(Bundle savedInstanceState);
    public abstract void login();
    public abstract void logout();
    public abstract void set_game_id(String game_id);
    public abstract void game_info(GameInfor gameInfor);
    public abstract void logout_game(LogoutGameListen listen);
    public abstract void set_package_name(String package_name);
    protected abstract void child_pay(MellerelPay mellerelPay);
    public abstract void executeChannelDefineMethod(String api, String json);

    public void set_login_listen(LoginListen listen) { loginListen = listen; }
    public void set_logout_listen(LogoutListen listen) { logoutListen = listen; }
    public void setChannelDefineMethodListen(ChannelDefineMethodListen listen) { channelDefineMethodListen = listen; }

    /**
     * Builds the success JSON by hand, with JSONObject.quote escaping and quoting each value. For
     * example, token t, uid u and extra x reach the listener as
     * {"token":"t","uid":"u","extra":"x"}, and a quote inside a value comes out as \".
     */
    protected void login(String token, String uid, String extra) {
        loginListen.success("{\"token\":" + JSONObject.quote(token) + ",\"uid\":" + JSONObject.quote(uid)
                + ",\"extra\":" + JSONObject.quote(extra) + "}");
    }

    protected void send_login_listen_defeat(String json) { loginListen.defeat(json); }
    protected void send_logout_listen_success(String json) { logoutListen.success(json); }
    protected void sendChannelDefineMethodListenSuccess(String json) { channelDefineMethodListen.success(json); }
    protected void sendChannelDefineMethodListenDefeat(String json) { channelDefineMethodListen.defeat(json); }

    /**
     * Each button calls exactly one listener method. Dismissing the dialog another way, such as
     * with back, calls neither, so the listener may hear nothing.
     */
    protected void showExitGameDialog(LogoutGameListen listen) {
        new AlertDialog.Builder(activity).setMessage("退出游戏？")
                .setPositiveButton("退出", (d, w) -> listen.success())
                .setNegativeButton("取消", (d, w) -> listen.defeat()).show();
    }
}
