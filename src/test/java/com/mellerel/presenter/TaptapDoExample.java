/*
 * Drives TaptapDo under Robolectric, with TapLoginHelper and AntiAddictionUIKit asking through
 * dialogs. start builds an activity, writes the meta-data TaptapDo reads and wires every listener
 * to a Listen that appends to got. It then calls activity_creat. press clicks a button on the
 * newest dialog and drains the main looper. main runs the whole flow as an example, and the other
 * tests assert on got and on AntiAddictionUIKit's static flags.
 */
package com.mellerel.presenter;

import static android.content.DialogInterface.*;
import static com.tapsdk.antiaddictionui.AntiAddictionUIKit.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;

import com.mellerel.common.listen.*;
import com.taptap.sdk.TapLoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

/** main() is the example; the tests reuse its setup. */
@RunWith(RobolectricTestRunner.class)
public class TaptapDoExample {
    static final String UPDATE = TapTapDefineMethod.UPDATE_GAME_AND_FAIL_TO_WEB_IN_TAPTAP;
    /**
     * Static because Listen is a record, implicitly static, and cannot reach an instance field.
     */
    static final List<String> got = new ArrayList<>();
    TaptapDo taptap;

    {
        // Runs for every test, since JUnit builds a new instance per test method, so each test
        // starts with an empty list.
        got.clear();
    }

    void start(String... without) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh Bundle replaces any existing meta-data, so only the keys put here are present.
        // The app id goes in as an int.
        Bundle metaData = activity.getApplicationInfo().metaData = new Bundle();
        metaData.putString("coming_taptap_client_id", "example-client");
        metaData.putInt("coming_taptap_app_id", 123456);
        metaData.putBoolean("coming_taptap_debug", true);
        // Keys named in without are dropped, letting a test start TaptapDo with no client id,
        // debug flag or app id.
        for (String key : without) {
            metaData.remove(key);
        }
        taptap = new TaptapDo(activity);
        taptap.set_login_listen(new Listen("login"));
        taptap.set_logout_listen(new Listen("logout"));
        taptap.setChannelDefineMethodListen(new Listen("channel"));
        // Listeners are set before activity_creat, because DoHandle calls them with no null check.
        taptap.activity_creat(activity, null);
    }

    static void press(int button) {
        // Clicks whichever dialog the previous step opened last, then idles the main looper so
        // posted work runs before the next step.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    void logIn() {
        taptap.login();
        press(BUTTON_POSITIVE); // TapTap: authorize
        press(BUTTON_POSITIVE); // anti-addiction: pass
    }

    @Test
    public void main() {
        start();
        logIn();
        taptap.executeChannelDefineMethod(UPDATE, "");
        taptap.logout_game(new Listen("exit"));
        // Confirms the exit dialog, so exit success is recorded before logout runs.
        press(BUTTON_POSITIVE);
        taptap.logout();
    }

    @Test
    public void loginLetInThenLogout() {
        start();
        logIn();
        // eyJ: Base64 of {"; the stand-in's openid starts with open
        assertTrue(got.get(0).matches("login success \\{\"token\":\"eyJ.*\"uid\":\"open.*"));
        // Both are static flags of AntiAddictionUIKit. This shows that login entered the game and
        // that the debug key turned on the test environment.
        assertTrue(inGame && testEnvironment);
        taptap.logout();
        assertNull(TapLoginHelper.getCurrentProfile());
        // Logout must also have left the game, clearing inGame.
        assertFalse(inGame);
    }

    @Test
    public void loginCancelRefusalAndError() {
        start();
        taptap.login();
        // Cancel at authorization, expected as login defeat with code -1.
        press(BUTTON_NEGATIVE);
        taptap.login();
        press(BUTTON_POSITIVE);
        // Authorize, then close the real-name dialog. This is expected as a logout success
        // carrying the refusal message, not as a login defeat.
        press(BUTTON_NEGATIVE);
        // Cleared first, so the final assertion shows the restart without the debug key left it
        // false.
        testEnvironment = false;
        // With no client id, TapLoginHelper keeps a null clientId, so startTapLogin fails at once
        // with no dialog. This is expected as code -2.
        start("coming_taptap_client_id", "coming_taptap_debug");
        taptap.login();
        assertEquals("[login defeat {\"code\":-1}, logout success {\"msg\":\"防沉迷判断当前玩家不可以进行游戏\"}, "
                + "login defeat {\"code\":-2}]", got.toString());
        assertFalse(testEnvironment);
    }

    @Test
    public void exitDialog() {
        start();
        Listen exit = new Listen("exit");
        taptap.logout_game(exit);
        press(BUTTON_POSITIVE);
        taptap.logout_game(exit);
        // One Listen takes both answers, recorded in the order they are pressed.
        press(BUTTON_NEGATIVE);
        assertEquals("[exit success, exit defeat]", got.toString());
    }

    @Test
    public void updateOpensGamePageElseFails() {
        start();
        taptap.executeChannelDefineMethod(UPDATE, "");
        // App id 123456 from start becomes the game page URL. getNextStartedActivity also takes
        // the intent off the queue.
        assertEquals("https://www.taptap.cn/app/123456", Shadows.shadowOf(taptap.activity).getNextStartedActivity().getDataString());
        // Without the app id, TapGameUtil returns false and starts nothing, which TaptapDo reports
        // as defeat.
        start("coming_taptap_app_id");
        taptap.executeChannelDefineMethod(UPDATE, "");
        taptap.executeChannelDefineMethod("unknown", "");
        // start built a new activity, so an empty queue shows neither call launched anything.
        assertNull(Shadows.shadowOf(taptap.activity).getNextStartedActivity());
        assertEquals("[channel success {\"msg\":\"执行呼起更新成功\"}, channel defeat {\"msg\":\"执行呼起更新失败\"}, "
                + "channel defeat {\"msg\":\"未找到方法\"}]", got.toString());
    }

    /**
     * One record implements all four listener interfaces. The success and defeat overloads with
     * and without a String let the same object serve as every listener. Its name shows which
     * channel reported.
     */
    record Listen(String name) implements LoginListen, LogoutListen, ChannelDefineMethodListen, LogoutGameListen {
        public void success(String json) { hear("success " + json); }
        public void defeat(String json) { hear("defeat " + json); }
        public void success() { hear("success"); }
        public void defeat() { hear("defeat"); }
        /**
         * Prints as well as records, so main shows the flow on the console.
         */
        void hear(String what) { System.out.println(name + " " + what); got.add(name + " " + what); }
    }
}
