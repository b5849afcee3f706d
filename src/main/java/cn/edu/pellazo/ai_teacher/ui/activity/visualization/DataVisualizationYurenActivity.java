/*
 * Shows a fixed chart page in a WebView; the app sets no filters and makes no server requests for
 * it. onCreate builds the address of data_1.html, then init_chart hands off to init_web, which
 * registers the page callback and loads the page. When loading finishes, the callback runs the
 * page's show_chart() with no arguments, so the app passes in no data.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import javax.annotation.Nullable;

public class DataVisualizationYurenActivity extends BaseActivity {
    @BindView(R.id.data_visualization)
    ProgressWebView webView;

    @BindView(R.id.data_visua_toolbar)
    Toolbar dataVisuaToolbar;

    private final String DATA1HTML="data_1.html";

    String webUrl = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_data_visualization_yuren;
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context, DataVisualizationYurenActivity.class);
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolBar();

        //拼接url地址
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("http://")
                .append("charts.example:80")
                .append("/html/")
                .append(DATA1HTML);

        webUrl = sBuilder.toString();

        init_chart();
    }

    private void initToolBar() {
        setSupportActionBar(dataVisuaToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //添加默认的返回图标
            actionBar.setDisplayHomeAsUpEnabled(true);
            //取消显示标题
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; the item is still passed to the superclass, whose result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only forwards to init_web; the chart has no separate setup.
     */
    private void init_chart() {
        init_web();
    }

    @SuppressLint("JavascriptInterface")
    private void init_web() {
        // The callback is set before loadUrl so the first page finish is not missed; the progress
        // and title hooks are left empty.
        webView.setCallBack(new ProgressWebView.WebViewCallBack() {
            @Override
            public void callBackProgress(int progress) {

            }

            @Override
            public void callBackWebViewTitle(String title) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // Every finished load calls show_chart() through a javascript: URL, whereas
            // DataVisualizationActivity passes data through evaluateJavascript.
            @Override
            public void onPageFinished(WebView view, String url) {
                //执行js中的方法
                webView.loadUrl("javascript:show_chart()");
            }
        });
        webView.loadUrl(webUrl);
    }
}
