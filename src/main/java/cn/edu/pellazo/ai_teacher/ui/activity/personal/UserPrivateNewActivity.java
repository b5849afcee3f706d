/*
 * Shows one of several fixed web pages in a WebView, picked by an int extra stored under
 * INTENTTAG, and lets a page's video play full screen in landscape. onCreate sets up the toolbar
 * and calls initViewAction, which configures the WebView, loads the URL for the tag and installs a
 * WebChromeClient. That client moves a video's custom view into the mLayout frame and switches
 * orientation, and onConfigurationChanged then toggles the full-screen flags and the toolbar.
 * onPause and onResume forward to the WebView, and onDestroy clears cookies and cache before
 * destroying it.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;

/*
网页展示界面（隐私政策，用户须知，视频，banner 页面）
 */
public class UserPrivateNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound from the layout; onConfigurationChanged hides it in landscape and shows it again in
     * portrait.
     */
    @BindView(R.id.learn_if_toolbar)
    Toolbar learnIfToolbar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_private;
    }

    /**
     * Puts no tag in the Intent, so initViewAction falls back to the PRIVATE page.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserPrivateNewActivity.class);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        learnIfToolbar.setTitle("");
        setSupportActionBar(learnIfToolbar);
        initViewAction();
    }

    /**
     * Null until initViewAction runs, which is why the pause and resume handlers check it first.
     */
    private WebView webView;
    /**
     * Each URL belongs to one tag constant, and only the switch in initViewAction reads them.
     */
    private String strPrivateURL = "http://app-prod.example:80/file/private.html";
    private String strUserURL = "http://app-prod.example:80/file/user.html";
    private String strVideoURL = "http://app-test.example:8080/html/fileShow/product_video.html";
    private String strBanner2URL = "http://app-test.example:8080/html/fileShow/banner2.html";
    private String strBanner3URL = "http://app-test.example:8080/html/fileShow/banner3.html";
    private String strBanner4URL = "http://app-test.example:8080/html/fileShow/banner4.html";

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the WebView suspends its page work while the activity is hidden; exceptions are
        // only logged so they cannot interrupt the lifecycle call.
        try {
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed in onResume, so it resumes after every onPause.
        try {
            if (webView != null) {
                webView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are the INTENTTAG values, which the switch in initViewAction loads.
     */
    public static final int PRIVATE = 1;    //隐私政策
    public static final int USER = 2;   //用户须知
    public static final int VIDEO = 3;  //视频
    public static final int banner2 = 4;
    public static final int banner3 = 5;
    public static final int banner4 = 6;
    /**
     * Extra key shared by startIntent, which writes the tag, and initViewAction, which reads it.
     */
    public static String INTENTTAG = "tag";   //传值tag

    private void initViewAction() {

        webView = (WebView) findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript is on so the pages and the video player can run scripts; a hardware layer is
        // used for drawing, and LOAD_NO_CACHE makes each load fetch from the network instead of
        // the cache.
        settings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        Intent intent = getIntent();
        // A missing extra defaults to PRIVATE; a value outside 1 to 6 matches no case, so for
        // example tag 7 loads nothing and the WebView stays blank.
        int tag = intent.getIntExtra(INTENTTAG, PRIVATE);
        switch (tag) {
            case PRIVATE:
                webView.loadUrl(strPrivateURL);
                break;
            case USER:
                webView.loadUrl(strUserURL);
                break;
            case VIDEO:
                webView.loadUrl(strVideoURL);
                break;
            case banner2:
                webView.loadUrl(strBanner2URL);
                break;
            case banner3:
                webView.loadUrl(strBanner3URL);
                break;
            case banner4:
                webView.loadUrl(strBanner4URL);
            default:
                break;
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // if a view already exists then immediately terminate the new one
                super.onShowCustomView(view, callback);
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // The view and callback are kept so onHideCustomView can later remove the view and
                // tell the WebView it has been hidden.
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = callback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                // Raises the frame above the WebView in its parent so the video covers the page.
                mLayout.bringToFront();
                //横屏显示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Only acts while a custom view is showing, so a hide call with nothing shown does
                // nothing.
                if (mCustomView != null) {
                    mCustomView.setVisibility(View.GONE);
                    mLayout.removeView(mCustomView);
                    mCustomView = null;
                    mLayout.setVisibility(View.GONE);
                    try {
                        // Callback errors are ignored so the orientation is still set back to
                        // portrait.
                        mCustomViewCallback.onCustomViewHidden();
                    } catch (Exception e) {
                    }
                    //竖屏显示
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape is taken as video mode, with full screen and no toolbar; portrait restores the
        // window flags and the toolbar.
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                learnIfToolbar.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                learnIfToolbar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * mCustomView is non-null only while a video is shown full screen in mLayout, and
     * mCustomViewCallback belongs to that view.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;
    @BindView(R.id.fl_video)
    FrameLayout mLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is a process-wide singleton, so this clears cookies for every WebView in
        // the app, not just this one.
        CookieSyncManager.createInstance(this);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// Removes all cookies.
        CookieSyncManager.getInstance().sync(); // forces sync manager to sync now
        // Clients are detached and JavaScript disabled before destroy so no callbacks reach this
        // finished activity; destroy comes last because the WebView cannot be used after it.
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearCache(true);
        webView.destroy();
    }

    /**
     * Sets the tag that chooses the page, using the constants PRIVATE through banner4.
     */
    public static void startIntent(Context context, int tag) {
        Intent intent = new Intent(context, UserPrivateNewActivity.class);
        intent.putExtra(INTENTTAG, tag);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
