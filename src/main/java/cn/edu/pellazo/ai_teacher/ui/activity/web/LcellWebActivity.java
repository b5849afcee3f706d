/*
 * Shows a web page that signs the current user in with their access token and then opens the page
 * for the id passed in the intent. While the user follows links, each id found after "/ko/" in a
 * link is requested once from IMService, and a successful result goes to IMManager as
 * IM_TYPE_LCELL_HISTORY. A stylesheet from the assets is injected after every page finishes
 * loading. The back icon steps back through the web history before it closes the activity.
 * mIdArray is shared state that records the ids already requested; getData seeds it with the
 * starting id.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.BaseIMEntity;
import cn.edu.pellazo.ai_teacher.entity.lcell.Ko;
import cn.edu.pellazo.ai_teacher.manager.view.IMManager;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.IMService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.UserPrefs;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LcellWebActivity extends BaseActivity {


    @BindView(R.id.activity_lcell_web)
    ProgressWebView activityLcellWeb;
    @BindView(R.id.activity_web_back)
    ImageView activityWebBack;

    /**
     * Id of the first page, read from the "id" extra; getUrl appends it to the continue path.
     */
    private String mId;
    /**
     * Falls back to IM_TYPE_LCELL when the "type" extra is absent; getLcellByUrl requests ids only
     * for that type.
     */
    private int mType;
    /**
     * Ids already requested or still in flight; getLcellByUrl skips any id found here, and the
     * failure callback removes an id so that a later visit retries it.
     */
    private ArrayList<String> mIdArray;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_lcell_web;
    }

    public static void startActivity(Context context, String id,int itemType) {
        Intent intent = new Intent(context, LcellWebActivity.class);
        // NEW_TASK lets callers start this activity from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", id);
        intent.putExtra("type", itemType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getUrl on the last line of onCreate, which reads mId, and before any
        // link callback reads mIdArray.
        getData();

        activityWebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityLcellWeb.getWebView().canGoBack()) {
                    activityLcellWeb.getWebView().goBack();
                } else {
                    finish();
                }
            }
        });

        activityLcellWeb.setCallBack(new ProgressWebView.WebViewCallBack() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load the link itself; the lookup runs only as
                // a side request.
                getLcellByUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, so each navigated page gets the style again.
                injectCSS();
            }

            @Override
            public void callBackProgress(int progress) {
            }

            @Override
            public void callBackWebViewTitle(String title) {

            }
        });
        activityLcellWeb.loadUrl(getUrl());
    }

    private void injectCSS() {
        try {
            // The whole asset is read into one buffer, then Base64-encoded with NO_WRAP so it fits
            // in a single-quoted JS literal with no line breaks; window.atob decodes it in the
            // page into the style element's text.
            InputStream inputStream = getAssets().open("ai_teacher_ko.css");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String encoded = Base64.encodeToString(buffer, Base64.NO_WRAP);
            activityLcellWeb.getWebView().loadUrl("javascript:(function() {" +
                    "var parent = document.getElementsByTagName('head').item(0);" +
                    "var style = document.createElement('style');" +
                    "style.type = 'text/css';" +
                    "style.innerHTML = window.atob('" + encoded + "');" +
                    "parent.appendChild(style)" +
                    "})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getLcellByUrl(String url) {
        if (mType == BaseIMEntity.IM_TYPE_LCELL) {
            // Example: for ".../ko/123/detail" the end is the next "/" after "/ko/", so the id is
            // "123"; for ".../ko/123" no later "/" exists, the end becomes the URL length, and the
            // id is still "123".
            int start = url.indexOf("/ko/");
            if(start!=-1){
                int end = url.indexOf("/", start + 4);
                if(end==-1){
                    end = url.length();
                }
                String id = url.substring(start+4, end);
                //防止重复请求
                boolean hasId = false;
                // Linear scan with TextUtils.equals, which also matches when both values are null.
                for(String s :mIdArray){
                    if(TextUtils.equals(s,id)){
                        hasId = true;
                        break;
                    }
                }
                if(!hasId){
                    // The id is recorded before the request starts, so a second link to the same
                    // id while the request is in flight is skipped.
                    mIdArray.add(id);
                    getLcell(id);
                }
            }
        }
    }

    private void getData() {
        mId = getIntent().getStringExtra("id");
        mType = getIntent().getIntExtra("type", BaseIMEntity.IM_TYPE_LCELL);
        mIdArray = new ArrayList<>();
        mIdArray.add(mId);
    }

    public String getUrl() {
        // Stays an empty string when no access token is stored.
        String token = "";
        if (UserPrefs.getInstance().getAccessToken() != null) {
            token = UserPrefs.getInstance().getAccessToken().getAccessToken();
        }
        // The user name and token are URI-encoded; the continue path is built from mId as it is.
        return "http://app.example:80//login/token?client_id=YOUR_CLIENT_ID&username=" + Uri.encode(UserPrefs.getInstance().getCurrentUser().getUserName()) + "&token=" + Uri.encode(token) + "&continue=" + "/ko/" + mId;
    }

    public void getLcell(final String id) {
        RetrofitClient.createApi(IMService.class).getLcell(id).enqueue(new Callback<Ko>() {
            @Override
            public void onResponse(Call<Ko> call, Response<Ko> response) {
                if (response.isSuccessful()) {
                    // Only successful responses are forwarded; unsuccessful ones keep the id in
                    // mIdArray, so that id is not requested again.
                    IMManager.getInstance().receive(response.body(), BaseIMEntity.IM_TYPE_LCELL_HISTORY);
                }
            }

            @Override
            public void onFailure(Call<Ko> call, Throwable t) {
                // Removes the first equal string, which lets the same id be requested again on a
                // later link.
                mIdArray.remove(id);
            }
        });
    }
}
