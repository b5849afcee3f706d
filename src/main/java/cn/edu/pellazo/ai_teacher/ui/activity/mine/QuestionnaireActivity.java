/*
 * Shows a questionnaire web page in a WebView, either as a blank form or as the detail page of an
 * existing questionnaire. The intent extras decide which page loads. When an id is known, the
 * questionnaire is fetched and the page reloaded. Each time a page finishes loading, any held
 * result is pushed into it as JSON through JavaScript. The page sends answers back through a
 * JavaScript bridge; they are submitted, and a returned record becomes the held result. The held
 * result also decides whether leaving asks for confirmation, and onDestroy wipes cookies, the web
 * cache folder and WebView state.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.ResultEntity;
import cn.edu.pellazo.ai_teacher.entity.mine.QuestionnaireResult;
import cn.edu.pellazo.ai_teacher.manager.DialogListener;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.DialogUtils;
import cn.edu.pellazo.ai_teacher.utils.FileUtil;
import cn.edu.pellazo.ai_teacher.utils.JsonUtil;
import cn.edu.pellazo.ai_teacher.utils.LogUtils;
import cn.edu.pellazo.ai_teacher.utils.StatusBarUtil;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;
import cn.edu.pellazo.ai_teacher.utils.ViewUtil;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问卷案例
 */
public class QuestionnaireActivity extends BaseActivity {
    /**
     * Intent extra keys: one carries a whole Serializable questionnaire, the other only its int
     * id.
     */
    private static final String QUESTIONNAIRE = "questionnaire";
    private static final String QUESTIONNAIRE_ID = "questionnaire_id";
    private static final String QUESTIONNAIRE_HTML = "questions/questions1.html";
    private static final String QUESTIONNAIRE_PREVIEW_HTML = "questions/detailPage.html";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    ProgressWebView mWebview;
    /**
     * URL that initWebview loads; onCreate sets it, and the success popup sets it again before
     * reloading.
     */
    String webUrl = "";
    /**
     * Questionnaire held for the page; when non-null it is injected on each page finish and lets
     * back exit without a prompt.
     */
    private QuestionnaireResult result;
    /**
     * Builder is created once and reused; message and buttons are set again on each confirmation.
     */
    private AlertDialog.Builder alertDialog;
    /**
     * -1 means no id; only values above zero lead to the detail page and a fetch.
     */
    private int questionnaireId = -1;

