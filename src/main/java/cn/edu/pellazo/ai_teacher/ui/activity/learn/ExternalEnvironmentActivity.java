/*
 * Shows one of five local HTML category pages in a progress web view, chosen by an integer tag
 * from the launching intent, then fills the page's chart with data from the AI service. onCreate
 * maps the tag to an asset page and header texts. initWebview loads that page, and when loading
 * ends onPageFinished picks the matching request. Each successful response body is escaped and
 * passed to the page's show_chart function. Taps on terms in the page come back through a
 * JavaScript bridge, and a first-visit guide dialog stays until its button or Back records it as
 * seen in a shared preference.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.learn;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.dialog.GuideDialog;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.CommentService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.SPUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.ViewUtil;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExternalEnvironmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Wraps the WebView that shows the asset page; getWebView() exposes the inner view for
     * settings, cache clearing and the JavaScript bridge.
     */
    @BindView(R.id.webview)
    ProgressWebView mWebview;
    @BindView(R.id.learn_ee_toolbar)
    Toolbar learnEeToolbar;
    @BindView(R.id.tv_title_type)
    TextView tv_title_type;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Intent extra key shared by startActivity and onCreate for the category tag.
     */
    private static final String TAG = "tag";
    /**
     * Selected category, expected 5 to 9; read again in onPageFinished to choose which request
     * feeds the chart.
     */
    private int tag = 0;
    private GuideDialog dialog;

    private String DATA5HTML = "data_5.html";//问题行为
    private String DATA6HTML = "data_6.html";//内部个体特征
    private String DATA7HTML = "data_7.html";//外部环境因素
    private String DATA8HTML = "data_8.html";//需求缺失
    private String DATA9HTML = "data_9.html";//育人对策
    String baseUrl = "file:///android_asset/";
    String webUrl = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_learn_fw_ee;
    }

    /**
     * Callers pass 5 to 9; other values open the screen with webUrl and both header texts left
     * unset.
     */
    public static void startActivity(Context context, int tag) {
        Intent intent = new Intent(context, ExternalEnvironmentActivity.class);
        intent.putExtra(TAG, tag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cookies are wiped through the legacy CookieSyncManager: createInstance must come before
        // getInstance, and sync pushes the removal to storage.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Detaching both clients and turning off JavaScript means later page events no longer run
        // this activity's callbacks.
        mWebview.getWebView().setWebChromeClient(null);
        mWebview.getWebView().setWebViewClient(null);
        mWebview.getWebView().getSettings().setJavaScriptEnabled(false);
        mWebview.getWebView().clearCache(true);
        // Closes a guide that is still showing so its window does not outlive the activity.
        dismissDialog();
        if (dialog != null) {
            dialog = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(learnEeToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // A missing extra falls back to 5, the problem-behavior page.
        tag = getIntent().getIntExtra(TAG, 5);

        // Each case sets the asset page plus the header label and hint; for any other tag nothing
        // is set here, and onPageFinished later sends no request because it has no matching case.
        switch (tag) {
            case 5:
                //问题行为
                webUrl = baseUrl + DATA5HTML;
                tv_title_type.setText("问题行为");
                tv_title.setText("问题行为分类如下，您可以点击查看具体含义。");
                break;
            case 6:
                ///内部个体特征
                webUrl = baseUrl + DATA6HTML;

                tv_title_type.setText("内部个体特征");
                tv_title.setText("内部个体特征分类如下，您可以点击查看具体含义。");
                break;
            case 7:
                //外部环境因素
                webUrl = baseUrl + DATA7HTML;

                tv_title_type.setText("外部环境因素");
                tv_title.setText("外部环境因素分类如下，您可以点击查看具体含义。");
                break;
            case 8:
                //需求缺失
                webUrl = baseUrl + DATA8HTML;

                tv_title_type.setText("需求缺失");
                tv_title.setText("需求缺失分类如下，您可以点击查看具体含义。");
                break;
            case 9:
                //"育人对策"
                webUrl = baseUrl + DATA9HTML;

                tv_title_type.setText("育人对策");
                tv_title.setText("育人对策分类如下，您可以点击查看具体含义。");
                break;
            default:
                break;
        }

        // Must follow the switch, because it loads webUrl straight away.
        initWebview();

        // The flag defaults to true, so a first visit shows the guide; it turns false once the
        // user taps the dialog's button or presses Back while it is open.
        if ((boolean) SPUtil.get(this, "first_learn_detail_guide", true)) {
            showDialog();
        }
    }

    /**
     * The dialog is built once and reused; the three guide images are given in display order, and
     * the button listener clears the first-visit flag.
     */
    private void showDialog() {
        if (dialog == null) {
            List<Integer> lst = new ArrayList<>();
            lst.add(R.mipmap.img_learn_detail_guide1);
            lst.add(R.mipmap.img_learn_detail_guide2);
            lst.add(R.mipmap.img_learn_detail_guide3);
            dialog = new GuideDialog(this, lst);
            dialog.setKnowClickListener(new GuideDialog.OnKnowClickListener() {
                @Override
                public void onClick() {
                    SPUtil.put(ExternalEnvironmentActivity.this, "first_learn_detail_guide", false);
                }
            });
        }
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Starts the page load, then registers the page callbacks and the bridge named
     * AndroidAIHaolaoshi, through which page scripts call getParamName.
     */
    private void initWebview() {
        mWebview.loadUrl(webUrl);
        mWebview.setCallBack(new ProgressWebView.WebViewCallBack() {
            @Override
            public void callBackProgress(int progress) {
            }

            @Override
            public void callBackWebViewTitle(String title) {

            }

            // Returning false leaves link loading to the WebView instead of handling it here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Tags 5 to 7 share the core-factor endpoint with their category name, while 8 and
                // 9 use their own endpoints; every finished page load sends a fresh request.
                switch (tag) {
                    case 5:
                        getCoreFactor("问题行为");
                        break;
                    case 6:
                        getCoreFactor("内部个体特征");
                        break;
                    case 7:
                        getCoreFactor("外部环境因素");
                        break;
                    case 8:
                        getXuqiuFactor("基本需求");
                        break;
                    case 9:
                        getYurenFactor("育人对策分类");
                        break;
                }
            }
        });
        mWebview.getWebView().addJavascriptInterface(new JsCallAndroid(), "AndroidAIHaolaoshi");
    }

    // Escapes text so it can be placed inside a single-quoted JavaScript string literal.
    public static String toJsString(String text) {
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; e.g. a'b becomes a\'b and a line break becomes \n.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void getCoreFactor(String name) {
        // Retrofit runs these callbacks on the Android main thread, where calling loadUrl on the
        // WebView is allowed.
        RetrofitClient.createAIApi(CommentService.class)
                .getCoreFactor(name)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx status, a null body or an IOException while reading the body
                        // shows the network error toast.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                // The whole body is read as text and run as a script call; a body
                                // {"a":"x'y"} becomes show_chart('{"a":"x\'y"}'), since double
                                // quotes need no escaping inside single quotes.
                                mWebview.loadUrl("javascript:show_chart('" + toJsString(response.body().string()) + "')");
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.getInstance().showToast(getString(R.string.network_error));
                            }
                        } else {
                            ToastUtil.getInstance().showToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.getInstance().showToast(getString(R.string.network_error));
                    }
                });
    }

    /**
     * Same flow as getCoreFactor against the need-factor endpoint; called only for tag 8.
     */
    private void getXuqiuFactor(String name) {
        RetrofitClient.createAIApi(CommentService.class)
                .getXuqiuFactor(name)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                mWebview.loadUrl("javascript:show_chart('" + toJsString(response.body().string()) + "')");
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.getInstance().showToast(getString(R.string.network_error));
                            }
                        } else {
                            ToastUtil.getInstance().showToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.getInstance().showToast(getString(R.string.network_error));
                    }
                });
    }

    /**
     * Same flow against the education-strategy endpoint; called only for tag 9.
     */
    private void getYurenFactor(String name) {
        RetrofitClient.createAIApi(CommentService.class)
                .getYurenFactor(name)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                mWebview.loadUrl("javascript:show_chart('" + toJsString(response.body().string()) + "')");
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.getInstance().showToast(getString(R.string.network_error));
                            }
                        } else {
                            ToastUtil.getInstance().showToast(getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.getInstance().showToast(getString(R.string.network_error));
                    }
                });
    }

    /**
     * Empty body; taps on terms inside the page reach getParamName instead.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open guide and marks it as seen so it does not return; only a later
        // Back leaves the screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            SPUtil.put(this, "first_learn_detail_guide", false);
        } else {
            super.onBackPressed();
        }
    }

    private class JsCallAndroid {
        @JavascriptInterface
        public void getParamName(String name) {
            try {
                ViewUtil.show_learn_term(name, ExternalEnvironmentActivity.this);
            } catch (Exception e) {

            }

        }

    }
}
