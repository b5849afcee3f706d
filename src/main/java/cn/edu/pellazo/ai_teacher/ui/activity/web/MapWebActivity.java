/*
 * Loads a local map page into a web view and, once the page finishes, passes the case JSON from
 * the intent to the page's myGraph function. The page calls back through a JavaScript object named
 * "sendId". A non-empty id leads to an IMService request, and a successful result is handed to
 * IMManager as IM_TYPE_LCELL before the activity closes. A failed request shows a toast and leaves
 * the map open.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.ui.activity.learn.ExternalEnvironmentActivity;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.lcell.Ko;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.IMService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapWebActivity extends BaseActivity {


    @BindView(R.id.activity_map_web)
    ProgressWebView activityMapWeb;
    private String caseJson;
    private Context context = this;

    public static void startActivity(Activity activity, String caseJson){
        Intent intent = new Intent(activity, MapWebActivity.class);
        intent.putExtra("caseJson", caseJson);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_map_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initWeb();
    }

    private void initData() {
        caseJson = getIntent().getStringExtra("caseJson");
    }

    @SuppressLint("JavascriptInterface")
    private void initWeb() {
        activityMapWeb.setCallBack(new ProgressWebView.WebViewCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every link itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 转义后放入JS单引号字符串
                String escaped = caseJson == null ? null : ExternalEnvironmentActivity.toJsString(caseJson);
                activityMapWeb.loadUrl("javascript:myGraph('" + escaped +"')"); // 调用html5页面加载数据的方法
            }

            @Override
            public void callBackProgress(int progress) {

            }

            @Override
            public void callBackWebViewTitle(String title) {

            }
        });
        // Registered before loadUrl so that "sendId" already exists when the page script runs.
        activityMapWeb.getWebView().addJavascriptInterface(new AndroidToJs(),"sendId");
        activityMapWeb.loadUrl("file:///android_asset/map.html");
    }

    class AndroidToJs{ //供JavaScript调用的方法需添加 @JavascriptInterface注解

        @JavascriptInterface
        public void chartId(String id){
            if(!TextUtils.isEmpty(id)){
                getLcell(id);
            }
        }
    }

    public void getLcell(String id) {
        RetrofitClient.createApi(IMService.class).getLcell(id).enqueue(new Callback<Ko>() {
            @Override
            public void onResponse(Call<Ko> call, Response<Ko> response) {
                if (response.isSuccessful()) {
                    IMManager.getInstance().receive(response.body(), BaseIMEntity.IM_TYPE_LCELL);
                    // The response can arrive after the activity has been torn down; the check
                    // avoids finishing it a second time.
                    if(!isDestroyed()){
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<Ko> call, Throwable t) {
                ToastUtil.getInstance().showToast("获取信息失败!");
            }
        });
    }
}
