/*
 * Tests the case centre: the case list with keyword search and paging, a failed load-more, grey
 * titles for viewed cases, the empty view, and the category filter tab. Most tests enter through
 * the home tile via openFromHome. It waits until the list has rows and the category tags in
 * AiTeacherApplication.mPareList are loaded; setUp clears that static before each test. Pulls are
 * made by calling the SwipyRefreshLayout's private listener through reflection, and categories are
 * chosen by item clicks on each row's GridView.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cn.edu.pellazo.ai_teacher.AiTeacherApplication;
import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.fragment.YurenCaseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CaseResourceActivityTest {
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AiTeacherApplication.mPareList = null;
        ShadowToast.reset();
        AppHost.signIn("13800000001", "Teacher123");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The case centre as the home screen opens it, with its first list loaded. */
    private void openFromHome() throws Exception {
        Activity home = AppHost.follow(AppHost.launch(), 3000);
        home.findViewById(R.id.rl_anlizhongxin).performClick();
        screen = AppHost.follow(home, 3000);
        AppHost.waitFor(() -> rows(R.id.learn_case_recycler_view) > 0 && AiTeacherApplication.mPareList != null, 5000);
    }

    private int rows(int list) {
        RecyclerView view = screen.findViewById(list);
        // Returns 0 while no adapter is set, so polling can start before the list is built.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private void search(String text, boolean enter) {
        ((EditText) screen.findViewById(R.id.learn_case_search_view)).setText(text);
        if (enter) {
            // Enter on the field and the search button are two routes to a search, and search()
            // lets each test pick one.
            screen.findViewById(R.id.learn_case_search_view).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        } else {
            screen.findViewById(R.id.learn_case_search_button).performClick();
        }
    }

    private void pull(SwipyRefreshLayoutDirection direction) throws Exception {
        // mListener is the library's private refresh listener. Calling its onRefresh acts as the
        // pull gesture: BOTTOM loads more and TOP refreshes.
        Field listener = SwipyRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(R.id.learn_case_srl))).onRefresh(direction);
    }

    private void check(GridView grid, int position) {
        // The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private GridView category(int row) {
        RecyclerView list = screen.findViewById(R.id.rv_class_seach);
        // Each row of the category list holds a GridView of that category's tags, with row 0 being
        // the first category.
        return list.getChildAt(row).findViewById(R.id.grid_view);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void keywordSearchListsTheMatchesAndPagesToTheEnd() throws Exception {
        openFromHome();
        // The first page of all cases shows 6 rows.
        assertEquals(6, rows(R.id.learn_case_recycler_view));

        search("打架 骂人", true);
        // Two words and the space between them make 5 characters, shown against the 200 limit.
        assertEquals("5/200", text(R.id.edit_tag_count));
        AppHost.waitFor(() -> rows(R.id.learn_case_recycler_view) == 2, 5000);
        String shown = AppHost.screen(screen);
        assertTrue(shown, shown.contains("小明上课总是打同学\n  湖北省\n  浏览 \n  120") && shown.contains("爱骂人的小芳"));

        // With both matches already shown, pulling up finds no further page. It gives the
        // all-loaded toast and leaves 2 rows.
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.waitFor(() -> "内容已全部加载".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("内容已全部加载", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(R.id.learn_case_recycler_view));

        search("骂人", false);
        AppHost.waitFor(() -> rows(R.id.learn_case_recycler_view) == 1, 5000);
        // Refreshing from the top repeats the current search for 骂人, so after 500 ms the list
        // still holds its single match rather than all cases.
        pull(SwipyRefreshLayoutDirection.TOP);
        AppHost.waitFor(() -> false, 500);
        assertEquals(1, rows(R.id.learn_case_recycler_view));
    }

    @Test
    public void aFailedLoadMoreAsksTheSamePageAgain() throws Exception {
        openFromHome();
        // page is read by reflection to see where paging stands after the failure.
        Field page = YurenCaseFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        YurenCaseFragment list = ((CaseResourceActivity) screen).yurenCaseFragment;
        // With the server down, load-more gets the network-failure toast and the 6 rows already
        // shown are kept.
        AppHost.serverDown();
        ShadowToast.reset();
        pull(SwipyRefreshLayoutDirection.BOTTOM);
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page.getInt(list));                    // the next pull asks page 2 again
        assertEquals(6, rows(R.id.learn_case_recycler_view));
    }

    @Test
    public void viewedTitlesTurnGreyAndAnUnviewedCaseKeepsItsColour() throws Exception {
        openFromHome();
        RecyclerView list = screen.findViewById(R.id.learn_case_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {   // the teacher opens every case but 小芳's
            TextView title = list.getChildAt(i).findViewById(R.id.learn_resource_case_title);
            if (!title.getText().toString().equals("爱骂人的小芳")) {
                list.getChildAt(i).performClick();
                // A clicked row's title turns 0xFF999999 straight away.
                assertEquals(0xFF999999, title.getCurrentTextColor());
            }
        }

        search("打架 骂人", false);                        // the rows are shown again for the two matches
        AppHost.waitFor(() -> rows(R.id.learn_case_recycler_view) == 2, 5000);
        // The extra 300 ms lets the rebinding settle before the colour is read. The unopened case
        // must keep 0xFF333333, with no grey carried over from another row.
        AppHost.waitFor(() -> false, 300);
        TextView title = list.getChildAt(1).findViewById(R.id.learn_resource_case_title);
        assertEquals("爱骂人的小芳", title.getText().toString());
        assertEquals(0xFF333333, title.getCurrentTextColor());
    }

    @Test
    public void noResultShowsTheEmptyViewAndAnEmptyQueryListsAll() throws Exception {
        openFromHome();
        search("宇宙飞船", false);
        // No match shows rl_none, hides the list and leaves it with 0 rows.
        AppHost.waitFor(() -> screen.findViewById(R.id.rl_none).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, screen.findViewById(R.id.learn_case_recycler_view).getVisibility());
        assertEquals(0, rows(R.id.learn_case_recycler_view));

        // The clear control empties the field, resets the counter to 0/200 and hides itself.
        screen.findViewById(R.id.tv_seach_clear).performClick();
        assertEquals("0/200", text(R.id.edit_tag_count));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_seach_clear).getVisibility());
        // An empty query is still searched and brings back all 6 cases.
        search("", false);
        AppHost.waitFor(() -> rows(R.id.learn_case_recycler_view) == 6, 5000);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_none).getVisibility());
    }

    @Test
    public void categoryTagsFindTheirCasesOrSayThereAreNone() throws Exception {
        openFromHome();
        // ck2 opens the category tab. Its panel ll_root2 must show 攻击行为 first, followed by its
        // three tags.
        screen.findViewById(R.id.ck2).performClick();
        AppHost.waitFor(() -> false, 300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_root2).getVisibility());
        assertEquals("攻击行为", AiTeacherApplication.mPareList.get(0).getType());
        assertTrue(AppHost.screen(screen).contains("攻击行为\n  身体攻击\n  语言攻击\n  关系攻击\n  违纪行为"));

        check(category(0), 0);                      // 身体攻击
        check(category(0), 1);                      // 语言攻击: either behaviour
        // OK runs the filtered search and opens CaseClassResultActivity listing the two matching
        // cases.
        screen.findViewById(R.id.tv_ok).performClick();
        Activity result = AppHost.follow(screen, 5000);
        assertTrue(result instanceof CaseClassResultActivity);
        String shown = AppHost.screen(result);
        assertTrue(shown, shown.contains("小明上课总是打同学") && shown.contains("爱骂人的小芳"));
        assertEquals(2, ((RecyclerView) result.findViewById(R.id.recycler)).getAdapter().getItemCount());

        check(category(1), 1);                      // 课堂外不守纪律行为 as well: no case has both kinds
        // With this combination the OK tap ends in the no-cases toast.
        screen.findViewById(R.id.tv_ok).performClick();
        AppHost.waitFor(() -> "该分类暂无案例".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("该分类暂无案例", ShadowToast.getTextOfLatestToast());

        // Reset unchecks the tags, and OK with nothing checked lists all 6 cases.
        screen.findViewById(R.id.tv_reset).performClick();
        AppHost.waitFor(() -> false, 300);
        assertFalse(category(0).getChildAt(0).findViewById(R.id.tv_name).isSelected());
        screen.findViewById(R.id.tv_ok).performClick();
        result = AppHost.follow(screen, 5000);
        assertEquals(6, ((RecyclerView) result.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void categoryTabWithoutTagsSaysSo() throws Exception {
        // The screen is opened directly instead of from home, with mPareList cleared in setUp.
        // Tapping the category tab gives the tag-load failure toast, and the panel stays hidden.
        screen = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), CaseResourceActivity.class));
        screen.findViewById(R.id.ck2).performClick();
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        assertEquals("获取案例筛选标签失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_root2).getVisibility());
    }
}
