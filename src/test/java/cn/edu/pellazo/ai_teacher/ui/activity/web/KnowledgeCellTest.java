/*
 * Robolectric tests for how knowledge pages add cards to the open chat. `setUp` signs in and opens
 * the main chat screen; the other activities are then started from it. `chatShows` scans the chat
 * list adapter for an item of a given type whose knowledge object has a given id. The first test
 * hands case JSON to the map page and invokes the page's JavaScript bridge. The second follows
 * knowledge links inside the cell page and checks that no card is added twice. The third only
 * checks that the compose screen has an action bar.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.web;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import cn.edu.pellazo.ai_teacher.AppHost;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.adapter.MainIMAdapter;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.ui.activity.MainActivity;
import cn.edu.pellazo.ai_teacher.ui.activity.learn.ComposeCaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The knowledge map and the knowledge-cell page put knowledge cards into the open chat. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeCellTest {
    /**
     * The main chat activity opened in `setUp`. It is the context for the other screens' intents
     * and the owner of the list whose cards are counted.
     */
    private Activity chat;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer(0);
        AppHost.signIn("13800000001", "Teacher123");
        chat = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.TAG, 1));
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private MainIMAdapter chatAdapter() {
        RecyclerView list = chat.findViewById(R.id.activity_main_im_recycler);
        return (MainIMAdapter) list.getAdapter();
    }

    /**
     * Items without a knowledge object are skipped, so they never match any id.
     */
    private boolean chatShows(int itemType, String koId) {
        for (BaseIMEntity item : chatAdapter().getData()) {
            if (item.getItemType() == itemType && item.getKo() != null && koId.equals(item.getKo().getId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void mapHandsTheCasesToThePageAndATappedNodeBecomesAKnowledgeCard() throws Exception {
        Activity map = AppHost.open(new Intent(chat, MapWebActivity.class).putExtra("caseJson", "[{\"id\":\"k001\",\"name\":\"it's\"}]"));
        WebView webView = ((cn.edu.pellazo.ai_teacher.view.ProgressWebView) map.findViewById(R.id.activity_map_web)).getWebView();
        ShadowWebView page = shadowOf(webView);
        // The map first loads its local asset page, and the case data is passed only after that
        // page finishes.
        assertEquals("file:///android_asset/map.html", page.getLastLoadedUrl());

        page.getWebViewClient().onPageFinished(webView, "file:///android_asset/map.html");
        // The apostrophe in "it's" reaches the page as `\'`, so the JSON can sit inside the
        // single-quoted argument of `myGraph`.
        assertEquals("javascript:myGraph('[{\"id\":\"k001\",\"name\":\"it\\'s\"}]')", page.getLastLoadedUrl());

        // Robolectric keeps the objects added with `addJavascriptInterface` under their names.
        // `chartId` is looked up by reflection and made accessible because the bridge's class is
        // not visible to the test.
        Object bridge = page.getJavascriptInterface("sendId");
        Method chartId = bridge.getClass().getMethod("chartId", String.class);
        chartId.setAccessible(true);
        chartId.invoke(bridge, "k001");
        // A tapped node becomes a chat item of type 5, and the map activity finishes itself.
        assertTrue(AppHost.waitFor(() -> chatShows(5, "k001"), 5000));
        assertTrue(map.isFinishing());
    }

    @Test
    public void cellPageGetsItsStyleAndFollowsKnowledgeLinksOnce() throws Exception {
        Intent intent = new Intent(chat, LcellWebActivity.class).putExtra("id", "k001").putExtra("type", 5);
        Activity cell = AppHost.open(intent);
        WebView webView = ((cn.edu.pellazo.ai_teacher.view.ProgressWebView) cell.findViewById(R.id.activity_lcell_web)).getWebView();
        ShadowWebView page = shadowOf(webView);
        // The page opens through a URL whose `continue` parameter names `/ko/k001`; the failure
        // message shows the full URL.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().endsWith("&continue=/ko/k001"));
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        // On page finished, the activity injects its style sheet as a `javascript:` function.
        assertTrue(page.getLastLoadedUrl().startsWith("javascript:(function() {"));  // the page's style sheet

        // A followed `/ko/<id>` link, here with a trailing slash, becomes a chat item of type 6
        // for that id.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "http://app.example:80/ko/k002/");
        assertTrue(AppHost.waitFor(() -> chatShows(6, "k002"), 5000));
        // Cards are counted after the first link's card appears, so later additions show as a
        // change in size.
        int cards = chatAdapter().getData().size();
        // The same id without the trailing slash, and the page's own id, must each add nothing.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "http://app.example:80/ko/k002");
        page.getWebViewClient().shouldOverrideUrlLoading(webView, "http://app.example:80/ko/k001");
        // The condition is never true, so this only spends the 500 wait to give any late card time
        // to arrive; its result is ignored.
        AppHost.waitFor(() -> false, 500);
        assertEquals(cards, chatAdapter().getData().size());
    }

    @Test
    public void composeCaseOpensWithItsToolbar() throws Exception {
        Activity compose = AppHost.open(new Intent(chat, ComposeCaseActivity.class));
        // A non-null action bar shows that the compose screen set one up when it opened.
        assertNotNull(((android.support.v7.app.AppCompatActivity) compose).getSupportActionBar());
    }
}
