package cn.edu.pellazo.ai_teacher;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the backend stand-in on this machine, then the launcher activity under
 * Robolectric, following the screens it opens; prints the screen that shows.
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.startServer(Integer.getInteger("standin.port", 0));
        try {
            Activity shown = AppHost.follow(AppHost.launch(), 3000);
            System.out.println("\n== screen ==\n" + AppHost.screen(shown));
        } finally {
            AppHost.stopServer();
        }
    }
}
