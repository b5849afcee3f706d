/*
 * Robolectric tests that drive the data hub and its three chart screens, and check what each chart
 * WebView is told to draw. `setUp` starts the server and signs in before every test, and
 * `tearDown` stops it afterwards. `tap` clicks a view and opens whatever activity that click
 * started. `loaded` waits until a chart's inner WebView has loaded a given page, then fires the
 * page-finished callback by hand. After that, each test reads the `javascript:` URL or the last
 * evaluated script that the activity produced in response. `chips` reads the labels of the level
 * buttons on the factor screen, so the tests can follow which levels are offered after each tap.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.MainActivity;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data hub and its three chart screens. */
@RunWith(RobolectricTestRunner.class)
public class DataChartsTest {

    /**
     * Runs before every test, so each test begins with the server started and the account signed
     * in; `tearDown` stops the server again after each test.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AppHost.signIn("13800000001", "Teacher123");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Robolectric only records started activities rather than launching them, so the recorded
     * intent is handed to `AppHost.open`. `getNextStartedActivity` removes the intent it returns,
     * so successive taps on the same hub each see only their own start.
     */
    private static Activity tap(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return AppHost.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The page's URL once it is loaded; then the page-finished callback, as the WebView would fire it. */
    private static ShadowWebView loaded(View progressWebView, String url) {
        // The screens hold a `ProgressWebView`, and the shadow can only be taken of the plain
        // WebView inside it.
        WebView web = ((ProgressWebView) progressWebView).getWebView();
        ShadowWebView page = shadowOf(web);
        // The URL can be set after the activity is already open, so this polls with a 5000 limit
        // and fails the test if the page never reaches the expected URL.
        assertTrue(AppHost.waitFor(() -> url.equals(page.getLastLoadedUrl()), 5000));
        // Robolectric's shadow WebView never loads pages or fires client callbacks itself. The
        // test calls `onPageFinished` on the activity's own client, which is where the screens
        // send their chart data, read back afterwards through the returned shadow.
        page.getWebViewClient().onPageFinished(web, url);
        return page;
    }

    /** The chart data handed to show_chart("<json>"): dimension name and case total. */
    private static String chart(ShadowWebView page) {
        // Expects a script of the form `show_chart("...")`. Cutting off the leading `show_chart(`
        // and the final `)` leaves a JSON string literal, which Gson unquotes into the chart's own
        // JSON text. For example, a chart named 身体攻击 with total 1 gives "身体攻击 1".
        String js = page.getLastEvaluatedJavascript();
        // Before any script has been evaluated there is nothing to read, so pollers comparing
        // against this result simply see a mismatch.
        if (js == null) {
            return null;
        }
        String json = new Gson().fromJson(js.substring("show_chart(".length(), js.length() - 1), String.class);
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        return o.get("name").getAsString() + " " + o.get("total").getAsInt();
    }

    private static List<String> chips(ViewGroup row) {
        List<String> out = new ArrayList<>();
        // A row that has children is taken to wrap its chips in its first child. An empty row is
        // read as itself, and since it has no children the result is an empty list, which the last
        // test relies on.
        ViewGroup chips = row.getChildCount() == 0 ? row : (ViewGroup) row.getChildAt(0);
        for (int i = 0; i < chips.getChildCount(); i++) {
            // Each chip's label sits in its `R.id.tv_leve` text view.
            out.add(((TextView) chips.getChildAt(i).findViewById(R.id.tv_leve)).getText().toString());
        }
        return out;
    }

    @Test
    public void drawerHubOpensTheThreeChartsAndTheFocusChartIsCalled() throws Exception {
        // The main screen is opened with `TAG` set to 1, and the hub is reached from its
        // `activity_main_data` button.
        Activity chat = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAG, 1));
        Activity hub = tap(chat, R.id.activity_main_data);
        assertTrue(hub instanceof DataActivity);
        // All three taps are made on the same hub, so each check depends on the hub staying the
        // activity whose views are clicked.
        assertTrue(tap(hub, R.id.data_visua_number) instanceof DataVisuaNumberActivity);
        assertTrue(tap(hub, R.id.data_visua_relation) instanceof DataVisualizationActivity);
        Activity focus = tap(hub, R.id.data_visua_attention);
        assertTrue(focus instanceof DataVisualizationYurenActivity);
        // After the focus page finishes, the activity loads `show_chart()` with no argument, so no
        // case data travels in the URL for this chart.
        ShadowWebView page = loaded(focus.findViewById(R.id.data_visualization), "http://charts.example:80/html/data_1.html");
        assertEquals("javascript:show_chart()", page.getLastLoadedUrl());
    }

    @Test
    public void statisticsTabsShowTheCaseCountsOfEachDimension() throws Exception {
        DataVisuaNumberActivity stats = (DataVisuaNumberActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DataVisuaNumberActivity.class));
        ShadowWebView pb = loaded(stats.findViewById(R.id.data_visual_number_pb_webview), "http://aiteacher.example:80/html/data_2.html");
        // The problem-behaviour tab shows one name/value pair per group, in this order, handed to
        // `show_chart` as a single-quoted JSON array.
        assertEquals("javascript:show_chart('[{\"name\":\"攻击行为\",\"value\":2},{\"name\":\"违纪行为\",\"value\":2},"
                + "{\"name\":\"学习问题\",\"value\":1},{\"name\":\"退缩行为\",\"value\":1},"
                + "{\"name\":\"情绪问题\",\"value\":0},{\"name\":\"其他问题\",\"value\":0}]')", pb.getLastLoadedUrl());

        // Tapping the external-environment tab moves the pager to page 1 and changes the
        // explanatory tag text.
        stats.tv_ee.performClick();
        assertEquals(1, stats.viewPager.getCurrentItem());
        assertEquals("占比越大表示该维度对问题行为的影响越大", stats.tvTag.getText().toString());
        // Each tab has its own WebView, so each one must be loaded and finished separately before
        // its chart call appears.
        ShadowWebView ee = loaded(stats.findViewById(R.id.data_visual_number_ee_webview), "http://aiteacher.example:80/html/data_2.html");
        assertEquals("javascript:show_chart('[{\"name\":\"家庭结构\",\"value\":4},{\"name\":\"儿童类型\",\"value\":1},"
                + "{\"name\":\"教养方式\",\"value\":3}]')", ee.getLastLoadedUrl());

        stats.tv_pf.performClick();
        assertEquals(2, stats.viewPager.getCurrentItem());
        ShadowWebView pf = loaded(stats.findViewById(R.id.data_visual_number_pf_webview), "http://aiteacher.example:80/html/data_2.html");
        // Only the first item of the personal-factor chart is checked; the message includes the
        // full URL if the check fails.
        assertTrue(pf.getLastLoadedUrl(), pf.getLastLoadedUrl().startsWith("javascript:show_chart('[{\"name\":\"基本需求\",\"value\":6}"));
        // Switching back to the first tab restores its own tag text.
        stats.tv_pb.performClick();
        assertEquals("占比越大表示学生出现该问题行为的次数越多", stats.tvTag.getText().toString());
    }

    @Test
    public void factorChartFollowsTheChosenLevels() throws Exception {
        DataVisualizationActivity factors = (DataVisualizationActivity) AppHost.open(new Intent(RuntimeEnvironment.getApplication(), DataVisualizationActivity.class));
        // The factor chart is drawn through `evaluateJavascript`, not through a loaded URL, so it
        // is read with `chart` instead of `getLastLoadedUrl`.
        ShadowWebView page = loaded(factors.webView, "http://charts.example:80/html/data_4.html");
        assertEquals(Arrays.asList("攻击行为", "违纪行为", "学习问题", "退缩行为", "情绪问题", "其他问题"), chips(factors.ll_leve2));
        assertEquals(Arrays.asList("身体攻击", "语言攻击", "关系攻击"), chips(factors.ll_leve3));
        // At first the chart shows the first level-3 item under the first level-2 item of the
        // first tab: 身体攻击 with one case.
        assertTrue(AppHost.waitFor(() -> "身体攻击 1".equals(chart(page)), 5000));

        // Switching tabs replaces both rows. Level 3 becomes the children of the first level-2
        // item, 家庭结构.
        factors.tv_ee.performClick();
        assertTrue(AppHost.waitFor(() -> chips(factors.ll_leve3).equals(Arrays.asList("核心家庭", "单亲家庭", "重组家庭", "寄养家庭")), 5000));
        assertEquals(Arrays.asList("家庭结构", "儿童类型", "教养方式"), chips(factors.ll_leve2));
        ((ViewGroup) factors.ll_leve3.getChildAt(0)).getChildAt(1).findViewById(R.id.tv_leve).performClick();
        // The second level-3 chip (单亲家庭) has just been tapped. Its chart is expected only after
        // another page-finished callback, which the test fires by hand for the page's current URL.
        page.getWebViewClient().onPageFinished(factors.webView.getWebView(), page.getLastLoadedUrl());
        assertTrue(AppHost.waitFor(() -> "单亲家庭 2".equals(chart(page)), 5000));

        factors.tv_pf.performClick();                        // 性格特点 has no level 3: the chart is of it alone
        assertTrue(AppHost.waitFor(() -> chips(factors.ll_leve2).contains("性格特点"), 5000));
        // the first level-2 item's own level 3 arrives before the tap, so the tap's request is the only one open
        assertTrue(AppHost.waitFor(() -> chips(factors.ll_leve3).equals(Arrays.asList("缺乏安全感", "不善于情绪控制", "家庭亲情缺乏",
                "受关注度的缺失", "信心不足", "自尊受挫", "友谊支援缺乏", "爱情关系受挫", "认知需要不匹配", "缺乏适当的引导", "病理问题", "认知偏差")), 5000));
        ((ViewGroup) factors.ll_leve2.getChildAt(0)).getChildAt(3).findViewById(R.id.tv_leve).performClick();
        // The fourth level-2 chip, 性格特点, has no level 3, so the row is left with no children and
        // `chips` reads it as empty.
        assertTrue(AppHost.waitFor(() -> chips(factors.ll_leve3).isEmpty(), 5000));
        // With no level 3 chosen, the chart names the level-2 item itself, and its total is 0.
        page.getWebViewClient().onPageFinished(factors.webView.getWebView(), page.getLastLoadedUrl());
        assertTrue(AppHost.waitFor(() -> "性格特点 0".equals(chart(page)), 5000));
    }
}