    /**
     * Opens with no extras, so onCreate falls through to the blank form page.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, QuestionnaireActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The questionnaire travels as a Serializable extra; a positive id on it selects the detail
     * page and a fetch by that id.
     */
    public static void startActivity(Activity activity, QuestionnaireResult result) {
        Intent intent = new Intent();
        intent.putExtra(QUESTIONNAIRE, result);
        intent.setClass(activity, QuestionnaireActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Only the id is passed; the data is fetched in getData, so a value of 0 or less gives the
     * blank form.
     */
    public static void startActivity(Activity activity, int questionnaire) {
        Intent intent = new Intent();
        intent.putExtra(QUESTIONNAIRE_ID, questionnaire);
        intent.setClass(activity, QuestionnaireActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_questionnaire;
    }

    /**
     * Example: startActivity(activity, 12) leaves result null and questionnaireId 12, so the
     * detail page URL is chosen and getData starts; with no extras the id stays -1 and the blank
     * form loads. Any exception while reading extras also falls back to the blank form.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        StatusBarUtil.StatusBarLightMode(this, false);
        try {
            result = (QuestionnaireResult) getIntent().getSerializableExtra(QUESTIONNAIRE);
            if (result == null) {
                tvTitle.setText(R.string.mine_write_questionnaire);
                // The toolbar back arrow gets this confirm-on-exit listener only when no
                // questionnaire object came in the intent.
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAlertDialog(1);
                    }
                });
                questionnaireId = getIntent().getIntExtra(QUESTIONNAIRE_ID, -1);
                if (questionnaireId > 0) {
                    webUrl = "http://aiteacher.example:80/html/questions/detailPage.html";
                    getData();
                } else {
                    webUrl = "http://aiteacher.example:80/html/questions/questions1.html";
                }
            } else {
                tvTitle.setText(R.string.mine_questionnaire);
                questionnaireId = result.getId();
                if (questionnaireId > 0) {
                    webUrl = "http://aiteacher.example:80/html/questions/detailPage.html";
                    getData();
                } else {
                    webUrl = "http://aiteacher.example:80/html/questions/questions1.html";
                }
            }
        } catch (Exception e) {
            webUrl = "http://aiteacher.example:80/html/questions/questions1.html";
        }
        // Runs at once even when getData is pending; a successful fetch calls initWebview again,
        // which reloads the page so the fetched result is injected.
        initWebview();
    }

    /**
     * Called from onCreate, after a fetch and from the success popup; each call reloads webUrl and
     * registers the callback and a new bridge object again.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        mWebview.loadUrl(webUrl);
        mWebview.setCallBack(new ProgressWebView.WebViewCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load every link inside the page.
                return false;
            }

            @Override
            public void callBackProgress(int newProgress) {
            }

            @Override
            public void callBackWebViewTitle(String title) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (result != null) {
                    // The questionnaire is passed through replaceStringToWeb before serializing,
                    // because the JSON is placed between single quotes inside the script text.
                    QuestionnaireResult.replaceStringToWeb(result);

                    String script = "javascript:$().getQuestionnaire('"
                            + JsonUtil.toString(result) +
                            "')";
                    // The page function's return value is ignored.
                    mWebview.getWebView().evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                }
            }
        });
        mWebview.getWebView().getSettings().setJavaScriptEnabled(true);  //支持js
        mWebview.getWebView().getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebview.getWebView().getSettings().setAppCacheEnabled(true);
        mWebview.getWebView().getSettings().setDatabaseEnabled(true);
        mWebview.getWebView().getSettings().setDomStorageEnabled(true);
        // Same web_cache folder that onDestroy deletes.
        mWebview.getWebView().getSettings().setAppCachePath(FileUtil.getMyDefaultCacheabsolute_dir("web_cache"));
        //透明
        mWebview.getWebView().setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        if (mWebview.getWebView().getBackground() != null) {
            mWebview.getWebView().getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        }
        // The page reaches the bridge methods as the global object AndroidAIHaolaoshi; only
        // methods marked @JavascriptInterface are callable.
        mWebview.getWebView().addJavascriptInterface(new JsCallAndroid(), "AndroidAIHaolaoshi");
    }

    /**
     * Methods called by page script; they run off the main thread, so UI work must be posted to
     * it, as goBack does.
     */
    private class JsCallAndroid {
        @JavascriptInterface
        public void postData(String data) {
            try {
                LogUtils.e("QuestionnaireActivity JsCallAndroid value:" + data);
                if (!TextUtils.isEmpty(data)) {
                    QuestionnaireResult entity = JsonUtil.toObject(data, QuestionnaireResult.class);
                    if (entity != null) {
                        //设置用户id
                        entity.setCreator_id(UserPrefs.getInstance().getCurrentUser().getId());
                        preview(entity);
                    } else {
                        ToastUtil.getInstance().showToast("问卷案例提交失败，请重试");
                    }
                } else {
                    ToastUtil.getInstance().showToast("问卷案例提交失败，请重试");
                }
            } catch (Exception e) {
                ToastUtil.getInstance().showToast("问卷案例提交失败，请重试");
            }
        }

        @JavascriptInterface
        public void getParamName(String paramName) {
            try {
                ViewUtil.show_learn_term(paramName, QuestionnaireActivity.this);
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void goBack() {
            try {
                //桥接方法运行在非主线程，弹窗须回到主线程
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertDialog(1);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Submission counts as successful only if the HTTP call succeeded, the body is non-null and
     * its isSuccess flag is true. Returned content becomes the held result and opens popup type 3;
     * with no content the screen just closes.
     */
    private void preview(QuestionnaireResult entity) {
        RetrofitClient.createApi(Neo4jService.class).questionnaireInvestigation(entity)
                .enqueue(new Callback<ResultEntity<QuestionnaireResult>>() {
                    @Override
                    public void onResponse(Call<ResultEntity<QuestionnaireResult>> call, Response<ResultEntity<QuestionnaireResult>> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            ToastUtil.getInstance().showToast("提交问卷案例成功");
                            if (response.body().getContent() != null) {
                                // From here on, back and the back arrow close the screen without a
                                // prompt, because result is non-null.
                                result = response.body().getContent();
                                showAlertDialog(3);
                            } else {
                                finish();
                            }
                        } else {
                            ToastUtil.getInstance().showToast("提交问卷案例失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultEntity<QuestionnaireResult>> call, Throwable t) {
                        ToastUtil.getInstance().showToast("提交问卷案例失败，请重试");
                    }
                });
    }

    /**
     * Fetches the questionnaire by questionnaireId and reloads the page when any response arrives.
     * A non-2xx response has a null body, so result stays null and the page loads with nothing
     * injected.
     */
    private void getData() {
        try {
            RetrofitClient.createApi(Neo4jService.class).previewQuestionnaireId(questionnaireId)
                    .enqueue(new Callback<QuestionnaireResult>() {
                        @Override
                        public void onResponse(Call<QuestionnaireResult> call, Response<QuestionnaireResult> response) {
                            result = response.body();
                            initWebview();
                        }

                        @Override
                        public void onFailure(Call<QuestionnaireResult> call, Throwable t) {
                            ToastUtil.getInstance().showToast("获取问卷案例失败，请重试。");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示弹出框
     *
     * @param quitType 弹窗类型
     */
    private void showAlertDialog(int quitType) {
        // Reusing the builder keeps one instance; the message and both buttons are replaced on
        // every call.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this);
        }
        // Only types 1 and 3 do anything; 1 is the exit check and 3 is the post-submit popup.
        switch (quitType) {
            case 1:
                // With a questionnaire loaded or just submitted, nothing unsaved is lost, so the
                // screen closes straight away.
                if (result != null) {
                    finish();
                    return;
                }
                alertDialog.setMessage("退出后填写的问卷内容不保存，确认退出？");
                alertDialog.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                });
                alertDialog.setNegativeButton("继续填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
            case 3:
                // The go-to choice reloads the detail page, whose page-finish step then injects
                // the newly stored result; the OK choice closes the screen.
                DialogUtils.show_pop(QuestionnaireActivity.this, 2, new DialogListener() {
                    @Override
                    public void dialogGotoOnClick() {
                        webUrl = "http://aiteacher.example:80/html/questions/detailPage.html";
                        initWebview();
                    }

                    @Override
                    public void dialogOkOnClick() {
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除缓存：
        //清除网页访问留下的缓存
        //由于内核缓存是全局的因此这个方法不仅仅针对webview而是针对整个应用程序.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Removes the folder set as the app cache path in initWebview.
        FileUtil.delete(QuestionnaireActivity.this, FileUtil.getMyDefaultCacheabsolute_dir("web_cache"));
        mWebview.getWebView().setWebChromeClient(null);
        mWebview.getWebView().setWebViewClient(null);
        mWebview.getWebView().getSettings().setJavaScriptEnabled(false);
        mWebview.getWebView().clearCache(true);
        //添加的js代码都要清空,访问记录
        mWebview.getWebView().clearHistory();
        //清除当前webview可以自动完成的表单数据, 并不会清除WebView存储到本地的数据
        mWebview.getWebView().clearFormData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAlertDialog(1);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
