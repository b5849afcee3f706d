/*
 * Covers the case detail screen, CaseInfoActivity, opened by id against the local server for a
 * signed-in teacher. Tests reach it through open(), or from a search in the case list. They check
 * the shown fields, highlighting of the search words, expand and full-screen text, collecting with
 * its one-second guard, two-bar rating, comment checks and posting, and that the loaded entity
 * serializes. Toast text is read through toastAfter, which clears the shadow toast before acting
 * so only new toasts count.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.CaseInfoEntity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.CaseResourceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CaseInfoActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        // Clearing toasts here keeps one left by a previous test from satisfying a wait.
        ShadowToast.reset();
        AppHost.signIn("13800000001", "Teacher123");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Opens a case as the chat and the collections do and waits for its detail, rating state and comments. */
    private void open(String id) throws Exception {
        screen = AppHost.open(new Intent(app, CaseInfoActivity.class).putExtra("id", id));
        // The test treats a set comments adapter as the sign that loading is done. The waitFor
        // result is ignored, so a timeout shows up only in later assertions.
        AppHost.waitFor(() -> comments() != null, 5000);
    }

    private RecyclerView.Adapter comments() {
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clearing first means a toast from before the action cannot end the wait. If no toast comes
     * within 5 s, the method returns null.
     */
    private String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks child count - 1 of the bar, so star(bar, 4) taps the fourth star. The bar is expected
     * to hold one child view per star.
     */
    private void star(int bar, int count) {
        ((ViewGroup) screen.findViewById(bar)).getChildAt(count - 1).performClick();
    }

    @Test
    public void detailFromTheListShowsTheCaseWithTheSearchWordsAndCountsTheView() throws Exception {
        Activity list = AppHost.open(new Intent(app, CaseResourceActivity.class));
        ((EditText) list.findViewById(R.id.learn_case_search_view)).setText("打人 单亲");
        list.findViewById(R.id.learn_case_search_button).performClick();
        RecyclerView rows = list.findViewById(R.id.learn_case_recycler_view);
        // the first page of all cases may still be showing: wait for the search's two
        assertTrue(AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2
                && AppHost.screen(list).contains("浏览 \n  120\n"), 5000));
        // Opening the first row records a view. The count is read again at the end, after a fresh
        // search.
        rows.getChildAt(0).findViewById(R.id.learn_resource_case_box).performClick();
        screen = AppHost.follow(list, 3000);
        AppHost.waitFor(() -> comments() != null, 5000);

        assertEquals("小明上课总是打同学", text(R.id.case_title));
        assertEquals("男", text(R.id.case_sex));
        assertEquals("身体攻击", text(R.id.case_problem_behavior));
        assertEquals("单亲家庭", text(R.id.case_external_factor));
        assertEquals("说服教育法、与家长沟通", text(R.id.case_method));
        assertFalse(screen.findViewById(R.id.ic_collect).isSelected());
        Spanned content = (Spanned) ((TextView) screen.findViewById(R.id.case_content)).getText();
        // The search was 打人 单亲. The content must carry exactly one coloured span, starting at the
        // first 打人, in 0xFFFF7E19.
        ForegroundColorSpan[] spans = content.getSpans(0, content.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(content.toString().indexOf("打人"), content.getSpanStart(spans[0]));
        assertEquals(0xFFFF7E19, spans[0].getForegroundColor());
        Spanned explain = (Spanned) ((TextView) screen.findViewById(R.id.case_anlijiedu)).getText();
        spans = explain.getSpans(0, explain.length(), ForegroundColorSpan.class);
        // In the explanation, the first span must start at the first 单亲.
        assertEquals(explain.toString().indexOf("单亲"), explain.getSpanStart(spans[0]));

        TextView more = screen.findViewById(R.id.checkbox);
        // The expand toggle is shown for this long content, and each click flips its label between
        // 收起 and 展开.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals("收起", more.getText().toString());
        more.performClick();
        assertEquals("展开", more.getText().toString());
        screen.findViewById(R.id.ll_content).performClick();            // the text in full screen
        Activity full = AppHost.follow(screen, 1000);
        Spanned whole = (Spanned) ((TextView) full.findViewById(R.id.tv_content)).getText();
        // The full-screen page must carry the same text, with the same single highlight at 打人 in
        // the same colour.
        assertEquals(content.toString(), whole.toString());
        spans = whole.getSpans(0, whole.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(whole.toString().indexOf("打人"), whole.getSpanStart(spans[0]));
        assertEquals(0xFFFF7E19, spans[0].getForegroundColor());
        // Tapping anywhere on the full-screen root closes that page.
        full.findViewById(R.id.rl_root).performClick();
        assertTrue(full.isFinishing());

        // The detail is finished first, so its toasts cannot mix in. Id c999 gives the
        // load-failure toast on setup.
        screen.finish();
        assertEquals("加载信息失败", toastAfter(() -> Robolectric.buildActivity(CaseInfoActivity.class,
                new Intent(app, CaseInfoActivity.class).putExtra("id", "c999")).setup()));
        // Searching again reloads the rows. The first case's count going from 120 to 121 shows
        // that opening its detail recorded one view.
        list.findViewById(R.id.learn_case_search_button).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(list).contains("浏览 \n  121\n"), 5000));
    }

    @Test
    public void theExplanationOpensToItsOwnLineCount() throws Exception {
        open("c006");                                           // eight lines of explanation, five of content
        TextView explain = screen.findViewById(R.id.case_anlijiedu);
        TextView content = screen.findViewById(R.id.case_content);
        int lines = explain.getLineCount();
        // c006 is chosen because its explanation wraps to more lines than its content, so the two
        // toggles can be told apart.
        assertTrue(lines > content.getLineCount());
        TextView more = screen.findViewById(R.id.checkbox2);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals("收起", more.getText().toString());
        // Expanding sets maxLines to the explanation's own line count, not the content's, and
        // collapsing returns to 4.
        assertEquals(lines, explain.getMaxLines());
        more.performClick();
        assertEquals(4, explain.getMaxLines());
    }

    @Test
    public void collectAndUncollectWithTheOneSecondGuard() throws Exception {
        open("c002");
        View icon = screen.findViewById(R.id.ic_collect);
        assertEquals("收藏成功", toastAfter(icon::performClick));
        assertTrue(icon.isSelected());
        // A second click within a second gets the too-frequent toast, and the icon stays selected,
        // so the collect state did not change.
        assertEquals("操作太频繁啦，慢点试试", toastAfter(icon::performClick));
        assertTrue(icon.isSelected());

        open("c002");                                           // stored for this user
        assertTrue(screen.findViewById(R.id.ic_collect).isSelected());
        assertEquals("取消成功", toastAfter(screen.findViewById(R.id.ic_collect)::performClick));
        // Reopening after the uncollect shows the icon cleared, so the removal was stored as well.
        open("c002");
        assertFalse(screen.findViewById(R.id.ic_collect).isSelected());
    }

    @Test
    public void ratingNeedsBothBarsAndAStoredRatingLocksThem() throws Exception {
        open("c003");
        View post = screen.findViewById(R.id.btn_post_star);
        // Posting with no stars, and then with only the first bar set, both give the
        // incomplete-rating toast: both bars are required.
        assertEquals("请先评星完整", toastAfter(post::performClick));
        star(R.id.ratingbar1, 4);
        // Four stars on the first bar label it 合理.
        assertEquals("合理", text(R.id.ratingbar1_tag));
        assertEquals("请先评星完整", toastAfter(post::performClick));
        star(R.id.ratingbar2, 5);
        assertEquals("评价成功", toastAfter(post::performClick));
        // A successful post hides the post button.
        assertEquals(View.GONE, post.getVisibility());

        open("c003");                                           // the stored rating comes in its own answer
        // The open() wait covers only the comments, so the hidden button is polled for separately.
        assertTrue(AppHost.waitFor(() -> screen.findViewById(R.id.btn_post_star).getVisibility() == View.GONE, 5000));
        assertEquals("合理", text(R.id.ratingbar1_tag));
        assertEquals("非常匹配", text(R.id.ratingbar2_tag));
        // A stored rating locks the bars. Tapping one star leaves the first bar's label at 合理.
        star(R.id.ratingbar1, 1);
        assertEquals("合理", text(R.id.ratingbar1_tag));

        AppHost.signIn("13800000002", "Parent4567");            // another user has not rated it
        open("c003");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_post_star).getVisibility());
    }

    @Test
    public void commentIsCheckedSentAndListed() throws Exception {
        open("c004");
        assertEquals(0, comments().getItemCount());
        EditText box = screen.findViewById(R.id.edit_content);
        assertEquals("请先输入内容", toastAfter(screen.findViewById(R.id.btn_send)::performClick));
        // Text containing an emoji leaves the box empty: the whole input is rejected, not just the
        // emoji.
        box.setText("好\uD83D\uDE00");
        assertEquals("", box.getText().toString());
        // 500 characters fill the box, and an appended 501st is dropped, so the limit is 500.
        char[] full = new char[500];
        Arrays.fill(full, '好');
        box.setText(new String(full));
        box.append("多");
        assertEquals(500, box.getText().length());

        box.setText("");
        box.setText("先谈心再约定，很有用");
        assertEquals("评论成功", toastAfter(screen.findViewById(R.id.btn_send)::performClick));
        AppHost.waitFor(() -> comments().getItemCount() == 1, 5000);
        // After posting, the box is emptied. The new row shows the commenter's name, today's date
        // as yyyy-MM-dd in the CHINA locale, and the comment text.
        assertEquals("", box.getText().toString());
        assertTrue(AppHost.screen(screen).contains("王老师\n  " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())
                + "\n  先谈心再约定，很有用\n"));
    }

    @Test
    public void loadedDetailWithItsAbstractSerializes() throws Exception {
        open("c002");
        // solrCase is read straight from the activity. Writing it to a throwaway
        // ObjectOutputStream throws NotSerializableException if any part of it, its abstract
        // included, cannot be serialized.
        CaseInfoEntity detail = ((CaseInfoActivity) screen).solrCase;
        assertEquals("女", detail.getAbstruct_info().getSex());
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail);
    }
}
