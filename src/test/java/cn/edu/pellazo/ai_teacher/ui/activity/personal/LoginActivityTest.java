/*
 * Exercises LoginActivity, the screen the launched app reaches, with the server AppHost starts
 * before each test and stops after it. loginScreen launches the app and follows started activities
 * for up to 3 s, failing with the screen's text if the login screen isn't what shows. logIn fills
 * both fields, sets the remember box, clicks and returns whatever activity follows; after a
 * refused login that is the login screen itself. Stored account state is checked through
 * UserPrefs, and logging out there brings the next loginScreen back to the form.
 * PasswordRetrievalActivityTest reuses loginScreen, type and logIn, so they are package-visible.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.app.Activity;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.NewMainActivity;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, remembered accounts, agreement pages: all from the login screen the app starts on. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() {
        AppHost.startServer(0);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    static LoginActivity loginScreen() throws Exception {
        Activity shown = AppHost.follow(AppHost.launch(), 3000);
        assertTrue(AppHost.screen(shown), shown instanceof LoginActivity);
        return (LoginActivity) shown;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean shows(Activity a, String text) {
        return AppHost.waitFor(() -> AppHost.screen(a).contains(text), 5000);
    }

    /** Logs in as the user types it, and returns the screen that shows then. */
    static Activity logIn(LoginActivity login, String user, String pwd, boolean remember) throws Exception {
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, pwd);
        login.ckPassword.setChecked(remember);
        // Runs the main looper's pending work so the click is handled after the checked state and
        // text changes.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        return AppHost.follow(login, 5000);
    }

    @Test
    public void logInStoresTheAccountAndOpensHome() throws Exception {
        LoginActivity login = loginScreen();
        // The eye icon toggles the password between shown and hidden; a second toggle restores the
        // mask.
        login.findViewById(R.id.iv_login_password).performClick();
        assertTrue(login.etPassWord.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife takes a next click only after this
        login.findViewById(R.id.iv_login_password).performClick();
        assertTrue(login.etPassWord.getTransformationMethod() instanceof PasswordTransformationMethod);
        Activity home = logIn(login, "13800000001", "Teacher123", true);

        assertTrue(AppHost.screen(home), home instanceof NewMainActivity);
        assertEquals("1", UserPrefs.getInstance().getCurrentUser().getId());
        assertEquals("13800000001", UserPrefs.getInstance().getAccount().getUsername());
        // Only a non-null token is required, not its value.
        assertTrue(UserPrefs.getInstance().getAccessToken().getAccessToken() != null);

        // after a logout the login screen pre-fills the remembered name and password
        UserPrefs.getInstance().logout();
        LoginActivity again = loginScreen();
        assertEquals("13800000001", again.etUserName.getText().toString());
        assertEquals("Teacher123", again.etPassWord.getText().toString());
        assertTrue(again.ckPassword.isChecked());
    }

    @Test
    public void wrongOrMissingInputStaysOnLogin() throws Exception {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.btn_login).performClick();
        // The result of waitFor is ignored so that the assert below reports what the toast
        // actually said.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());

        // A refused login returns the login screen itself and stores no account.
        assertTrue(logIn(login, "13800000001", "wrong-pwd", true) == login);
        assertTrue(AppHost.screen(login), shows(login, "账号或密码错误"));
        assertNull(UserPrefs.getInstance().getAccount());

        // With the server down, the same valid login fails with the network message instead.
        AppHost.serverDown();
        assertTrue(logIn(login, "13800000001", "Teacher123", true) == login);
        assertTrue(AppHost.screen(login), shows(login, "登录失败，请检查网络后重试"));
    }

    @Test
    public void unregisteredPhoneIsToldWhenTheNameLosesFocus() throws Exception {
        LoginActivity login = loginScreen();
        // The unregistered check runs when the username field loses focus, which moving focus to
        // the password triggers.
        login.etUserName.requestFocus();
        type(login, R.id.et_username, "13912345678");
        login.etPassWord.requestFocus();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("该账号尚未注册", ShadowToast.getTextOfLatestToast());
    }

    private static ListView savedAccounts(LoginActivity login) {
        // The arrow beside the username opens a popup listing the remembered accounts.
        login.findViewById(R.id.iv_login_uesrname).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView().findViewById(R.id.list_item);
    }

    @Test
    public void rememberedAccountLogsInFromTheList() throws Exception {
        // The parent logs in keeping the password, then the teacher without it; each home screen
        // is finished and the user logged out.
        logIn(loginScreen(), "13800000002", "Parent4567", true).finish();
        UserPrefs.getInstance().logout();
        logIn(loginScreen(), "13800000001", "Teacher123", false).finish();
        UserPrefs.getInstance().logout();

        LoginActivity login = loginScreen();
        // The latest account's name is pre-filled, but its password was not kept.
        assertEquals("13800000001", login.etUserName.getText().toString());
        assertEquals("", login.etPassWord.getText().toString());
        ListView list = savedAccounts(login);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("13800000002", list.getAdapter().getItem(0));
        // Picking the teacher, whose password was not kept, shows the empty-password message.
        list.performItemClick(null, 1, 1);  // its password was not remembered
        assertTrue(AppHost.screen(login), shows(login, "密码不能为空"));

        // The condition never holds, so this always waits the full 500 ms and serves as a plain
        // pause before reopening the list.
        AppHost.waitFor(() -> false, 500);
        // Picking the parent, whose password was kept, logs straight in as user "2".
        savedAccounts(login).performItemClick(null, 0, 0);
        Activity home = AppHost.follow(login, 5000);
        assertTrue(AppHost.screen(home), home instanceof NewMainActivity);
        assertEquals("2", UserPrefs.getInstance().getCurrentUser().getId());
    }

    @Test
    public void agreementAndPrivacyPagesLoad() throws Exception {
        LoginActivity login = loginScreen();
        assertEquals("http://app-prod.example:80/file/user.html", page(login, R.id.tv_user));
        assertEquals("http://app-prod.example:80/file/private.html", page(login, R.id.tv_private));
    }

    private static String page(LoginActivity login, int link) throws Exception {
        login.findViewById(link).performClick();
        Activity page = AppHost.follow(login, 2000);
        // Returns the URL that the opened page's web view last loaded.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
