/*
 * Shows a small hint dialog with a line of text and an icon in a transparent, title-less window,
 * and can dismiss itself after a delay. The static showDialog helpers create, configure and show a
 * fresh dialog in a fixed order. Flags are set before show, because show runs onCreate, which
 * reads autoDismiss and starts the timer. Text and image are set after show, because the views are
 * only looked up in onCreate. Calling setHint or setImage before the first show would reach null
 * views.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The type Hint dialog.
 */
public class HintAlertDialog extends Dialog {

    private static final String TAG = "HintDialog";

    private TextView mTvHint;
    private ImageView mIvHint;

    /**
     * 不写setAutoDismiss，默认是手动关闭
     */
    private boolean autoDismiss = false;
    /**
     * 默认setAutoDismiss后2s消失
     */
    private int defaultDelay = 2000;

    private int defaultImageRes = R.mipmap.icon_alert;

    /**
     * Instantiates a new Hint dialog.
     *
     * @param context the context
     */
    public HintAlertDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Show dialog *
     *
     * @param context     //上下文
     * @param hint        //文字内容
     * @param autoDismiss //是否自动消失
     */
    public static void showDialog(Context context, String hint, boolean autoDismiss) {
        // This overload leaves the delay at 2000 ms and keeps the layout's own icon.
        HintAlertDialog dialog = new HintAlertDialog(context);
        dialog.setAutoDismiss(autoDismiss);
        dialog.show();
        dialog.setHint(hint);
    }

    /**
     * Show dialog *
     *
     * @param context     //上下文
     * @param hint        //文字内容
     * @param autoDismiss //是否自动消失
     */
    public static void showDialog(Context context, @StringRes int hint, boolean autoDismiss) {
        // Resolves the string id right away and passes icon_alert with a fixed 2000 ms delay to
        // the five-argument overload.
        showDialog(context, context.getString(hint), R.mipmap.icon_alert, autoDismiss, 2000);
    }


    /**
     * Show dialog *
     *
     * @param context      //上下文
     * @param hint         //文字内容
     * @param imageRes     //图片
     * @param autoDismiss  //是否自动消失
     * @param defaultDelay //自动消失的延迟时间
     */
    public static void showDialog(Context context, String hint, @DrawableRes int imageRes, boolean autoDismiss, int defaultDelay) {
        HintAlertDialog dialog = new HintAlertDialog(context);
        dialog.setAutoDismiss(autoDismiss);
        dialog.setDefaultDelay(defaultDelay);
        dialog.show();
        dialog.setHint(hint);
        dialog.setImage(imageRes);
    }

    /**
     * 文本都可以传入
     */
    public static void showDialog(Context context, String hint) {
        // This overload and the next never auto-dismiss, so the dialog stays until it is dismissed
        // some other way.
        HintAlertDialog dialog = new HintAlertDialog(context);
        dialog.show();
        dialog.setHint(hint);
    }

    /**
     * 文本都可以传入
     */
    public static void showDialog(Context context, @StringRes int hint) {
        HintAlertDialog dialog = new HintAlertDialog(context);
        dialog.show();
        dialog.setHint(hint);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_dialog_hint_alert);

        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mIvHint = (ImageView) findViewById(R.id.iv_hint);

        // autoDismiss and defaultDelay are read only here, so changing them after the first show
        // has no effect on timing.
        if (autoDismiss) {
            autoDismiss();
        }
    }

    /**
     * A new Timer per dialog fires dismiss() once, defaultDelay ms after onCreate, then ends its
     * thread.
     */
    private void autoDismiss() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, defaultDelay);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 文本都可以传入
     */
    public void setHint(String hint) {
        // A null hint is ignored and the previous text stays.
        if (hint != null) {
            mTvHint.setText(hint);
        }
    }

    /**
     * 文本都可以传入
     */
    public void setHint(int hint) {
        // The int is taken as a string resource id, not as a number to print.
        mTvHint.setText(hint);
    }

    public void setImage(@DrawableRes int res){
        mIvHint.setImageResource(res);
    }

    public int getDefaultDelay() {
        return defaultDelay;
    }

    public void setDefaultDelay(int defaultDelay) {
        this.defaultDelay = defaultDelay;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }
}
