/*
 * Drives NewMainActivity, the home screen, and the update flow it starts, under Robolectric
 * against the local server. home signs in and follows the launcher to this screen. publish puts a
 * release with version code 6 on the server, and the update dialog's confirm runs the
 * FileDownloader library's download service in this process. The APK is then fetched, written
 * under the external cache and handed to an installer intent. Other tests cover the banner pages,
 * the tiles with their network and profile checks, the version check on the Mine screen, and the
 * double-back exit. setUp nulls the application's mPareList so the case-tag load is seen fresh,
 * and tearDown stops the server and unbinds the download service.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.constant.RequestCode;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.CaseResourceActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.LearnActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.mine.MineActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.mine.MineInformationActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.personal.UserPrivateNewActivity;
import cn.edu.pellazo.ai_teacher.utils.Constants;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {
    /**
     * Both storage permissions. The home screen requests them before it checks for an update, and
     * the tests grant them through the shadow application.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        AppHost.startServer(0);
        app = RuntimeEnvironment.getApplication();
        // A bannerSlides test asserts that this becomes non-null once the home screen has loaded
        // the case tags.
        AiTeacherApplication.mPareList = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
        FileDownloader.getImpl().unBindService();  // as the process ends: the next test binds its own service
    }

    /** Signs in, starts the app and follows it to the home screen. */
    /** A newer release is published (1: a forced one), and the home screen, storage granted, offers it. */
    private void updateOffered(int force) throws Exception {
        // The release is published and storage granted before the home screen opens, so its
        // start-up check finds the release and shows the dialog without asking for permission.
        publish(force);
        shadowOf(app).grantPermissions(STORAGE);
        home();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
    }

    private Activity home() throws Exception {
        AppHost.signIn("13800000001", "Teacher123");
        Activity home = AppHost.follow(AppHost.launch(), 2000);
        // The screen dump is the assertion message, so a failure shows which screen was reached
        // instead.
        assertTrue(AppHost.screen(home), home instanceof NewMainActivity);
        return home;
    }

    /** The update server's admin publishes a newer release than the app's own (code 5). */
    private byte[] publish(int status) {
        JsonObject v = new JsonObject();
        v.addProperty("project_id", "aiteacher");
        v.addProperty("platform", "android");
        v.addProperty("version_code", 6);
        v.addProperty("version_name", "1.2.0");
        v.addProperty("status", status);
        v.addProperty("path", "/apk/aiteacher_1.2.0.apk");
        // These bytes are the APK body the server serves, returned so a test can compare them with
        // the downloaded file.
        byte[] apk = "apk 1.2.0".getBytes(StandardCharsets.UTF_8);
        AppHost.server().publishVersion(v, apk);
        return apk;
    }

    /** Clicks the view showing the text, or its nearest ancestor that takes clicks. */
    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first view showing the text is used. The loop climbs its parents until one has a
        // click listener, for example from a tile's label up to the tile.
        View v = found.get(0);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling the main looper runs the work the click posted before the test reads started
        // intents or toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Robolectric's bindService hands out no binder: the app's download service (the library's
     * SeparateProcessService) runs here in-process and its binder answers the bind. In one process the
     * service's handler takes the static message receiver that the app's side set; it is given back.
     * Then 立即更新.
     */
    private void confirmWithTheDownloadService(Dialog dialog) {
        FileDownloadService.SeparateProcessService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        // The confirm is clicked only after the service's binder is registered for its component,
        // because the download starts by binding to it.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** The download library hands its callbacks to the main looper with a delay, so the clock must move. */
    private static boolean runClock(BooleanSupplier condition) {
        return AppHost.waitFor(() -> {
            // Each poll moves the main looper's clock 20 ms and runs what is due, for up to 10000
            // ms. A callback posted with a 100 ms delay runs after five polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 10000);
    }

    @Test
    public void bannerSlidesOpenTheirPagesAndHomeLoadsTheCaseTags() throws Exception {
        Activity home = home();
        // The banner's first child is the ViewPager holding the slides.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        String base = "http://app-test.example:8080/html/fileShow/";
        List<String> pages = Arrays.asList("product_video.html", "banner2.html", "banner3.html", "banner4.html");
        for (int i = 0; i < 4; i++) {
            // Each slide is selected without animation. After 50 ms, the child whose left edge
            // equals the pager's scroll offset, the one in view, is clicked.
            pager.setCurrentItem(i, false);
            AppHost.waitFor(() -> false, 50);
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(c).performClick();
                }
            }
            Activity page = AppHost.open(nextStarted());
            assertTrue(page instanceof UserPrivateNewActivity);
            WebView web = page.findViewById(R.id.web_view);
            // Slide i must open the web page whose name is at position i in pages, appended to
            // base.
            assertEquals(base + pages.get(i), shadowOf(web).getLastLoadedUrl());
        }

        // The case tags load asynchronously, so the test waits for the list before reading its
        // first type and the spell of that type's first item.
        assertTrue(AppHost.waitFor(() -> AiTeacherApplication.mPareList != null, 5000));
        assertEquals("攻击行为", AiTeacherApplication.mPareList.get(0).getType());
        assertEquals("physical_aggression", AiTeacherApplication.mPareList.get(0).getContent().get(0).getSpell());
    }

    @Test
    public void newerVersionAfterThePermissionDownloadsWithProgressAndHandsTheFileToTheInstaller() throws Exception {
        byte[] apk = publish(0);
        Activity home = home();
        // No dialog shows yet: storage has not been granted, so the home screen requests both
        // permissions first.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        shadowOf(app).grantPermissions(STORAGE);
        // The result callback is invoked by hand, and both results are 0, which is
        // PackageManager.PERMISSION_GRANTED.
        home.onRequestPermissionsResult(RequestCode.REQUEST_PERMISSION, STORAGE, new int[]{0, 0});

        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        // An optional release (status 0) shows a cancel button and leaves the dialog cancelable.
        assertTrue(shadowOf(dialog).isCancelable());

        confirmWithTheDownloadService(dialog);
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it consumed, since nextStarted
        // returns each intent only once.
        assertTrue(runClock(() -> (install[0] = nextStarted()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file name is built from the release's version name, 1.2.0.
        File file = new File(app.getExternalCacheDir(), "update/update_v_1.2.0app.apk");
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
        // the progress notification's channel (the notification itself is cleared once the download completes)
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("下载安装包", notes.getNotificationChannel("AITeahcer").getName().toString());
        // SP_DOWNLOAD is read with the default true, so false means the app cleared the flag after
        // the download ended.
        assertFalse((Boolean) SPUtil.get(app, Constants.SP_DOWNLOAD, true));
    }

    @Test
    public void tappingTheDownloadNotificationOpensMine() throws Exception {
        updateOffered(0);
        // the notification shows while the download waits for the busy backend (it goes once the download is done)
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown;
        // The lock on the server object is held while the notification is awaited and captured,
        // and it is released before the download is paused.
        synchronized (AppHost.server()) {
            confirmWithTheDownloadService(ShadowDialog.getLatestDialog());
            assertTrue(runClock(() -> shadowOf(notes).size() > 0));
            shown = shadowOf(notes).getAllNotifications().get(0);
        }
        // the download is stopped within the test, so none of its callbacks reaches the next one
        FileDownloader.getImpl().pauseAll();
        // Waits for the download flag to be cleared, which happens after the pause, before the
        // saved notification is inspected.
        assertTrue(runClock(() -> !(Boolean) SPUtil.get(app, Constants.SP_DOWNLOAD, true)));
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertNotNull(shown.contentIntent);
        // The notification's pending intent carries more than one intent, and the second one opens
        // the Mine screen.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntents()[1];
        assertEquals(MineActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void downloadThatFailsSaysSoAndAllowsANewCheck() throws Exception {
        updateOffered(0);
        // The server goes down before the confirm, so the download fails. The app then shows the
        // failure toast, starts no installer and clears the flag, so a new check can run.
        AppHost.serverDown();
        confirmWithTheDownloadService(ShadowDialog.getLatestDialog());

        assertTrue(runClock(() -> "安装包下载失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(nextStarted());
        assertFalse((Boolean) SPUtil.get(app, Constants.SP_DOWNLOAD, true));
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        updateOffered(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced release (status 1) hides the cancel button and makes the dialog not cancelable.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.tv_confirm)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void sameVersionIsSilentAtHomeAndUpToDateInMine() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Activity home = home();
        // A full second passes with no dialog, because the server's release matches the app's own.
        AppHost.waitFor(() -> false, 1000);
        assertNull(ShadowDialog.getLatestDialog());

        click(home, "我的");
        Activity mine = AppHost.open(nextStarted());
        assertTrue(mine instanceof MineActivity);
        // The Mine screen's upgrade entry runs the same check, which reports the up-to-date toast
        // instead of a dialog.
        click(mine, "版本升级");
        assertTrue(AppHost.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tilesOpenChatModesCasesAndLearningOrAskForTheNetwork() throws Exception {
        Activity home = home();
        click(home, "育人咨询");
        Intent chat = nextStarted();
        assertEquals(MainActivity.class.getName(), chat.getComponent().getClassName());
        // The consultation tile passes tag 1, and the FAQ tile passes tag 2.
        assertEquals(1, chat.getIntExtra(MainActivity.TAG, 0));
        click(home, "育人FAQ");
        assertEquals(2, nextStarted().getIntExtra(MainActivity.TAG, 0));
        click(home, "案例中心");
        assertEquals(CaseResourceActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home, "学习中心");
        assertEquals(LearnActivity.class.getName(), nextStarted().getComponent().getClassName());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, neither chat tile starts an activity, and the network toast
        // shows instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(home, "育人咨询");
        click(home, "育人FAQ");
        assertNull(nextStarted());
        assertEquals("请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void learningAsksATeacherWithoutTeachingAgeToCompleteTheProfile() throws Exception {
        Activity home = home();
        User user = UserPrefs.getInstance().getCurrentUser();
        // A teacher with teaching age 0 gets a popup instead of the learning screen. Its OK button
        // opens profile editing and closes the popup.
        user.setTeaching_age(0);
        UserPrefs.getInstance().saveUser(user);

        click(home, "学习中心");
        assertNull(nextStarted());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals(MineInformationActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(popup.isShowing());

        user.setJob("家长");  // only a teacher needs a teaching age
        UserPrefs.getInstance().saveUser(user);
        click(home, "学习中心");
        assertEquals(LearnActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsLeaves() throws Exception {
        Activity home = home();
        // The first back press is consumed with a warning toast, and the activity keeps running.
        assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        int[] exit = {-1};
        // This security manager permits every permission check. On exit it records the status and
        // throws, so the System.exit from the second back press is caught here instead of ending
        // the test JVM. It is removed in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // Status 0 means exit(0) was called, while the initial -1 would mean no exit happened.
        assertEquals(0, exit[0]);
    }
}
