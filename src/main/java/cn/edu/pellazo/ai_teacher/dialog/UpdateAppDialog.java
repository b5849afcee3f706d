/*
 * Shows a full-width, centred prompt with a content text and up to two buttons, used to offer an
 * app update. Content and button labels must be set through setTvContent and setButton before the
 * first show, because onCreate lays out the window, inflates and binds the views, and applies the
 * labels once in initView. The label pair picks the mode. Confirm alone is a prompt that cannot be
 * cancelled. Cancel alone, or both buttons, can be cancelled by back or an outside touch. Confirm
 * dismisses and then notifies the optional OnConfirmListener; cancel only dismisses.
 */
package cn.edu.pellazo.ai_teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.edu.pellazo.ai_teacher.R;

import java.util.Objects;

/*****
 * 升级APP的dialog
 */
public class UpdateAppDialog extends Dialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String content = "";     // 内容
    private String cancel = "";     // 取消按钮文字
    private String confirm = "";    // 确定按钮文字

    private Context context;

    public UpdateAppDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public UpdateAppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    public UpdateAppDialog(@NonNull Context context) {
        // Theme id 0 lets Dialog take the default dialog theme from the context.
        this(context, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window attributes are set before setContentView. The decor padding is removed so that
        // the MATCH_PARENT width is not inset by it.
        init();
        setContentView(R.layout.dialog_update_app);
        ButterKnife.bind(this);
        initView();
    }

    protected void init() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        win.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void initView() {
        // Empty content keeps the layout's own text.
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        // If both labels are empty this branch still wins, which leaves a single confirm button
        // with no text that cannot be cancelled.
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvConfirm.setText(confirm);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else if (TextUtils.isEmpty(confirm)) {
            tvConfirm.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvCancel.setText(cancel);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        } else {
            tvCancel.setText(cancel);
            tvConfirm.setText(confirm);
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
    }


    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:       // 确定
                // The dialog is closed before the listener runs, so the listener sees it already
                // dismissed.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.tv_cancel:        // 取消
                dismiss();
                break;
        }
    }

    public void setTvContent(String content) {
        this.content = content;
    }

    /**
     * Passing null or an empty string for a label hides that button; initView applies these rules.
     */
    public void setButton(String cancel, String confirm) {
        this.cancel = cancel;
        this.confirm = confirm;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public OnConfirmListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

}
