/*
 * Drives the three screens reached from ShareActivity's cards under Robolectric, with
 * AppHost.startServer called before each test and stopServer after it. Each test signs in as the
 * parent account through share(), which clicks a card and opens the activity that click starts.
 * The test then acts on the views the screen exposes as fields. Outcomes are read from toasts,
 * dialogs and popups through the small helpers, and AppHost.waitFor polls for results that arrive
 * off the main thread. toast() idles the main looper before reading, because the toast is posted
 * rather than shown at once.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我要分享 → write a case, fill in the questionnaire, answer others' questions. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    @Before
    public void setUp() {
        AppHost.startServer(0);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Signs the parent in, opens ShareActivity, taps one of its cards and opens the screen it starts. */
    private static Activity share(int card) throws Exception {
        AppHost.signIn("13800000002", "Parent4567");
        Activity share = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        share.findViewById(card).performClick();
        // The card click only queues an intent; getNextStartedActivity takes it and AppHost.open
        // turns it into a running activity, which each caller casts to the screen it expects.
        return AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Types text a character at a time, as the keyboard does, through the field's filters. */
    private static void type(EditText field, String text) {
        // Steps by code points, not chars, so a surrogate pair such as an emoji is appended whole
        // and reaches the filters as one piece; in "家长😀会1 лд" the emoji is two chars but one step.
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            // Appending to the Editable sends each piece through the field's InputFilters and
            // watchers, which the character and length checks depend on.
            field.getText().append(text.substring(i, text.offsetByCodePoints(i, 1)));
        }
    }

    private static String repeat(String s, int n) {
        // Builds n NUL chars and replaces each with s; the ten-character phrase used below
        // repeated 50 times gives exactly 500 chars, the content minimum.
        return new String(new char[n]).replace("\0", s);
    }

    /** The latest toast (ToastUtil posts it to the main looper). */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog d) {
        // Reads the text set as the dialog's message through the platform's message view id.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String popupText(int id) {
        // Returns "" instead of failing when no popup exists yet or the view is absent, so it can
        // be polled inside waitFor.
        TextView text = popup() == null ? null : (TextView) popup().getContentView().findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void writeCaseSubmitsItAndTheGotoOpensItsDetail() throws Exception {
        WriteCaseActivity write = (WriteCaseActivity) share(R.id.iv_write_case);
        View form = write.edtName.getRootView().findViewById(R.id.rl_container);
        // the shown window's layout passes size the form to the screen
        assertTrue(AppHost.waitFor(() -> form.getLayoutParams().height < write.getResources().getDisplayMetrics().heightPixels, 1000));
        type(write.edtName, "一次家长会");
        type(write.edtContent, repeat("家长会上的沟通经过。", 50));
        write.tvSubmit.performClick();
        // Submitting first asks for confirmation; the request goes out only after the positive
        // button is clicked.
        assertEquals("提交后无法进行修改，是否确认提交?", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The submission answers off the main thread, hence the 5 s poll for the success toast.
        assertTrue(AppHost.waitFor(() -> "案例提交成功。".equals(toast()), 5000));
        assertEquals(write.getString(R.string.dialog_zhuanxieanli), popupText(R.id.tv_content));
        // The goto button finishes the write screen and starts the case detail. The detail must
        // show the title, the author name and all 500 characters.
        popup().getContentView().findViewById(R.id.tv_goto).performClick();
        assertTrue(write.isFinishing());
        Activity detail = AppHost.open(shadowOf(write).getNextStartedActivity());
        assertTrue(AppHost.waitFor(() -> AppHost.screen(detail).contains("一次家长会")
                && AppHost.screen(detail).contains("李家长"), 5000));
        assertTrue(AppHost.screen(detail).contains(repeat("家长会上的沟通经过。", 50)));
    }

    @Test
    public void writeCaseChecksTitleAndContentAndAsksBeforeLeaving() throws Exception {
        WriteCaseActivity write = (WriteCaseActivity) share(R.id.iv_write_case);
        write.tvSubmit.performClick();
        assertEquals("案例标题不能为空", toast());
        // The filters drop the emoji, digit, space and Cyrillic letters, leaving three Chinese
        // characters, short of the five a title needs.
        type(write.edtName, "家长😀会1 лд");
        assertEquals("家长会", write.edtName.getText().toString());
        write.tvSubmit.performClick();
        assertEquals("案例标题可输入5-20个字", toast());
        // Thirty characters are appended to the three already there, but the field caps the total
        // at 20.
        type(write.edtName, repeat("好", 30));
        assertEquals(20, write.edtName.getText().length());
        write.tvSubmit.performClick();
        assertEquals("案例内容不能为空", toast());
        // 499 characters plus an emoji: the counter shows 499, so the emoji is filtered out and
        // the content stays one short of 500.
        type(write.edtContent, repeat("字", 499) + "😀");
        assertEquals("499", ((TextView) write.edtContent.getRootView().findViewById(R.id.tv_case_content_count)).getText().toString());
        write.tvSubmit.performClick();
        assertEquals("案例内容不得少于500字", toast());
        // One more character reaches 500 and passes every check, so the failure toast below can
        // only come from the server being down.
        type(write.edtContent, "。");
        AppHost.serverDown();
        write.tvSubmit.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(() -> "案例提交失败，请重试。".equals(toast()), 5000));

        // Back with unsaved text asks before leaving; confirming finishes the activity.
        write.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出后已编写内容不保存，是否退出?", message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.waitFor(write::isFinishing, 1000));
    }

    @Test
    public void questionnaireBridgeSubmitsAndShowsTheStoredData() throws Exception {
        QuestionnaireActivity page = (QuestionnaireActivity) share(R.id.iv_fill_questionnaire);
        WebView web = page.mWebview.getWebView();
        assertEquals("http://aiteacher.example:80/html/questions/questions1.html", shadowOf(web).getLastLoadedUrl());
        // The bridge is reached by its registered name, and its methods are called by reflection
        // on its runtime class, as the page's JavaScript would call them.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidAIHaolaoshi");
        Class<?> type = bridge.getClass();
        // The solution value carries a JSON \n escape. It must come back with that backslash
        // escaped again inside the single-quoted JavaScript string, hence the doubled backslashes
        // in the check below.
        type.getMethod("postData", String.class).invoke(bridge, "{\"city\":\"武汉市\",\"solution\":\"多谈心\\n多鼓励\"}");

        assertTrue(AppHost.waitFor(() -> "提交问卷案例成功".equals(toast()), 5000));
        assertEquals(page.getString(R.string.dialog_wenjuan), popupText(R.id.tv_content));
        popup().getContentView().findViewById(R.id.tv_goto).performClick();
        String detailUrl = "http://aiteacher.example:80/html/questions/detailPage.html";
        assertEquals(detailUrl, shadowOf(web).getLastLoadedUrl());
        // onPageFinished is invoked by hand because Robolectric loads no real page. That callback
        // is what makes the activity evaluate getQuestionnaire with the stored data.
        shadowOf(web).getWebViewClient().onPageFinished(web, detailUrl);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // creator_id "2" is the signed-in parent, the same id LoginActivityTest expects after
        // logging in as this account.
        assertTrue(js, js.startsWith("javascript:$().getQuestionnaire('{") && js.contains("\"creator_id\":\"2\"")
                && js.contains("\"city\":\"武汉市\"") && js.contains("\"solution\":\"多谈心\\\\n多鼓励\""));

        // getParamName looks a term up and shows its name and a non-empty explanation in a popup.
        type.getMethod("getParamName", String.class).invoke(bridge, "攻击行为");
        assertTrue(AppHost.waitFor(() -> "攻击行为".equals(popupText(R.id.learn_term_info_name)), 5000));
        assertTrue(popupText(R.id.learn_term_info_content).length() > 0);
    }

    @Test
    public void questionnaireRejectsEmptyDataAndAsksBeforeLeaving() throws Exception {
        QuestionnaireActivity page = (QuestionnaireActivity) share(R.id.iv_fill_questionnaire);
        Object bridge = shadowOf(page.mWebview.getWebView()).getJavascriptInterface("AndroidAIHaolaoshi");
        // An empty string and a JSON array both get the same refusal. The toast record is reset
        // each round so the second check cannot pass on the first round's toast.
        for (String data : new String[]{"", "[1]"}) {
            ShadowToast.reset();
            bridge.getClass().getMethod("postData", String.class).invoke(bridge, data);
            assertEquals("问卷案例提交失败，请重试", toast());
        }
        Thread bridgeThread = new Thread(() -> {  // the page calls its bridge on a thread of its own
            try {
                bridge.getClass().getMethod("goBack").invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        // The dialog only appears once the main looper runs, after the bridge thread has returned.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出后填写的问卷内容不保存，确认退出？", message(dialog()));
        // Cancelling must leave the page open, so waitFor is expected to time out after 500 ms
        // with the dialog closed and the activity not finishing.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(AppHost.waitFor(() -> dialog().isShowing() || page.isFinishing(), 500));
    }

    @Test
    public void answerAQuestionPostsItAndReloadsTheCards() throws Exception {
        AnswerQuestionActivity answer = (AnswerQuestionActivity) share(R.id.iv_answer_question);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(answer).contains("怎样让内向的学生在课堂上发言？"), 5000));
        // The top card is the stack's last child; its answer button opens the edit panel.
        answer.mCardStack.getChildAt(answer.mCardStack.getChildCount() - 1).findViewById(R.id.tv_answer).performClick();
        assertEquals(View.VISIBLE, answer.rl_root_edit.getVisibility());
        answer.tv_ok.performClick();
        // An empty answer is caught on the device. Two spaces pass that check and reach the
        // server, which refuses them.
        assertEquals("请输入内容", toast());
        type(answer.edit_answer, "  ");
        answer.tv_ok.performClick();
        assertTrue(AppHost.waitFor(() -> "问题不存在或回答为空".equals(toast()), 5000));
        // Cleared first because type appends.
        answer.edit_answer.setText("");
        // The emoji is filtered out, as the stored answer read back at the end shows.
        type(answer.edit_answer, "多给他小组内发言的机会😀");
        answer.tv_ok.performClick();

        assertTrue(AppHost.waitFor(() -> "回答成功".equals(toast()), 5000));
        assertEquals(View.GONE, answer.rl_root_edit.getVisibility());
        assertEquals(answer.getString(R.string.dialog_huidawenti), popupText(R.id.tv_content));
        // After the only question is answered, the reloaded stack shows the empty message.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(answer).contains("当前没有问题需要回答哦"), 5000));
        // Reads the stored answer straight through the service for the parent's id "2", bypassing
        // the UI.
        assertEquals("多给他小组内发言的机会", RetrofitClient.createApi(Neo4jService.class).feedback("2", 1).execute()
                .body().getContent().get(0).getAnswer());
    }
}
