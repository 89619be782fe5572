/*
 * Tests the settings screens through their activities with a local server and network access
 * turned on for every test. The first test logs in a Sina user, opens settings from the drawer,
 * runs two overlapping version checks, then logs out and checks the cleared preferences, the main
 * header and the login screen. Other tests call VersionCheckCallback directly, flip the notice
 * switches and reopen the screen to check they were kept, submit feedback, and load the bundled
 * about page. The helpers compare drawables by the resource id they were created from.
 */
package com.bradetro.sky.code.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.storage.UserPreferences;
import com.bradetro.sky.code.login.LoginActivity;
import com.bradetro.sky.code.study.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

/** Settings (version check, notice switches, logout), feedback and the about page, through the app's activities. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.setOnline(true);
        TestSupport.freshApp();
    }

    @Test
    public void settingsFromTheDrawerCheckTheVersionAndLogOut() throws Exception {
        UserPreferences user = AppStorage.getUserPreferences();
        user.setUserId("7");
        user.setUserName("reader");
        user.setUserEmail("reader@example.com");
        // The Sina login type is what makes the header show the weibo logo checked below.
        user.setLoginType(LoginType.Sina);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertHeader(main, "reader", "reader@example.com", R.drawable.icon_weibo_logo);
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // Drawer position 5 opens SettingActivity.
        drawer.performItemClick(null, 5, 5);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

        // a second tap before the first answer: both dialogs close once answered
        setting.findViewById(R.id.setting_version).performClick();
        setting.findViewById(R.id.setting_version).performClick();
        // Waits until every dialog shown is closed, not only the latest, because the first tap's
        // dialog must close too.
        TestSupport.waitFor(() -> "当前版本已是最新版本!".equals(ShadowToast.getTextOfLatestToast())
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        setting.findViewById(R.id.setting_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定注销当前帐号吗?", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        // Confirming starts the logout; the main looper is then idled so any work posted to it
        // runs before the checks.
        confirm.findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppStorage.isLoggedIn());
        // Logout clears the stored fields to empty strings rather than null.
        assertEquals("", user.getUserName());
        assertEquals("", user.getLoginType());
        // The main activity is still alive, so its header is expected to switch to the logged-out
        // text and default avatar.
        assertHeader(main, "点击登录", "登录后同步收藏和备忘录", R.drawable.icon_default_avatar);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.liner_login).getVisibility());
    }

    private static void assertHeader(MainActivity main, String name, String account, int avatar) {
        assertEquals(name, ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals(account, ((TextView) main.findViewById(R.id.user_account)).getText().toString());
        // Drawables cannot be compared directly, so the test compares the resource id each was
        // created from.
        assertEquals(avatar, shadowOf(((ImageView) main.findViewById(R.id.user_logo)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void versionCheckCallsOnlyAnotherVersionNewerAndNeedsTheNetwork() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A version string different from the current one triggers the update toast, and null is
        // treated as a failed check.
        new VersionCheckCallback(setting).onResult("1.1");
        assertEquals("有最新版本[1.1]!请到豌豆荚应用市场下载最新版本!", ShadowToast.getTextOfLatestToast());
        new VersionCheckCallback(setting).onResult(null);
        assertEquals("检查更新失败,请稍后再试!", ShadowToast.getTextOfLatestToast());
        TestSupport.setOnline(false);
        // Offline, the click shows the no-network toast at once, with no request sent.
        setting.findViewById(R.id.setting_version).performClick();
        assertEquals("亲，没有网络!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noticeSwitchesFlipAndKeepTheirStateAfterReopening() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Both switch screens are the same activity; the intent decides which group shows, hiding
        // notice1 for messages and message1 for reminders.
        setting.findViewById(R.id.setting_message_notice).performClick();
        Intent messages = shadowOf(setting).getNextStartedActivity();
        MessageNoticeSettingActivity notice = Robolectric.buildActivity(MessageNoticeSettingActivity.class, messages).setup().get();
        assertEquals(View.GONE, notice.findViewById(R.id.notice1).getVisibility());
        // Every switch starts on: new-message is clicked twice and ends on, while show-content is
        // clicked once and ends off.
        notice.findViewById(R.id.setting_notifi_newmsg).performClick();
        notice.findViewById(R.id.setting_show_msg_content).performClick();
        notice.findViewById(R.id.setting_notifi_newmsg).performClick();
        assertSwitches(notice, R.id.setting_notifi_newmsg, R.drawable.icon_switch_on,
                R.id.setting_show_msg_content, R.drawable.icon_switch_off);
        // Rebuilding the screen from the same intent reads the stored state back, so the icons
        // must match the ones set before.
        notice = Robolectric.buildActivity(MessageNoticeSettingActivity.class, messages).setup().get();
        assertSwitches(notice, R.id.setting_notifi_newmsg, R.drawable.icon_switch_on,
                R.id.setting_show_msg_content, R.drawable.icon_switch_off);

        setting.findViewById(R.id.setting_remind).performClick();
        Intent reminders = shadowOf(setting).getNextStartedActivity();
        notice = Robolectric.buildActivity(MessageNoticeSettingActivity.class, reminders).setup().get();
        assertEquals(View.GONE, notice.findViewById(R.id.message1).getVisibility());
        // Voice is clicked once and ends off, while shake is clicked twice and ends on.
        notice.findViewById(R.id.setting_voice_notifi).performClick();
        notice.findViewById(R.id.setting_shake_notifi).performClick();
        notice.findViewById(R.id.setting_shake_notifi).performClick();
        assertSwitches(notice, R.id.setting_voice_notifi, R.drawable.icon_switch_off,
                R.id.setting_shake_notifi, R.drawable.icon_switch_on);
        notice = Robolectric.buildActivity(MessageNoticeSettingActivity.class, reminders).setup().get();
        assertSwitches(notice, R.id.setting_voice_notifi, R.drawable.icon_switch_off,
                R.id.setting_shake_notifi, R.drawable.icon_switch_on);
    }

    @Test
    public void feedbackRefusesEmptyContentAndThanksForGoodContent() throws Exception {
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Content made only of spaces counts as empty.
        feedback.contentInput.setText("  ");
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());

        feedback.contentInput.setText("希望多一些Kotlin文章");
        feedback.contactInput.setText("reader@example.com");
        feedback.findViewById(R.id.feedback_submit).performClick();
        // After a successful send, both inputs are cleared; the wait is keyed on the content box
        // emptying.
        TestSupport.waitFor(() -> feedback.contentInput.getText().length() == 0);
        assertEquals("", feedback.contactInput.getText().toString());
        assertEquals("提交成功,谢谢你的参与!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheBundledPage() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于编程在线", ((TextView) about.findViewById(R.id.commonTitle)).getText().toString());
        String url = shadowOf((WebView) about.findViewById(R.id.web_app_view)).getLastLoadedUrl();
        assertEquals("file:///android_asset/about.html", url);
        // Checks that the asset exists and holds an h2 tag; the "\\A" delimiter makes Scanner
        // return the whole stream as one token.
        try (InputStream page = about.getAssets().open("about.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<h2"));
        }
    }

    private static void assertSwitches(Activity screen, int first, int firstIcon, int second, int secondIcon) {
        assertEquals(firstIcon, icon(screen, first));
        assertEquals(secondIcon, icon(screen, second));
    }

    /**
     * Switches are ImageButtons, and their state is read from the icon resource they currently
     * show.
     */
    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
