/*
 * Starts a fresh local server through AppHost before the test and stops it afterwards. The test
 * signs in first, then walks from the launch screen to home to Mine by following each screen the
 * last one started. It then taps log out and checks both which screens remain and that UserPrefs
 * no longer holds an account or a current user.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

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

/** Log out from Mine: the login screen shows, Mine and the home screen are gone. */
@RunWith(RobolectricTestRunner.class)
public class MineLogoutTest {
    @Before
    public void setUp() {
        AppHost.startServer(0);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void logoutFromMineOpensLoginAndClosesHome() throws Exception {
        AppHost.signIn("13800000001", "Teacher123");
        // follow gets up to 3000 ms to reach the screen the launched one opens. It must be home,
        // because the next line clicks home's tv_me tab.
        Activity home = AppHost.follow(AppHost.launch(), 3000);
        home.findViewById(R.id.tv_me).performClick();
        Activity mine = AppHost.follow(home, 3000);
        assertTrue(AppHost.screen(mine), mine instanceof MineActivity);

        mine.findViewById(R.id.tv_logout).performClick();
        Activity login = AppHost.follow(mine, 2000);

        assertTrue(AppHost.screen(login), login instanceof LoginActivity);
        // Both earlier screens must be finishing, so going back from login cannot return to a
        // signed-out Mine or home.
        assertTrue(mine.isFinishing());
        assertTrue(home.isFinishing());
        assertNull(UserPrefs.getInstance().getAccount());
        assertNull(UserPrefs.getInstance().getCurrentUser());
    }
}
