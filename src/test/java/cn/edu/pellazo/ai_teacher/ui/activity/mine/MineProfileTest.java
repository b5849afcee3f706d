/*
 * Drives the profile screens of the Mine area against a local server that each test starts, signed
 * in as the teacher, and stops afterwards. The static helpers walk from home to Mine to the
 * profile list and find list rows by the text they show. They click only after idling the main
 * looper, and they hand a finished screen's result back to its caller by hand, so each step can
 * reach the next. Checks compare three copies that must agree: the screen text, the user kept in
 * UserPrefs, and the user the server returns on a fresh login.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.account.User;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.CommentService;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.network.service.TokenApi;
import cn.edu.pellazo.ai_teacher.ui.activity.content.CaseInfoActivity;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {
    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AppHost.signIn("13800000001", "Teacher123");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** NewMainActivity's 我的 → MineActivity. */
    static Activity mine() throws Exception {
        // The launch screen is followed on to home first, with up to 3000 ms. The 我的 tab then
        // opens Mine, whose type is checked with the screen text as the failure message.
        Activity main = AppHost.follow(AppHost.launch(), 3000);
        main.findViewById(R.id.tv_me).performClick();
        Activity mine = AppHost.follow(main, 1000);
        assertTrue(AppHost.screen(mine), mine instanceof MineActivity);
        return mine;
    }

    /** MineActivity's header → MineInformationActivity. */
    static Activity info(Activity mine) throws Exception {
        mine.findViewById(R.id.rl_enter).performClick();
        return AppHost.follow(mine, 1000);
    }

    /** The screen after a frame has been laid out. */
    static String shown(Activity a) {
        // Idling the main looper for 50 ms of fake time runs posted layout and callbacks, so the
        // text read reflects what the screen has drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return AppHost.screen(a);
    }

    /** Clicks (or long-presses) the row of a list (in a screen or a dialog) that shows the text. */
    static void tap(Object in, int list, String text, boolean longPress) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ViewGroup rv = (ViewGroup) find(in, list);
        // Only the list's current child views are searched, so the row must already be laid out.
        // The first row that holds the text anywhere in its view tree is the one pressed.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) {
                if (longPress) rv.getChildAt(i).performLongClick(); else rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    private static boolean has(View v, String text) {
        // contentEquals compares against the CharSequence itself, so styled text still matches by
        // its characters. The search goes depth first through nested groups.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Finishes a screen and hands its result to the one that started it. */
    static void back(Activity from, Activity to) {
        from.finish();
        // The caller's onActivityResult is driven through its shadow, using the result code and
        // intent that from set before finishing. Call this only after from has set its result.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /** The user as the server now has it (its login answer). */
    static User serverUser(String... login) throws Exception {
        // With no arguments the teacher's login is used; otherwise login[0] and login[1] are the
        // login pair. The call runs synchronously and takes the user from the token answer, so it
        // shows what the server has saved.
        return RetrofitClient.createService4Token(TokenApi.class).getNewAccessToken(
                login.length > 0 ? login[0] : "13800000001", login.length > 0 ? login[1] : "Teacher123")
                .execute().body().getUser();
    }

    static View find(Object in, int id) {
        // in must be an Activity or a Dialog; anything else fails the Dialog cast.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((Dialog) in).findViewById(id);
    }

    static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    /** Clicks a view once its window is drawn (ButterKnife's one-click guard is re-armed through the view). */
    static void click(Object in, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        find(in, id).performClick();
    }

    @Test
    public void mineShowsTheProfileAndReloadsItsHeaderAfterANameEdit() throws Exception {
        Activity mine = mine();
        assertEquals("王老师", text(mine, R.id.tv_name));
        String s = shown(mine);
        // (?s) lets .* cross line breaks, so the regex fixes only the order of the rows and that
        // the upgrade row shows v1.1.1 after some whitespace.
        assertTrue(s, s.matches("(?s).*案例收藏.*我要分享.*我的资源.*版本升级\\s+v1\\.1\\.1.*"));

        Activity info = info(mine);
        tap(info, R.id.rv_info, "姓名", false);
        Activity edit = AppHost.follow(info, 1000);
        EditText name = edit.findViewById(R.id.et_update1);
        assertEquals("王老师", name.getText().toString());
        name.setText("张老师");
        edit.findViewById(R.id.tv_save).performClick();
        // Saving runs asynchronously; the edit screen finishing within 5000 ms marks a successful
        // save.
        assertTrue(AppHost.waitFor(edit::isFinishing, 5000));

        // The new name reaches each screen only through a result passed back, first edit to info
        // and then info to Mine, before the header is checked.
        back(edit, info);
        assertTrue(shown(info), shown(info).contains("张老师"));
        back(info, mine);
        assertEquals("张老师", text(mine, R.id.tv_name));
        // The locally stored user must carry the new name, and the next line checks the server's
        // copy with a fresh login.
        assertEquals("张老师", UserPrefs.getInstance().getCurrentUser().getUser_nickname());
        assertEquals("张老师", serverUser().getUser_nickname());
    }

    @Test
    public void nameIsFilteredAndCheckedAndFailuresAreShown() throws Exception {
        Activity info = info(mine());
        // The parent's profile is stored locally while the teacher's token stays in use. The save
        // below is therefore expected to be refused with 无权修改.
        UserPrefs.getInstance().saveUser(serverUser("13800000002", "Parent4567"));  // not the token's user
        tap(info, R.id.rv_info, "姓名", false);
        Activity edit = AppHost.follow(info, 1000);
        EditText name = edit.findViewById(R.id.et_update1);
        // A name made only of spaces must be refused as empty, with the toast appearing within
        // 1000 ms.
        name.setText("  ");
        click(edit, R.id.tv_save);
        assertTrue(AppHost.waitFor(() -> "姓名不能为空".equals(ShadowToast.getTextOfLatestToast()), 1000));

        name.setText("");
        // Each append passes through the field's input filter. Per the expected text, the append
        // holding a surrogate pair and the Ñ append leave nothing, and Ann is kept. Only seven of
        // the eight 老师 characters fit, so the name is capped at 3 + 7 = 10 characters.
        name.append("李\uD83D\uDE00");
        name.append("Ann");
        name.append("Ñ");
        name.append("老师老师老师老师");
        assertEquals("Ann老师老师老师老", name.getText().toString());
        click(edit, R.id.tv_save);
        assertTrue(AppHost.waitFor(() -> "无权修改".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // With the server down, the same save must fail with 修改失败. The edit screen must stay open
        // and the stored nickname must remain the parent's 李家长.
        AppHost.serverDown();
        click(edit, R.id.tv_save);
        assertTrue(AppHost.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(edit.isFinishing());
        assertEquals("李家长", UserPrefs.getInstance().getCurrentUser().getUser_nickname());
    }

    @Test
    public void introductionIsCountedCappedAndMayBeEmptied() throws Exception {
        Activity info = info(mine());
        tap(info, R.id.rv_info, "初中班主任，关注学生成长", false);
        Activity edit = AppHost.follow(info, 1000);
        EditText intro = edit.findViewById(R.id.et_update2);
        // The counter reads length/50. The existing introduction has 12 characters, hence 12/50.
        assertEquals("12/50", text(edit, R.id.tv_update2));
        // Appending one symbol and then 60 copies of 好 must stop at 50 characters, with the
        // counter reading 50/50.
        intro.append("\u2600");
        intro.append(new String(new char[60]).replace('\0', '好'));
        assertEquals(50, intro.length());
        assertEquals("50/50", text(edit, R.id.tv_update2));

        // An empty introduction is still saved. The profile row then shows 未填写 and the server
        // keeps an empty string.
        intro.setText("");
        click(edit, R.id.tv_save);
        assertTrue(AppHost.waitFor(edit::isFinishing, 5000));
        back(edit, info);
        assertTrue(shown(info), shown(info).matches("(?s).*个人简介\\s+未填写.*"));
        assertEquals("", serverUser().getUser_profile());
    }

    @Test
    public void regionStepsFromProvinceToCityToCounty() throws Exception {
        Activity info = info(mine());
        tap(info, R.id.rv_info, "地区", false);
        Dialog d = ShadowDialog.getLatestDialog();
        // The province list arrives asynchronously; the dialog's province label reads 湖北省 once it
        // has loaded.
        assertTrue(AppHost.waitFor(() -> text(d, R.id.tv_province).equals("湖北省"), 5000));
        tap(d, R.id.rv_select, "北京市", false);                  // a tap on a province lists its cities
        assertTrue(AppHost.waitFor(() -> text(d, R.id.tv_city).equals("北京城区"), 5000));
        click(d, R.id.tv_confirm);                                 // confirm steps on to the counties
        assertTrue(AppHost.waitFor(() -> text(d, R.id.tv_county).equals("海淀区"), 5000));
        tap(d, R.id.rv_select, "朝阳区", false);                  // a county closes the dialog
        assertFalse(d.isShowing());

        // The county is saved in the background, so the stored user is polled until it holds 朝阳区.
        // After that, the profile row and the server's copy are compared.
        assertTrue(AppHost.waitFor(() -> "朝阳区".equals(UserPrefs.getInstance().getCurrentUser().getCounty()), 5000));
        assertTrue(shown(info), shown(info).contains("北京市 北京城区 朝阳区"));
        User u = serverUser();
        assertEquals("北京市,北京城区,朝阳区", u.getProvince() + "," + u.getCity() + "," + u.getCounty());
    }

    @Test
    public void confirmBeforeTheProvincesArriveWaitsForAProvince() throws Exception {
        Activity info = info(mine());
        tap(info, R.id.rv_info, "地区", false);
        Dialog d = ShadowDialog.getLatestDialog();
        find(d, R.id.tv_confirm).performClick();                  // still loading: no province chosen yet
        assertTrue(AppHost.waitFor(() -> text(d, R.id.tv_province).equals("湖北省"), 5000));
        // waitFor on a constant false serves as a 300 ms pause. The empty city label then shows
        // that the early confirm did not step on to the cities.
        AppHost.waitFor(() -> false, 300);
        assertEquals("", text(d, R.id.tv_city));
        tap(d, R.id.rv_select, "北京市", false);
        assertTrue(AppHost.waitFor(() -> text(d, R.id.tv_city).equals("北京城区"), 5000));
    }

    @Test
    public void anotherJobDropsTheTeachingAgeAndATeacherMustPickOne() throws Exception {
        Activity info = info(mine());
        tap(info, R.id.rv_info, "教师", false);
        Dialog d = ShadowDialog.getLatestDialog();
        // Picking 学生 and confirming saves the job at once. The 教龄 row then disappears and the
        // server's teaching age becomes 0.
        tap(d, R.id.rv_select, "学生", false);
        click(d, R.id.tv_confirm);
        assertTrue(AppHost.waitFor(() -> "学生".equals(UserPrefs.getInstance().getCurrentUser().getJob()), 5000));
        assertFalse(shown(info), shown(info).contains("教龄"));
        assertEquals(0, serverUser().getTeaching_age());

        // The row is now labelled 学生. The same dialog d is used again, so the test expects the
        // screen to reshow its single dialog for the job choice.
        tap(info, R.id.rv_info, "学生", false);
        tap(d, R.id.rv_select, "教师", false);
        click(d, R.id.tv_confirm);
        assertTrue(d.isShowing());                                 // the teaching age is asked for at once
        // Cancel on the teaching-age step keeps the dialog open, so a teacher cannot finish
        // without an age.
        click(d, R.id.tv_cancel);
        assertTrue(d.isShowing());
        tap(d, R.id.rv_select, "3年", false);
        // Only confirming with 3年 chosen closes the dialog and saves a teaching age of 3, both
        // locally and on the server.
        click(d, R.id.tv_confirm);
        assertFalse(d.isShowing());
        assertTrue(AppHost.waitFor(() -> UserPrefs.getInstance().getCurrentUser().getTeaching_age() == 3, 5000));
        assertTrue(shown(info), shown(info).contains("3年"));
        User u = serverUser();
        assertEquals("教师 3", u.getJob() + " " + u.getTeaching_age());
    }

    /** The system gallery: a picked image is a row with its file's path. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static so that pick can set the file the provider returns; it must be set
         * before any query.
         */
        static File picked;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // Every query, whatever its URI or selection, gets one row whose DATA column holds the
            // picked file's absolute path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picked.getAbsolutePath()});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** 头像 → TakePictureActivity, which opens the gallery; the gallery answers with the image. */
    static Activity pick(Activity info, File image) throws Exception {
        // Registering a resolver for ACTION_PICK on the images URI lets the profile flow find an
        // app for the gallery intent. The package and class names only need to exist for that
        // lookup.
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "gallery";
        app.activityInfo.name = "Gallery";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(gallery, app);
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.picked = image;
        tap(info, R.id.rv_info, "头像", false);
        Activity take = AppHost.follow(info, 1000);
        // The gallery's answer is delivered directly as RESULT_OK with a content URI. Gallery
        // ignores the URI, so the row id in it does not matter.
        shadowOf(take).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return take;
    }

    static File image(int size, String name) throws Exception {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        // A seeded Random gives the same pixels on every run, and random colours leave PNG little
        // to compress. For size 700 the raw data is 700 × 700 × 3 = 1,470,000 bytes, which is how
        // the big image tops 1 MiB.
        Random r = new Random(1);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) img.setRGB(x, y, r.nextInt());
        // Each call makes a new temp directory, so files with the same name never clash.
        File f = new File(Files.createTempDirectory("gallery").toFile(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    static byte[] served(String path) throws Exception {
        // Fetches path from the api.example host on port 80 with a plain client and returns the
        // raw body bytes.
        return new OkHttpClient().newCall(new Request.Builder().url("http://api.example:80" + path).build())
                .execute().body().bytes();
    }

    @Test
    public void aPickedImageIsUploadedAsTheAvatar() throws Exception {
        Activity info = info(mine());
        File png = image(40, "head.png");
        Activity take = pick(info, png);
        // The picked file must decode to a preview before the confirm click.
        assertNotNull(((ImageView) take.findViewById(R.id.iv_img)).getDrawable());
        click(take, R.id.tv_confirm);
        assertTrue(AppHost.waitFor(take::isFinishing, 5000));

        back(take, info);
        String icon = UserPrefs.getInstance().getCurrentUser().getUser_icon();
        // The stored icon is a server path beginning /upload/avatar/1_. Fetched back, its bytes
        // equal the 40 × 40 file, so a small image is uploaded unchanged.
        assertTrue(icon, icon.startsWith("/upload/avatar/1_"));
        assertEquals(icon, serverUser().getUser_icon());
        assertArrayEquals(Files.readAllBytes(png.toPath()), served(icon));
    }

    @Test
    public void anUnreadableImageIsRefusedAndALargeOneIsCompressed() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);      // a file that is no image is not decoded
        Activity info = info(mine());
        File text = new File(Files.createTempDirectory("gallery").toFile(), "note.jpg");
        Files.write(text.toPath(), "not an image".getBytes());
        Activity take = pick(info, text);
        // An undecodable file closes the picture screen at once, with a format error toast.
        assertTrue(take.isFinishing());
        assertTrue(AppHost.waitFor(() -> "图片格式有误，请重试。".equals(ShadowToast.getTextOfLatestToast()), 1000));

        File big = image(700, "big.png");
        // 1048576 bytes is 1 MiB, and the random 700-pixel PNG must exceed it.
        assertTrue(big.length() > 1048576L);
        take = pick(info, big);
        click(take, R.id.tv_confirm);
        assertTrue(AppHost.waitFor(take::isFinishing, 20000));
        // The uploaded path is read from the UPDATE_HEAD_URL extra of the picture screen's result
        // intent.
        byte[] got = served(shadowOf(take).getResultIntent().getStringExtra(TakePictureActivity.UPDATE_HEAD_URL));
        // The served file must be at most 1 MiB and begin with 0xFF 0xD8, the JPEG start marker.
        // So the large PNG is expected to be re-encoded as JPEG to fit.
        assertTrue(got.length <= 1048576L && got[0] == (byte) 0xFF && got[1] == (byte) 0xD8);
    }

    @Test
    public void collectedCasesOpenAndAreRemovedOnALongPress() throws Exception {
        // A collection of case c002 is posted before Mine opens, with the same "1" that
        // findCollectList reads below, so the list has one entry to show.
        RetrofitClient.createAIApi(CommentService.class).postCollect("c002", "1", true).execute();
        Activity mine = mine();
        tap(mine, R.id.rv_mine, "案例收藏", false);
        Activity list = AppHost.follow(mine, 1000);
        String title = "课堂上爱插话的小红";
        assertTrue(AppHost.waitFor(() -> AppHost.screen(list).contains(title), 5000));

        tap(list, R.id.rv_case_collect, title, false);
        // The row's tap is checked through the intent recorded on the application's shadow:
        // CaseInfoActivity with c002 in the id extra.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaseInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c002", opened.getStringExtra("id"));

        tap(list, R.id.rv_case_collect, title, true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确认删除案例收藏？", text(d, R.id.tv_content));
        // Confirming the delete must empty the list, shown by ll_empty becoming visible. The
        // server's collection for "1" must be empty too.
        click(d, R.id.tv_confirm);
        assertTrue(AppHost.waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE, 5000));
        assertTrue(RetrofitClient.createApi(Neo4jService.class).findCollectList("1").execute().body()
                .getCase_list().isEmpty());

        // offline, the list asks for the network and its spinner stops
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Pausing and resuming the list after the active network is cleared is what triggers the
        // check that follows.
        AppHost.pauseAndResume(list);
        assertTrue(AppHost.waitFor(() -> "请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()), 1000));
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.srl)).isRefreshing());
    }
}
