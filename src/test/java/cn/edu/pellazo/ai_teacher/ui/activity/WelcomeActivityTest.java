/*
 * Starts the app with no account. The launch flow must end on the login screen after loading the
 * chat templates and the hot-topic types into Constants.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.ui.activity.personal.LoginActivity;
import cn.edu.pellazo.ai_teacher.utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Before
    public void setUp() {
        AppHost.startServer(0);
        // Both statics are cleared first, so the non-null checks prove this launch fetched them
        // rather than an earlier test in the same process.
        Constants.AppTemplates = null;
        Constants.AppAiHotType = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void startWithNoAccountLoadsTheChatDataAndEndsOnLogin() throws Exception {
        Activity shown = AppHost.follow(AppHost.launch(), 3000);

        assertTrue(AppHost.screen(shown), shown instanceof LoginActivity);
        assertNotNull(Constants.AppTemplates);
        assertTrue(Constants.AppTemplates.getStart().startsWith("叮咚"));
        // The hot types must arrive as exactly these four, in this order.
        assertEquals(Arrays.asList("攻击行为", "违纪行为", "学习问题", "退缩行为"), Constants.AppAiHotType);
    }
}
