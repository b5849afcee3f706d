/*
 * Tests the register and reset-password screens opened from the login screen, plus
 * PasswordForgetActivity, reusing the login helpers of LoginActivityTest. Messages on these
 * screens appear in a dialog's tv_hint view; click polls that view for up to 5 s and then asserts
 * on it. fill sends a code through the screen and reads back the code the server holds for that
 * phone via codeFor. That lets a registration or reset complete with no real SMS. Some tests also
 * inspect the server's access log and stored codes to check what the app sent.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.NewMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivityTest.logIn;
import static cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivityTest.loginScreen;
import static cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivityTest.type;

/** Register and reset the password with an SMS code, and the old phone check. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRetrievalActivityTest {
    @Before
    public void setUp() {
        AppHost.startServer(0);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Opens the screen that a view of the login screen starts. */
    private static Activity from(LoginActivity login, int id) throws Exception {
        login.findViewById(id).performClick();
        return AppHost.follow(login, 2000);
    }

    private static String hint() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null while no dialog has been shown, so the poll in click keeps waiting.
        return d == null ? null : ((TextView) d.findViewById(R.id.tv_hint)).getText().toString();
    }

    /** Clicks a view and checks the hint dialog that follows. */
    private static void click(Activity a, int id, String expected) {
        a.findViewById(id).performClick();
        // waitFor's result is ignored so that a mismatch shows the hint actually present.
        AppHost.waitFor(() -> expected.equals(hint()), 5000);
        assertEquals(expected, hint());
    }

    /** Sends a code to the phone, then types the code the server keeps for it and the password twice. */
    private static void fill(Activity a, String phone, String pwd) {
        type(a, R.id.et_phone, phone);
        click(a, R.id.btn_send_identify, "发送成功");
        // The code is only stored once the send above succeeded.
        type(a, R.id.et_identify, AppHost.server().codeFor(phone));
        type(a, R.id.et_password, pwd);
        type(a, R.id.et_password_again, pwd);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        Activity register = from(login, R.id.btn_register);
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_title)).getText().toString());

        fill(register, "13912345678", "NewUser888");
        Button send = register.findViewById(R.id.btn_send_identify);
        // After sending, the button is disabled and counts down; a label of 5, one digit and 秒
        // within 3 s shows the countdown is in its fifties.
        assertFalse(send.isEnabled());
        assertTrue(AppHost.waitFor(() -> send.getText().toString().matches("5\\d秒"), 3000));
        click(register, R.id.btn_next, "注册成功");
        // Success finishes the register screen, returning to the login screen this test still
        // holds.
        assertTrue(register.isFinishing());

        assertTrue(logIn(login, "13912345678", "NewUser888", true) instanceof NewMainActivity);
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        Activity reset = from(loginScreen(), R.id.tv_forget_password);
        fill(reset, "13800000002", "Changed2468");
        click(reset, R.id.btn_next, "修改成功");
        assertTrue(reset.isFinishing());
        // the new password is sent outside the address, which servers and proxies log
        assertTrue(AppHost.server().accessLog().stream().anyMatch(line -> line.contains("/users/reset_pwd")));
        // No logged line may contain the new password.
        for (String line : AppHost.server().accessLog()) {
            assertFalse(line, line.contains("Changed2468"));
        }

        LoginActivity login = (LoginActivity) AppHost.follow(reset, 2000);
        // The old password is now refused and only the new one logs in.
        assertTrue(logIn(login, "13800000002", "Parent4567", true) == login);
        assertTrue(logIn(login, "13800000002", "Changed2468", true) instanceof NewMainActivity);
    }

    @Test
    public void inputChecksShowTheirMessages() throws Exception {
        Activity a = from(loginScreen(), R.id.btn_register);
        // Checks run in field order, each message showing until its field is fixed. 12345678901
        // fails the phone format, a five-digit code fails the code format, and a seven-character
        // password fails the 8-20 rule.
        click(a, R.id.btn_send_identify, "手机号不能为空");
        type(a, R.id.et_phone, "12345678901");
        click(a, R.id.btn_next, "手机号格式错误");
        type(a, R.id.et_phone, "13912345678");
        click(a, R.id.btn_next, "验证码不能为空");
        type(a, R.id.et_identify, "12345");
        click(a, R.id.btn_next, "验证码格式错误");
        type(a, R.id.et_identify, "123456");
        type(a, R.id.et_password, "abc1234");
        click(a, R.id.btn_next, "输入8-20位的数字或者英文");
        type(a, R.id.et_password, "abcd1234");
        click(a, R.id.btn_next, "请输入确认密码");
        type(a, R.id.et_password_again, "abcd12345");
        click(a, R.id.btn_next, "两次输入密码不一致，请重新输入");
        // None of these failed checks sent a code, so the server holds none for the phone.
        assertNull(AppHost.server().codeFor("13912345678"));
    }

    @Test
    public void serverRefusalsShowTheirMessages() throws Exception {
        LoginActivity login = loginScreen();
        Activity register = from(login, R.id.btn_register);
        type(register, R.id.et_phone, "13800000001");
        // A phone that is already registered cannot get a registration code.
        click(register, R.id.btn_send_identify, "手机号已注册");
        fill(register, "13912345678", "NewUser888");
        String code = AppHost.server().codeFor("13912345678");
        // Picks a six-digit code that surely differs from the one the server stored.
        type(register, R.id.et_identify, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_next, "验证码错误");
        // A wrong code keeps the register screen open.
        assertFalse(register.isFinishing());

        Activity reset = from(login, R.id.tv_forget_password);
        type(reset, R.id.et_phone, "13912345679");
        click(reset, R.id.btn_send_identify, "手机号未注册");
        // A refused send stores no code.
        assertNull(AppHost.server().codeFor("13912345679"));
        fill(reset, "13800000001", "Changed2468");
        type(reset, R.id.et_phone, "13912345679");  // changed after the code was sent
        // Submitting checks the phone again, so the changed number is refused even with a valid
        // code.
        click(reset, R.id.btn_next, "该账号尚未注册");
    }

    @Test
    public void oldForgetScreenChecksThePhone() throws Exception {
        LoginActivity login = loginScreen();
        // Started directly rather than through a view of the login screen.
        PasswordForgetActivity.start(login, null);
        Activity a = AppHost.follow(login, 2000);
        click(a, R.id.btn_next, "手机号不能为空");
        type(a, R.id.et_phone_email, "1380000000");
        click(a, R.id.btn_next, "手机格式错误");
        type(a, R.id.et_phone_email, "13800000001");
        a.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> false, 1000);  // its answer (no toast), and the click is accepted again
        type(a, R.id.et_phone_email, "13912345678");
        a.findViewById(R.id.btn_next).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("该账号尚未注册", ShadowToast.getTextOfLatestToast());
        // Exactly one toast overall: the registered phone produced none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
