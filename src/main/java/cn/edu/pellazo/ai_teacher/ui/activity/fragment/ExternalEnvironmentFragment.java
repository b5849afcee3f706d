/*
 * Shows external-environment statistics as a chart in a web view. onCreateView inflates the layout
 * and starts an asynchronous statistics_ee2c request. A successful response body is read into a
 * string and passed to init_web, which registers the page callback and then loads a fixed chart
 * page. When that page finishes, the JSON is injected through a show_chart script call. A read
 * error or network failure shows the shared request-error toast instead.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.edu.pellazo.ai_teacher.ui.activity.learn.ExternalEnvironmentActivity;
import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExternalEnvironmentFragment extends Fragment {

    public ExternalEnvironmentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_data_visua_number_ee, container, false);
        ProgressWebView webView = (ProgressWebView) rootView.findViewById(R.id.data_visual_number_ee_webview);
        // The request is enqueued, so the view is returned at once and the web view stays blank
        // until the response arrives.
        RetrofitClient.createAIApi(Neo4jService.class)
                .statistics_ee2c()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only a successful status continues; any other status ends here with no
                        // toast and no page load.
                        if (response.isSuccessful()) {
                            String json = null;
                            try {
                                // bytes() reads the whole body into memory, and new String decodes
                                // it with the platform default charset.
                                json = new String(response.body().bytes());
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.getInstance().showToast(R.string.net_request_error);
                                // Returning here keeps init_web from running with a null string.
                                return;
                            }
                            init_web(webView, json);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ToastUtil.getInstance().showToast(R.string.net_request_error);
                    }
                });

        return rootView;
    }

    private void init_web(ProgressWebView webView, String json) {
        // The callback is set before loadUrl so the onPageFinished handler is already in place
        // when the page load completes.
        webView.setCallBack(new ProgressWebView.WebViewCallBack() {
            @Override
            public void callBackProgress(int newProgress) {

            }

            @Override
            public void callBackWebViewTitle(String title) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // escaped for the single-quoted script string, as the page receives it
                webView.loadUrl("javascript:show_chart('" + ExternalEnvironmentActivity.toJsString(json) + "')");
            }
        });
        // The JSON is injected only from onPageFinished, so show_chart is called after this page
        // and its script have loaded.
        webView.loadUrl("http://aiteacher.example:80/html/data_2.html");
    }
}
