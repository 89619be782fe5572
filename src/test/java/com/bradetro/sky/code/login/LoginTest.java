/*
 * Exercises login and registration end to end: Robolectric builds MainActivity and the login
 * screens, inputs are typed into their fields and their buttons clicked, and the stub server
 * answers through ApiClient. Each test instance uses its own name and email, so accounts
 * registered on the shared server do not collide between tests. Errors are read from the tv_title
 * view, and the waits run the main looper until that text or a finishing activity shows.
 */
package com.bradetro.sky.code.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradetro.sky.code.AppStorage;
import com.bradetro.sky.code.MainActivity;
import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.account.ApiClient;
import com.bradetro.sky.code.common.account.LoginType;
import com.bradetro.sky.code.common.model.Request;
import com.bradetro.sky.code.common.storage.UserPreferences;
import com.bradetro.sky.code.common.util.CryptoUtils;
import com.bradetro.sky.code.common.util.ImageLoaderHelper;
import com.bradetro.sky.code.setting.ChangePasswordActivity;
import com.bradetro.sky.code.study.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, registration, QQ / Weibo sign-in and the forgotten password, through the app's activities and the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * nanoTime modulo 10^9 gives at most nine digits, so the name stays within the 20-character
     * nickname limit the registration test checks.
     */
    private final String name = "u" + System.nanoTime() % 1000000000L;
    private final String email = name + "@example.com";

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.setOnline(true);
        TestSupport.freshApp();
        // the avatar addresses the code names are outside hosts: load none
        ImageLoaderHelper.getImageLoader().denyNetworkDownloads(true);
    }

    @Test
    public void emailLoginStoresUserRefreshesHeaderAndShowsAccountWhenReopened() throws Exception {
        final String[] registered = new String[1];
        // Registered directly through ApiClient, so the login below finds the account on the
        // server.
        ApiClient.register(new Request(name, email, "secret1", LoginType.Email), result -> registered[0] = result);
        TestSupport.waitFor(() -> registered[0] != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_user).performClick();
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        login(login, email, "secret1");
        // LoginActivity finishes once the server accepts the login.
        TestSupport.waitFor(login::isFinishing);

        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        UserPreferences user = AppStorage.getUserPreferences();
        assertTrue(AppStorage.isLoggedIn());
        assertEquals(name, user.getUserName());
        assertEquals(email, user.getUserEmail());
        // A new email account gets the server's default avatar address.
        assertTrue(user.getUserIcon().endsWith("/default.png"));
        assertEquals("Email", user.getLoginType());
        // the password is kept in no stored file
        assertFalse(login.getSharedPreferences("code_study_user", 0).getAll().toString().contains("secret1"));
        // The main screen's header shows the new user without being rebuilt.
        assertEquals(name, text(main, R.id.user_name));
        assertEquals(email, text(main, R.id.user_account));

        // A second login screen built afterwards reads the stored account and shows it as signed
        // in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("编程在线帐号已登陆", text(again, R.id.login_status));
        assertEquals(email, text(again, R.id.editText_Login));
    }

    @Test
    public void loginRefusesEachBadInputAndShowsEachServerAnswer() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no network even valid input is refused, before any local field check.
        TestSupport.setOnline(false);
        assertRefused(login, email, "secret1", "网络不可用,请检查网络!");
        TestSupport.setOnline(true);
        assertRefused(login, "", "secret1", "请输入帐号!");
        assertRefused(login, "reader@example", "secret1", "帐号(Email)格式不对!");
        // A plus sign counts as a special character in an otherwise valid address.
        assertRefused(login, "read+er@example.com", "secret1", "帐号包含特殊字符!");
        assertRefused(login, email, "", "请输入密码!");

        login(login, email, "secret1");
        // Before registration the server knows no such account.
        waitForError(login, "帐号不存在，请检查你的用户名!");
        final String[] registered = new String[1];
        ApiClient.register(new Request(name, email, "secret1", LoginType.Email), result -> registered[0] = result);
        TestSupport.waitFor(() -> registered[0] != null);
        // The wrong password against a registered account gives the password error and stores no
        // user.
        login(login, email, "secret2");
        waitForError(login, "用户名密码错误,请重新输入!");
        assertFalse(AppStorage.isLoggedIn());
        // An unknown result value falls to the generic error and enables the button again.
        new LoginResponseCallback(login, email, "secret1").onResult("{\"result\":\"locked\"}");
        assertEquals("登陆未知异常,请重试!", text(login, R.id.tv_title));
        assertTrue(login.loginButton.isEnabled());
    }

    @Test
    public void registrationOpensLoginAndTheServerKnowsTheAccount() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register(register, name, email, "secret1", "secret1");
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功,请登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        final String[] answer = new String[1];
        // This direct login sends CryptoUtils.md5 of the password and succeeds, so the form
        // registered the account with that hash.
        ApiClient.login(new Request(email, CryptoUtils.md5("secret1"),
                LoginType.Email), result -> answer[0] = result);
        TestSupport.waitFor(() -> answer[0] != null);
        assertEquals(name, new JSONObject(answer[0]).getString("UserName"));
    }

    @Test
    public void registrationRefusesEachBadInputAndShowsUsedEmailAndName() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row holds nickname, email, password, confirmation and the expected message; each
        // row fails one check only, with 21 characters one past each upper limit and 5 one below
        // the password minimum.
        String[][] refused = {
                {"", email, "secret1", "secret1", "请输入昵称!"},
                {"abcdefghijklmnopqrstu", email, "secret1", "secret1", "昵称太长，最多20位!"},
                {"read#er", email, "secret1", "secret1", "昵称包含特殊字符!"},
                {name, "", "secret1", "secret1", "请输入帐号!"},
                {name, "reader@", "secret1", "secret1", "帐号(Email)格式不对!"},
                {name, email, "", "", "请输入密码!"},
                {name, email, "12345", "12345", "密码太短,最小6位!"},
                {name, email, "123456789012345678901", "123456789012345678901", "密码太长,最多20位!"},
                {name, email, "secret1", "", "请输入二次确认密码!"},
                {name, email, "secret1", "secret2", "两次密码不一致,请重新输入!"}};
        // The same activity serves every row, so each refusal must leave it ready for the next
        // input.
        for (String[] input : refused) {
            register(register, input[0], input[1], input[2], input[3]);
            assertEquals(input[4], text(register, R.id.tv_title));
            assertEquals(View.GONE, register.progressBar.getVisibility());
        }

        register(register, name, email, "secret1", "secret1");
        TestSupport.waitFor(register::isFinishing);
        // A new RegisterActivity is needed because the first one finished after registering.
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The same email under another name gives the used-email answer; below, the same name
        // under another email gives the used-name answer.
        register(register, "x" + name, email, "secret1", "secret1");
        waitForError(register, "Email已经注册,请登录!");
        assertEquals(View.GONE, register.progressBar.getVisibility());
        register(register, name, "x" + email, "secret1", "secret1");
        waitForError(register, "昵称已经使用,请更换昵称!");
        // An empty answer counts as a system error and enables the button again.
        new RegisterResultListener(register).onResult("");
        assertEquals("系统注册异常,请稍后在试!", text(register, R.id.tv_title));
        assertTrue(register.registerButton.isEnabled());
    }

    @Test
    public void qqAndWeiboStandInsCancelAndSignedInAnswersRegisterTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq_login).performClick();
        assertEquals("取消QQ登陆: ", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.weibo_login).performClick();
        assertEquals("已取消微博授权", ShadowToast.getTextOfLatestToast());

        // The listeners are fed the JSON a sign-in answer would carry: first the openid, then a
        // profile with a nickname and avatar addresses.
        new QqAuthListener(login).a(new JSONObject().put("openid", "qq" + name));
        new QqLoginUiListener(login).a(new JSONObject().put("nickname", "QQ" + name)
                .put("figureurl", "f").put("figureurl_qq_2", "http://qq.example/qq.png"));
        TestSupport.waitFor(() -> AppStorage.isLoggedIn());
        String qqId = AppStorage.getUserPreferences().getUserId();
        // The stored id is the all-digit id the server returned, not the openid.
        assertTrue(qqId.matches("\\d+"));
        assertEquals("QQ" + name, text(main, R.id.user_name));
        assertEquals("QQ账号登陆", text(main, R.id.user_account));
        assertEquals("QQ帐号已登陆", text(login, R.id.login_status));

        Bundle token = new Bundle();
        token.putString("uid", "wb" + name);
        token.putString("access_token", "token");
        token.putString("expires_in", "3600");
        new WeiboAuthListener(login).a(token);
        assertEquals("微博授权成功", ShadowToast.getTextOfLatestToast());
        // The second sign-in replaces the first user, so a changed id shows its registration has
        // completed.
        TestSupport.waitFor(() -> !qqId.equals(AppStorage.getUserPreferences().getUserId()));
        assertTrue(AppStorage.getUserPreferences().getUserId().matches("\\d+"));
        // This account shows a fixed display name, with the uid as its account line.
        assertEquals("新浪微博用户", text(main, R.id.user_name));
        assertEquals("wb" + name, text(main, R.id.user_account));
        assertEquals("新浪微博帐号已登陆", text(login, R.id.login_status));
    }

    @Test
    public void forgottenPasswordOpensTheResetPageOnlyOnline() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), open.getComponent().getClassName());
        ChangePasswordActivity page = Robolectric.buildActivity(ChangePasswordActivity.class, open).setup().get();
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.web_app_view))
                .getLastLoadedUrl().contains("/center/reset.php?t="));

        TestSupport.setOnline(false);
        login.findViewById(R.id.forgot_password).performClick();
        assertEquals("亲,没有网络,请检查网络设置!", ShadowToast.getTextOfLatestToast());
        // The first started intent was already taken above, so null here means the offline click
        // started no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Sets the fields directly and clicks, with no keyboard input.
     */
    private static void login(LoginActivity login, String account, String password) {
        login.accountInput.setText(account);
        login.passwordInput.setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * The message is read at once with no wait, so each check used here must answer synchronously
     * on the click.
     */
    private static void assertRefused(LoginActivity login, String account, String password, String message) {
        login(login, account, password);
        assertEquals(message, text(login, R.id.tv_title));
        assertTrue(login.loginButton.isEnabled());
        assertEquals(View.GONE, login.progressBar.getVisibility());
    }

    private static void register(RegisterActivity register, String name, String email, String password, String confirm) {
        register.userNameInput.setText(name);
        register.userEmailInput.setText(email);
        register.passwordInput.setText(password);
        register.confirmPasswordInput.setText(confirm);
        register.findViewById(R.id.btn_Register).performClick();
    }

    /**
     * For answers from the server, which arrive on the main looper.
     */
    private static void waitForError(final Activity activity, final String message) throws Exception {
        TestSupport.waitFor(() -> message.equals(text(activity, R.id.tv_title)));
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView, and a NullPointerException if
     * the activity has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
