package cn.edu.pellazo.ai_teacher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StandInServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.edu.pellazo.ai_teacher.entity.account.AccessTokenEntity;
import cn.edu.pellazo.ai_teacher.entity.account.Account;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.manager.AppStatus;
import cn.edu.pellazo.ai_teacher.manager.AppStatusManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.TokenApi;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in (stubs/java/backend): the start and the tests
 * use it. The app's hosts reach the stand-in through the JVM proxy settings.
 */
public final class AppHost {
    private static StandInServer server;
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private AppHost() {
    }

    /**
     * A fresh stand-in and a fresh app process: the app's singletons are dropped and ButterKnife's click guard is
     * open, as in a new process.
     */
    public static StandInServer startServer(int port) {
        setStatic(UserPrefs.class, "singleton", null);
        setStatic(AppStatusManager.class, "mInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        server = StandInServer.start(port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    public static StandInServer server() {
        return server;
    }

    /** Ends the test's app process and its stand-in. */
    public static void stopServer() {
        // runs what the test's last clicks posted
        shadowOf(Looper.getMainLooper()).idle();
        // the process ends with the test: its screens go, so none keeps listening into the next test (a process
        // that ends runs no onDestroy, so what a screen's onDestroy would throw here is not the test's concern)
        List<ActivityController<? extends Activity>> screens = new ArrayList<>(opened);
        opened.clear();
        for (ActivityController<? extends Activity> screen : screens) {
            try {
                screen.close();
            } catch (RuntimeException ignored) {
                // a screen that can't be torn down here
            }
        }
        serverDown();
    }

    /** The backend goes away while the app's screens stay: for the app's failed calls. */
    public static void serverDown() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs a user in as LoginActivity does on success (account, access token and current user stored), with the
     * app's own token call, and marks the app started, as WelcomeActivity does.
     */
    public static User signIn(String userName, String password) throws IOException {
        AccessTokenEntity token = RetrofitClient.createService4Token(TokenApi.class)
                .getNewAccessToken(userName, password).execute().body();
        UserPrefs.getInstance().login(new Account(userName, password));
        UserPrefs.getInstance().saveAccessToken(token);
        UserPrefs.getInstance().saveUser(token.getUser());
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        return token.getUser();
    }

    /** Launches the manifest's launcher activity, as Android launches the app. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Creates, starts and resumes the activity that an intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
        opened.add(screen);
        return screen.setup().get();
    }

    /** The screen goes to the background and comes back: onPause, then onResume. */
    public static void pauseAndResume(Activity screen) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == screen) {
                controller.pause().resume();
            }
        }
    }

    /** Opens each of the app's activities that it starts, until none is started within the timeout; returns the last. */
    public static Activity follow(Activity current, long timeoutMillis) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        while (true) {
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
            if (next[0] == null) {
                return current;
            }
            if (next[0].getComponent() != null) {  // not the system's (a permission request, a viewer)
                current = open(next[0]);
            }
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it) or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The activity's name and the texts of its visible views, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
