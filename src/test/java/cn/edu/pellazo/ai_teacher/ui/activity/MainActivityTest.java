/*
 * Drives MainActivity under Robolectric against the local server that AppHost starts. It covers
 * consultation mode (tag 1) and Q&A mode (tag 2). Each test opens the activity, types into the
 * input box, and taps texts, links or views that the helpers find by walking the view tree. It
 * then waits on the rendered screen text, the latest toast or popup, the next started intent, or
 * the feedback the server recorded. setUp signs in and resets the chat history and the
 * application's static maps before each test, and tearDown calls outThis on every activity opened
 * and stops the server.
 */
package cn.edu.pellazo.ai_teacher.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.MainIMAdapter;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.account.Account;
import cn.edu.pellazo.ai_teacher.ui.activity.content.CaseInfoActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.content.MethodActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.media.VideoActivity;
import cn.edu.pellazo.ai_teacher.utils.IMHistoryUtil;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;
import cn.edu.pellazo.ai_teacher.utils.ViewUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every MainActivity a test opens, so tearDown can call outThis on each one. open adds to it,
     * and the first test adds the activity it reaches from the home screen by itself.
     */
    private final List<MainActivity> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AppHost.signIn("13800000001", "Teacher123");
        // Clears the chat history and nulls the application's static mMapLike and mMapMethod, so
        // no earlier test's conversation or cached maps show up in this one.
        IMHistoryUtil.getInstance().outHistory();
        AiTeacherApplication.mMapLike = null;
        AiTeacherApplication.mMapMethod = null;
    }

    @After
    public void tearDown() {
        // outThis runs on each recorded activity, including one a test already ended itself, as
        // pullingDownLoadsTheEarlierConversation does.
        for (MainActivity a : opened) {
            a.outThis();
        }
        AppHost.stopServer();
    }

    /**
     * Builds the intent with the mode tag, opens it through AppHost and records the activity for
     * tearDown.
     */
    private MainActivity open(int tag) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra(MainActivity.TAG, tag);
        MainActivity a = (MainActivity) AppHost.open(intent);
        opened.add(a);
        return a;
    }

    /** Waits until the chat shows the text. */
    private static void see(Activity a, String text) {
        // The screen dump is the failure message, so a wait that times out after 5000 ms shows
        // what the chat actually displayed.
        assertTrue(AppHost.screen(a), AppHost.waitFor(() -> AppHost.screen(a).contains(text), 5000));
    }

    /**
     * Sets the input text and then clicks the send view, which is the same path a user's message
     * takes.
     */
    private static void type(MainActivity a, String text) {
        ((EditText) a.findViewById(R.id.activity_main_et)).setText(text);
        a.findViewById(R.id.activity_main_tv).performClick();
    }

    /** The last visible TextView whose text contains the given text. */
    private static TextView find(View v, String text) {
        // Depth-first walk in which a match found later in a child overwrites an earlier one, so
        // the last matching view in tree order wins.
        TextView found = null;
        // isShown requires the view and all its ancestors to be visible, so hidden views holding
        // the same text are skipped.
        if (v.isShown() && v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            found = (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                found = t != null ? t : found;
            }
        }
        return found;
    }

    private static void tap(Activity a, String text) {
        // If no visible TextView contains the text, find returns null and the click throws, which
        // fails the test.
        find(a.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the link that covers the text in the newest bubble holding it. */
    private static void tapLink(Activity a, String link) {
        TextView v = find(a.getWindow().getDecorView(), link);
        Spanned s = (Spanned) v.getText();
        // Only the first occurrence in that TextView is used. For "榜样示范法" in "推荐以下方法：赏识教育法、榜样示范法",
        // at is 13 and the span must start at or before 13 and end at or after 18.
        int at = s.toString().indexOf(link);
        for (ClickableSpan span : s.getSpans(at, at + link.length(), ClickableSpan.class)) {
            if (s.getSpanStart(span) <= at && s.getSpanEnd(span) >= at + link.length()) {
                // The first span that covers the whole link text is clicked directly, and the
                // search stops.
                span.onClick(v);
                return;
            }
        }
        // Reached when the text is present but no ClickableSpan covers all of it.
        throw new AssertionError("no link " + link);
    }

    /** The last visible view with the id. */
    private static View last(View v, int id) {
        // Uses the same last-wins rule as find, but matches by id. Per-message buttons such as
        // message_useful repeat in every bubble, so the last one in tree order is chosen.
        View found = v.getId() == id && v.isShown() ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = last(((ViewGroup) v).getChildAt(i), id);
                found = c != null ? c : found;
            }
        }
        return found;
    }

    private static void tap(Activity a, int id) {
        last(a.getWindow().getDecorView(), id).performClick();
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so a matching toast that is replaced by another
        // before a poll is missed. The latest toast text serves as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(),
                AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    private static String popupText(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Returns an empty string when no popup has shown yet, so the waits that call this keep
        // polling instead of throwing.
        return p == null ? "" : ((TextView) p.getContentView().findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // getNextStartedActivity consumes the intent, so successive calls return the next activity
        // started or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void consultGreetsAndExplainsItselfTheFirstTime() throws Exception {
        Activity home = AppHost.follow(AppHost.launch(), 3000);   // the start loads the hot problem types
        home.findViewById(R.id.rl_zixundayi).performClick();
        MainActivity a = (MainActivity) AppHost.follow(home, 3000);
        opened.add(a);
        see(a, "请描述学生的问题行为");
        assertEquals("育人咨询", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Window focus is delivered by hand. The first-use guide popup appears after it, and the
        // first_yuren flag is stored as true.
        a.onWindowFocusChanged(true);
        assertTrue(popupText(R.id.tv_content).startsWith("欢迎使用育人咨询"));
        assertEquals(true, SPUtil.get(a, "first_yuren", false));

        a.findViewById(R.id.activity_main_voice_img).performClick();   // the voice panel lists them
        RecyclerView hot = a.findViewById(R.id.layout_voice_hot_recycler);
        // The voice panel's hot list is laid out asynchronously, so the test waits for four rows
        // before it reads the first one.
        assertTrue(AppHost.waitFor(() -> hot.getChildCount() == 4, 1000));
        assertEquals("攻击行为", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_hot)).getText().toString());
    }

    /** Describes a problem in the consultation, gives the school stage and answers "不清楚" to the reason. */
    private static void consult(MainActivity a, String problem, String stage) {
        // Each prompt is awaited before answering, because replies arrive from the server
        // asynchronously and the option to tap must already be on screen.
        see(a, "请描述");
        type(a, problem);
        see(a, "请问学生处于哪个学段");
        tap(a, stage);
        see(a, "可能原因");
        tap(a, "不清楚");
    }

    @Test
    public void consultAsksStageAndReasonThenRecommendsMethodsAndCases() throws Exception {
        MainActivity a = open(1);
        consult(a, "学生上课总是乱讲话", "小学");
        see(a, "推荐以下方法：赏识教育法、榜样示范法");
        tapLink(a, "榜样示范法");
        assertEquals("榜样示范法", started().getStringExtra("method"));
        // The server records this feedback with feedback_value "1", which the assertion below
        // reads back as the first entry.
        tap(a, R.id.message_useful);
        toast("感谢您的反馈!");
        assertEquals("1", AppHost.server().chatFeedback().get(0).get("feedback_value").getAsString());
        tapLink(a, "查看相关案例");
        see(a, "课堂上爱插话的小红");
        tapLink(a, "课堂上爱插话的小红");
        Intent info = started();
        assertEquals(CaseInfoActivity.class.getName(), info.getComponent().getClassName());
        // The not-useful tap on the latest bubble, the similar-case reply, is recorded as a second
        // entry whose kind is savesimiliarityfeedback.
        tap(a, R.id.message_no_useful);
        assertTrue(AppHost.waitFor(() -> AppHost.server().chatFeedback().size() == 2, 5000));
        assertEquals("savesimiliarityfeedback", AppHost.server().chatFeedback().get(1).get("kind").getAsString());
    }

    @Test
    public void relatedCaseTitlesWithBracketsAreListedAndLinked() throws Exception {
        MainActivity a = open(1);
        consult(a, "学生经常迟到", "高中");
        see(a, "推荐以下方法");
        tapLink(a, "查看相关案例");
        // The case title keeps its bracketed part in both the listing and its link. Tapping it
        // starts the case screen with the id extra c004.
        see(a, "为您找到相似案例：\n• 经常迟到逃学的小李(高一)");
        tapLink(a, "经常迟到逃学的小李(高一)");
        assertEquals("c004", started().getStringExtra("id"));
    }

    @Test
    public void methodShowsItsMeaningTreatsCasesAndVideo() throws Exception {
        Activity m = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MethodActivity.class)
                .putExtra("method", "说服教育法"));
        see(m, "(3) 与学生一起制定改进目标并跟进");
        see(m, "• 小明上课总是打同学");
        see(m, "说服教育法示范课");
        m.findViewById(R.id.method_video_ll).performClick();
        // The method screen's video row starts the player with the video's address in the url
        // extra.
        assertEquals("http://203.0.113.10:8080/2.mp4", started().getStringExtra("url"));
    }

    @Test
    public void consultRecommendsVideoPptCasesOrKnowsNothing() throws Exception {
        MainActivity a = open(1);
        see(a, "请描述");
        type(a, "说服教育法的视频");
        see(a, "为您推荐如下视频：\n\t说服教育法示范课");
        tapLink(a, "说服教育法示范课");
        Intent video = started();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The started VideoActivity is opened as well, to check that it shows the video's title.
        see(AppHost.open(video), "说服教育法示范课");
        type(a, "赏识教育法的PPT");
        see(a, "为您推荐如下PPT：\n\t赏识教育法课件");
        tapLink(a, "赏识教育法课件");
        toast("正在打开PPT");
        // The PPT link shows a toast and then starts an intent whose data is the file's address.
        assertEquals("http://203.0.113.10:8080/shangshi.ppt", started().getDataString());
        type(a, "打同学的案例");
        see(a, "为您推荐如下案例：\n\t小明上课总是打同学");
        type(a, "情感陶冶法的视频");
        see(a, "啊哦，小i没有存储这方面的知识呢");
    }

    @Test
    public void optionMeaningShowsInAPopupOrSaysThereIsNone() throws Exception {
        MainActivity a = open(1);
        see(a, "请描述");
        type(a, "学生打同学");
        see(a, "学段");
        tap(a, "查看含义");
        // The option's meaning arrives from the server in a popup, so the test polls until its
        // name field shows the expected term.
        assertTrue(AppHost.waitFor(() -> popupText(R.id.learn_term_info_name).equals("高中"), 5000));
        assertTrue(popupText(R.id.learn_term_info_content).contains("高中"));
        // Calls ViewUtil directly with a term the server has no meaning for, which gives the
        // "none" toast.
        ViewUtil.show_learn_term("不存在的词", a);
        toast("暂无含义");
    }

    @Test
    public void newQuestionRestartsTheDialogue() throws Exception {
        MainActivity a = open(1);
        see(a, "请描述");
        type(a, "学生打同学");
        see(a, "学段");
        type(a, "新问题");
        // The restart counts as done once the last description prompt appears after the stage
        // question.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(a).lastIndexOf("请描述") > AppHost.screen(a).indexOf("学段"), 5000));
        type(a, "学生打同学");
        see(a, "学生存在“身体攻击”的问题");
    }

    @Test
    public void pullingDownLoadsTheEarlierConversation() throws Exception {
        MainActivity first = open(1);
        see(first, "请描述");
        type(first, "学生打同学");
        see(first, "学段");
        // The first activity is ended after one exchange. The second opens with a fresh chat,
        // whose earlier messages come back only on refresh.
        first.outThis();
        MainActivity a = open(1);
        see(a, "请描述");
        assertFalse(AppHost.screen(a).contains("学生打同学"));
        SwipeRefreshLayout swipe = a.findViewById(R.id.activity_main_swipe);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
        // reflection and invoked as a pull-down would.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        // By the next line, the adapter's data already holds the earlier message and refreshing is
        // off.
        List<BaseIMEntity> shown = ((MainIMAdapter) ((RecyclerView) a.findViewById(R.id.activity_main_im_recycler)).getAdapter()).getData();
        assertTrue(shown.stream().anyMatch(m -> "学生打同学".equals(m.getContent())));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void endingAConsultationAsksFirstAndQaEndsAtOnce() throws Exception {
        MainActivity a = open(1);
        // The back key goes straight to onKeyDown, which in consultation mode shows a confirm
        // dialog.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认结束当前对话吗?", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button, the 500 ms wait must time out with the activity still
        // running.
        assertFalse(AppHost.waitFor(() -> !d.isShowing() && a.isFinishing(), 500));
        // Clicking the root view brings up the same confirm dialog, and its positive button
        // finishes the activity.
        a.findViewById(R.id.rl_root).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(a::isFinishing, 1000));
        MainActivity qa = open(2);
        // In Q&A mode, back finishes the activity at once, with no dialog.
        qa.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(qa.isFinishing());
    }

    @Test
    public void drawerSwitchesModesAndOpensTheOtherScreens() throws Exception {
        MainActivity a = open(1);
        see(a, "请描述");
        a.findViewById(R.id.activity_main_menu_img).performClick();
        a.findViewById(R.id.activity_main_qa).performClick();
        toast("切换到问答模块");
        see(a, "大家都在问");
        // dialogue_type is a static field, so the drawer's mode switch is visible on the class
        // itself.
        assertEquals(2, MainActivity.dialogue_type);
        a.findViewById(R.id.activity_main_dialogue).performClick();
        toast("切换到咨询模块");
        assertEquals(1, MainActivity.dialogue_type);
        a.findViewById(R.id.activity_main_update_ll).performClick();
        toast("暂无更新");
        a.findViewById(R.id.activity_main_clear_cache_ll).performClick();
        toast("正在清理历史记录...");
        // Parallel arrays pair each drawer item with the class-name suffix of the screen it
        // starts.
        int[] items = {R.id.activity_main_sqa, R.id.activity_main_case_search, R.id.activity_main_learn, R.id.activity_main_data};
        String[] screens = {"qa.SpeechQa", "learn.CaseResourceActivity", "learn.LearnActivity", "visualization.DataActivity"};
        for (int i = 0; i < items.length; i++) {
            a.findViewById(items[i]).performClick();
            assertTrue(started().getComponent().getClassName().endsWith(screens[i]));
        }
    }

    @Test
    public void qaOffersHotQuestionsAndAnswersByHowCloseTheMatchIs() throws Exception {
        MainActivity a = open(2);
        assertEquals("育人FAQ", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        see(a, "您好，欢迎来到育人问答~");
        see(a, "大家都在问：\n学生上课总是讲话怎么办\n学生打架了老师应该怎么处理\n如何帮助留守儿童");
        // Each hot question is a link, and tapping one asks it and shows its answer.
        tapLink(a, "如何帮助留守儿童");
        see(a, "多关心他们的生活和情绪");
        type(a, "学生老是不交作业怎么办");
        see(a, "相似问题：学生不交作业怎么办");
        see(a, "答案：了解是不会做还是不想做");
        // A question that matches nothing gives the "cannot answer" reply.
        type(a, "明天放假吗");
        see(a, "抱歉，小i暂时无法回答");
    }

    @Test
    public void qaAnswerCanBeMarkedAsMatchedOrNot() throws Exception {
        MainActivity a = open(2);
        see(a, "大家都在问");
        type(a, "学生不交作业怎么办");
        see(a, "分层布置作业");
        tap(a, R.id.message_qa_ljf_not_match);
        toast("反馈成功");
        // The server records is_match "0" together with the similar question the answer came from.
        assertEquals("0", AppHost.server().qaFeedback().get(0).get("is_match").getAsString());
        assertEquals("学生不交作业怎么办", AppHost.server().qaFeedback().get(0).get("simQue").getAsString());
    }

    @Test
    public void withoutTheServerEachCallSaysSo() throws Exception {
        // The server is stopped before opening, so the opening call gives the network toast, and a
        // sent message gives the network-error toast.
        AppHost.server().stop();
        MainActivity a = open(1);
        toast("请检查网络后重试");
        type(a, "学生打同学");
        toast("网络异常，请检查网络后重试");
        MainActivity qa = open(2);
        // The earlier toasts are cleared and the test pauses 500 ms after opening, so the toast
        // checked next can only come from the send.
        ShadowToast.reset();
        AppHost.waitFor(() -> false, 500);
        type(qa, "学生不交作业怎么办");
        toast("网络异常，请检查网络后重试");
    }

    @Test
    public void whenTheServerRefusesTheCallsSaySo() throws Exception {
        // the password was changed elsewhere: the token is refused and signing in again fails
        UserPrefs.getInstance().getAccessToken().realmSet$access_token("expired");
        // Both the stored token and the saved credentials are replaced, so the token is refused
        // and signing in again with them also fails.
        UserPrefs.getInstance().login(new Account("13800000001", "Changed000"));
        MainActivity a = open(1);
        toast("请检查网络后重试");
        type(a, "学生打同学");
        toast("服务器错误，请稍后重试");
    }
}
