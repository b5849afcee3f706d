/*
 * Drives the app from launch with a stored sign-in: it must land on the home screen, open the chat
 * from the home tile and log out from the chat's drawer. Afterwards the login screen must show,
 * both earlier screens must be finishing, and the stored account and current user must be cleared.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivity;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A logged-in user opens the app on the home screen; log out from the chat's drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLogoutTest {
    @Before
    public void setUp() {
        // Each test starts its own server, passing port 0, and tearDown stops it, so no test
        // shares a server with the next.
        AppHost.startServer(0);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void loggedInUserStartsOnHomeAndLogsOutFromTheChatDrawer() throws Exception {
        // The sign-in must be stored before launch, because the launch flow reads it to choose
        // home over login.
        AppHost.signIn("13800000001", "Teacher123");
        Activity home = AppHost.follow(AppHost.launch(), 3000);
        assertTrue(AppHost.screen(home), home instanceof NewMainActivity);

        home.findViewById(R.id.rl_zixundayi).performClick();
        Activity chat = AppHost.follow(home, 3000);
        assertTrue(AppHost.screen(chat), chat instanceof MainActivity);
        chat.findViewById(R.id.activity_main_logout_tv).performClick();
        Activity login = AppHost.follow(chat, 2000);

        assertTrue(AppHost.screen(login), login instanceof LoginActivity);
        // Logout has to close the whole back stack, not just the chat. Home finishing too means
        // back from login cannot return to a signed-in screen.
        assertTrue(chat.isFinishing());
        assertTrue(home.isFinishing());
        assertNull(UserPrefs.getInstance().getAccount());
        assertNull(UserPrefs.getInstance().getCurrentUser());
    }
}
