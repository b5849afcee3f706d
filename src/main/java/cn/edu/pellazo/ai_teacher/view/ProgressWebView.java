/*
 * Builds a FrameLayout holding a WebView that fills it, with a 3 dp horizontal ProgressBar across
 * its top edge. A WebViewClient and a WebChromeClient are installed at construction. They drive
 * the bar from the page's load progress and pass URL loading, page finished, progress and title
 * events to one WebViewCallBack, which is read again at each event. loadUrl and evaluateJavascript
 * go straight to the inner WebView, and getWebView exposes it for anything else.
 */
package cn.edu.pellazo.ai_teacher.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar across its top. Page events (url loading, page finished,
 * progress, title) go to the WebViewCallBack, which may be set before or after loadUrl.
 */
public class ProgressWebView extends FrameLayout {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * May be null; each hook checks it before use.
     */
    private WebViewCallBack mCallBack;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(Context context) {
        mWebView = new WebView(context);
        // The WebView is added first and the bar second; FrameLayout draws children in order, so
        // the bar sits on top of the page.
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 顶部细进度条，3dp高
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // 开始加载后才显示
        mProgressBar.setVisibility(View.GONE);
        // density converts dp to px: on a density-3 screen the bar is 9 px high, and on density
        // 1.5 the int cast cuts 4.5 to 4 px.
        int barHeight = (int) (3 * getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, Gravity.TOP));

        // 页面用javascript:和JS接口通信，这里统一开启JS和DOM storage
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mCallBack != null) {
                    // The callback's answer decides: true keeps the WebView from loading the URL,
                    // and false lets it load.
                    return mCallBack.shouldOverrideUrlLoading(view, url);
                }
                // With no callback, WebViewClient's default returns false, so the WebView loads
                // the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mCallBack != null) {
                    mCallBack.onPageFinished(view, url);
                }
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载完成隐藏进度条，否则显示当前进度
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                if (mCallBack != null) {
                    // The callback gets every progress value, including 100, after the bar has
                    // been updated.
                    mCallBack.callBackProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mCallBack != null) {
                    mCallBack.callBackWebViewTitle(title);
                }
            }
        });
    }

    public void setCallBack(WebViewCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void loadUrl(String url) {
        // The WebView exists from construction, so this can be called before the view is attached.
        mWebView.loadUrl(url);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // WebView.evaluateJavascript must run on the UI thread and needs API 19; resultCallback
        // receives the script's result as a JSON string.
        mWebView.evaluateJavascript(script, resultCallback);
    }

    public WebView getWebView() {
        // If a caller replaces the WebViewClient or WebChromeClient here, the progress bar and the
        // callback stop getting events.
        return mWebView;
    }

    public interface WebViewCallBack {
        /**
         * Return true to handle the URL in the app and keep the WebView from loading it.
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void callBackProgress(int progress);

        void callBackWebViewTitle(String title);
    }
}
