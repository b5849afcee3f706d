/*
 * Helpers for views: one walks a view tree to wire clicks to an activity, and two show a term's
 * name in the term-info layout, one in an AlertDialog and one in a full-screen PopupWindow. The
 * popup version asks the AI service for the term's meaning through Retrofit. It shows itself only
 * once a non-null meaning arrives, and otherwise shows a toast.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.entity.ResultEntity;
import cn.edu.pellazo.ai_teacher.network.RetrofitClient;
import cn.edu.pellazo.ai_teacher.network.service.Neo4jService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewUtil {

    /**
     * @param rootView 需要设置监听View的布局
     * @param context  对应点击的Activity
     */
    public static void recursionTravelView(View rootView, Context context) {
        // The context must implement View.OnClickListener, or this cast throws ClassCastException.
        rootView.setOnClickListener((View.OnClickListener) context);// 首先让该节点监听点击
        // Recurses depth-first, so the root and every descendant share one listener; views that
        // are not groups end the recursion.
        if (rootView instanceof ViewGroup) {// 若该节点是ViewGroup
            ViewGroup v = (ViewGroup) rootView;// 转换类型
            int len = v.getChildCount();// 获取子节点数
            for (int i = 0; i < len; i++) {// 递归判断子节点
                View child = v.getChildAt(i);
                recursionTravelView(child, context);
            }
        }
    }
    public static void show_learn_term1(String term_name, final Context context) {
        //1.得到一个view
       View view = LayoutInflater.from(context).inflate(R.layout.layout_learn_term_info, null);
        TextView term = (TextView)view.findViewById(R.id.learn_term_info_name);
        term.setText(term_name);
        TextView term_content = (TextView)view.findViewById(R.id.learn_term_info_content);

        TextView practice_quit = (TextView)view.findViewById(R.id.learn_term_info_quit);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Cancelable lets the back key dismiss the dialog, in addition to the quit button.
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();

        practice_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
    public static void show_learn_term(String term_name, final Context context) {
        //1.得到一个view
        final View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.layout_learn_term_info, null);

        // The popup height adds the getStatusBarHeightNew and getBottomKeyboardHeight values to
        // the screen height, for example 1920 + 72 + 144 = 2136 pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;

        //3.new一个PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight + MeasureUtils.getStatusBarHeightNew(context)+MeasureUtils.getBottomKeyboardHeight(context));
        // Disabling clipping lets the window extend past the screen bounds, so the added height is
        // not cut off.
        popupWindow.setClippingEnabled(false);

        //得到布局上面的控件
        TextView term = (TextView)popupWindow_view.findViewById(R.id.learn_term_info_name);
        term.setText(term_name);
        final TextView term_content = (TextView)popupWindow_view.findViewById(R.id.learn_term_info_content);//设置语义内容

        RelativeLayout rlRoot = (RelativeLayout) popupWindow_view.findViewById(R.id.rl_root);
        // Tapping anywhere on the root layout dismisses the popup, not only the quit button.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView practice_quit = (TextView)popupWindow_view.findViewById(R.id.learn_term_info_quit);
        practice_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //4.得到TextView内容
        RetrofitClient.createAIApi(Neo4jService.class)
                .find_meaning(term_name)
                .enqueue(new Callback<ResultEntity>() {
                    @Override
                    public void onResponse(Call<ResultEntity> call, Response<ResultEntity> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
                            // The content is filled before the popup is shown, so it appears with
                            // its meaning already set.
                            term_content.setText(response.body().getResult());
                            // The anchor is a newly inflated layout; any exception from
                            // showAsDropDown is caught, so the callback ends quietly without
                            // showing the popup.
                            View anchor = LayoutInflater.from(context).inflate(R.layout.activity_resource_case, null);
                            try {
                                popupWindow.showAsDropDown(anchor);
                            } catch (Exception e) {
                            }
                        }else {
                            // Reached by an HTTP error status as well as by a successful response
                            // whose body or result is null.
                            ToastUtil.getInstance().showToast("暂无含义");
                        }
                    }
                    @Override
                    public void onFailure(Call<ResultEntity> call, Throwable t) {
                        // Transport failures show the network-error string, read through the
                        // content view's resources.
                        ToastUtil.getInstance().showToast(term_content.getResources().getString(R.string.network_error));
                    }
                });


    }

}
