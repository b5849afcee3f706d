/*
 * Shows a chart in a web page, filtered by three levels of categories. Three fixed tabs set the
 * level-1 value, and the server supplies the level-2 and level-3 choices as rows of tappable
 * labels. Control runs from a tab to the level-2 request, then the level-2 row and the level-3
 * request, then the level-3 row, a page reload, the chart-data request and finally show_chart in
 * the page. The fields leve1, leve2 and leve3 hold the shared selection, and each step writes them
 * before the next step reads them. The page must finish loading before its data is fetched, so the
 * reload always comes first and the data call hangs off the page-finished callback.
 */
package cn.edu.pellazo.ai_teacher.ui.activity.visualization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.VisualizationEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;
import cn.edu.pellazo.ai_teacher.ui.activity.base.BaseActivity;
import cn.edu.pellazo.ai_teacher.utils.ToastUtil;
import cn.edu.pellazo.ai_teacher.view.ProgressWebView;

import com.google.gson.Gson;

import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataVisualizationActivity extends BaseActivity {
    @BindView(R.id.data_visualization)
    ProgressWebView webView;

    @BindView(R.id.ll_leve2)
    HorizontalScrollView ll_leve2;

    @BindView(R.id.ll_leve3)
    HorizontalScrollView ll_leve3;

    @BindView(R.id.data_visua_toolbar)
    Toolbar dataVisuaToolbar;

    @BindView(R.id.data_visua_number_pb)
    TextView tv_pb;

    @BindView(R.id.data_visua_number_pf)
    TextView tv_pf;

    @BindView(R.id.data_visua_number_ee)
    TextView tv_ee;

    /**
     * Page name joined to the fixed host and path in onCreate; this screen only ever loads this
     * one page.
     */
    private final String DATA4HTML="data_4.html";

    /**
     * Empty until onCreate builds it; every init_web call reloads this same address, so any filter
     * change means a full page reload.
     */
    String webUrl = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_data_visualization;
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context, DataVisualizationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Current selection, shared by the request callbacks and the chart-data call. leve1 starts at
     * the value the first tab sets; leve2 and leve3 stay empty until their rows arrive.
     */
    String leve1 = "问题行为";//PB  PF  EE
    String leve2 = "";
    String leve3 = "";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the toolbar as the action bar with an up arrow, which onOptionsItemSelected turns
        // into finish().
        initToolBar();

        //拼接url地址
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("http://")
                .append("charts.example:80")
                .append("/html/")
                .append(DATA4HTML);

        webUrl = sBuilder.toString();

        // Registered before any load so that every page finish, including the first, triggers the
        // chart-data request; the progress and title hooks are left empty.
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

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reads leve1 to leve3 at the moment the page finishes, so the data matches
                // whichever selection caused the reload.
                getWebviewData();
            }
        });

        // Starts the chain for the default tab; no clickTab method runs here, so the tabs' first
        // look comes from the layout.
        getLevel2("问题行为");

        initListener();
    }

    /**
     * Each tab writes its level-1 value before requesting level 2, because the level-2 callback
     * drops any response whose value no longer equals leve1. The tab restyle runs at once, without
     * waiting for the network.
     */
    private void initListener() {
        tv_pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leve1 = "问题行为";
                getLevel2(leve1);
                clickTab1();
            }
        });

        tv_pf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leve1 = "内部个体特征";
                getLevel2(leve1);
                clickTab2();
            }
        });

        tv_ee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leve1 = "外部环境因素";
                getLevel2(leve1);
                clickTab3();
            }
        });
    }

    /**
     * Exactly one tab is drawn as selected: white text on its filled background, while the other
     * two get #333333 text on their unfilled backgrounds. clickTab2 and clickTab3 follow the same
     * pattern for the other tabs.
     */
    private void clickTab1() {
        tv_pb.setTextColor(Color.parseColor("#FFFFFF"));
        tv_pf.setTextColor(Color.parseColor("#333333"));
        tv_ee.setTextColor(Color.parseColor("#333333"));
        tv_pb.setBackground(getResources().getDrawable(R.drawable.wentixingwei_bg));
        tv_ee.setBackground(getResources().getDrawable(R.drawable.neibutezheng_none_bg));
        tv_pf.setBackground(getResources().getDrawable(R.drawable.waibuhuanjing_none_bg));
    }

    private void clickTab2() {
        tv_pb.setTextColor(Color.parseColor("#333333"));
        tv_pf.setTextColor(Color.parseColor("#FFFFFF"));
        tv_ee.setTextColor(Color.parseColor("#333333"));
        tv_pb.setBackground(getResources().getDrawable(R.drawable.wentixingwei_nonee_bg));
        tv_pf.setBackground(getResources().getDrawable(R.drawable.waibuhuanjing_bg));
        tv_ee.setBackground(getResources().getDrawable(R.drawable.neibutezheng_none_bg));
    }

    private void clickTab3() {
        tv_pb.setTextColor(Color.parseColor("#333333"));
        tv_pf.setTextColor(Color.parseColor("#333333"));
        tv_ee.setTextColor(Color.parseColor("#FFFFFF"));
        tv_pb.setBackground(getResources().getDrawable(R.drawable.wentixingwei_nonee_bg));
        tv_pf.setBackground(getResources().getDrawable(R.drawable.waibuhuanjing_none_bg));
        tv_ee.setBackground(getResources().getDrawable(R.drawable.neibutezheng_bg));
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
        // The up arrow finishes the screen; the item is still passed to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On success with a non-empty list, the first item becomes leve2 and the level-3 request
     * follows. An empty or unsuccessful response, or one for a tab no longer selected, leaves the
     * rows and chart unchanged with no message. Only a network failure shows a toast.
     */
    private void getLevel2(String level) {
        // The level-2 query passes the level-1 value in the first slot; getLevel3 uses the same
        // call with the chosen level-2 value in the next slot.
        RetrofitClient.createAIApi(Neo4jService.class).getNewLevel(2,level,"","")
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        if (response.isSuccessful() && level.equals(leve1)){
                            if (response.body()!=null&&response.body().size()!=0){
                                // The first item becomes the default choice. leve2 is written here
                                // because the later chart-data call reads the field, not the
                                // argument passed to getLevel3.
                                leve2 = response.body().get(0);
                                initLeve2(response.body(), response.body().get(0));
                                getLevel3(response.body().get(0));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {
                        ToastUtil.getInstance().showToast(R.string.net_request_error);
                    }
                });

    }

    private void initLeve2(final List<String> listLeve2, String level2) {
        // A HorizontalScrollView holds only one direct child, so the old row must be removed
        // before the new one is added at the end.
        ll_leve2.removeAllViews();

        View line_linear = LayoutInflater.from(this).inflate(R.layout.layout_line_liner,null);
        LinearLayout ll_root = line_linear.findViewById(R.id.ll_root);
        if (listLeve2!=null){
            for (int i=0;i<listLeve2.size();i++){
                View view = LayoutInflater.from(this).inflate(R.layout.layout_line_textview,null);
                TextView tv_leve = view.findViewById(R.id.tv_leve);
                tv_leve.setText(listLeve2.get(i));
                tv_leve.setTag(listLeve2.get(i));
                // Example: for items A, B, C and level2 B, only B gets #FF7E19 text and the
                // highlight background, while A and C get #333333 and no background. Duplicate
                // strings equal to level2 would all be highlighted.
                if (listLeve2.get(i).equals(level2)){
                    tv_leve.setTextColor(Color.parseColor("#FF7E19"));
                    tv_leve.setBackground(getResources().getDrawable(R.drawable.line_tv_bg));
                }else {
                    tv_leve.setTextColor(Color.parseColor("#333333"));
                    tv_leve.setBackground(null);
                }

                // The tag holds the item text, so the click needs no index. It records the choice,
                // rebuilds the whole row to move the highlight, then fetches the level-3 choices
                // for it.
                tv_leve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String level2 = (String) view.getTag();
                        leve2 = level2;
                        initLeve2(listLeve2,leve2);
                        getLevel3(level2);
                    }
                });

                ll_root.addView(view);
            }
        }

        ll_leve2.addView(ll_root);
    }

    private void getLevel3(String level) {
        // Sends the current leve1 together with the chosen level-2 value.
        RetrofitClient.createAIApi(Neo4jService.class).getNewLevel(3,leve1,level,"")
                .enqueue(new Callback<List<String>>() {
                    @Override
                    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                        // An unsuccessful response changes nothing: the level-3 row, leve3 and the
                        // chart stay as they were.
                        if (response.isSuccessful()){
                            if (response.body()!=null&&response.body().size()!=0){
                                // leve3 must be set before init_web, since the reload's
                                // page-finished callback reads it for the chart-data request.
                                leve3 = response.body().get(0);
                                initLeve3(response.body(), response.body().get(0));
                                init_web();
                            }else {
                                // no level 3 under this choice: the chart filters by level 2 alone
                                leve3 = "";
                                // Clears the row left over from the previous level-2 choice.
                                ll_leve3.removeAllViews();
                                init_web();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<String>> call, Throwable t) {
                        ToastUtil.getInstance().showToast(R.string.net_request_error);
                    }
                });

    }

    /**
     * Builds the level-3 row the same way initLeve2 builds the level-2 row. A click here ends the
     * chain by reloading the chart, with no further list request.
     */
    private void initLeve3(final List<String> listLeve3, String level3) {
        ll_leve3.removeAllViews();

        View line_linear = LayoutInflater.from(this).inflate(R.layout.layout_line_liner,null);
        LinearLayout ll_root = line_linear.findViewById(R.id.ll_root);
        if (listLeve3!=null){
            for (int i=0;i<listLeve3.size();i++){
                View view = LayoutInflater.from(this).inflate(R.layout.layout_line_textview,null);
                TextView tv_leve = view.findViewById(R.id.tv_leve);
                tv_leve.setText(listLeve3.get(i));
                tv_leve.setTag(listLeve3.get(i));
                if (listLeve3.get(i).equals(level3)){
                    tv_leve.setTextColor(Color.parseColor("#FF7E19"));
                    tv_leve.setBackground(getResources().getDrawable(R.drawable.line_tv_bg));
                }else {
                    tv_leve.setTextColor(Color.parseColor("#333333"));
                    tv_leve.setBackground(null);
                }

                tv_leve.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String level3 = (String) view.getTag();
                        leve3 = level3;
                        initLeve3(listLeve3,leve3);
                        init_web();
                    }
                });

                ll_root.addView(view);
            }
        }
        ll_leve3.addView(ll_root);
    }

    @SuppressLint("JavascriptInterface")
    private void init_web() {
        // Reloads the whole page instead of passing new data to it; the page-finished callback
        // then fetches data for the current selection.
        webView.loadUrl(webUrl);
    }

    //获取图表数据，并交给页面中的 show_chart 显示
    private void getWebviewData() {
        // Sends the three selection values as they stand now; leve3 is empty when the chosen level
        // 2 has no level 3.
        RetrofitClient.createAIApi(Neo4jService.class).getDemandAnalysis(leve1,leve2,leve3)
                .enqueue(new Callback<VisualizationEntity>() {
                    @Override
                    public void onResponse(Call<VisualizationEntity> call, Response<VisualizationEntity> response) {
                        if (response.isSuccessful()){
                            if (response.body()!=null){
                                try {
                                    Gson gson = new Gson();
                                    // The body is serialized twice: first to JSON text, then that
                                    // text to a quoted JavaScript string literal. Example: a body
                                    // that serializes to {"n":1} becomes show_chart("{\"n\":1}"),
                                    // so the page receives a string, not an object.
                                    String obj_str = gson.toJson(response.body());

                                    // The null callback discards any value that show_chart
                                    // returns.
                                    webView.evaluateJavascript("show_chart(" + gson.toJson(obj_str) + ")", null);

                                }catch (Exception e){
                                    // A failure while serializing or calling the page is only
                                    // printed; the freshly loaded page then gets no chart data.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VisualizationEntity> call, Throwable t) {
                        // A network failure here leaves the reloaded page without chart data, and
                        // this toast is the only report of it.
                        ToastUtil.getInstance().showToast(R.string.net_request_error);
                    }
                });
    }
}
