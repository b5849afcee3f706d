/*
 * Shows a step-by-step guide: one image at a time from a list of drawable resource ids, a row of
 * radio-button dots that marks the position, and a single button that moves to the next image. The
 * image list must be set before the first show, because onCreate inflates the layout, binds the
 * views with ButterKnife and builds the dots from the list only once. Each button press moves
 * currentGuide forward by one and checks the matching dot. The press on the last image calls the
 * optional know listener and then dismisses. Back and outside touches cannot cancel the dialog, so
 * that button is the way out.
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
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideDialog extends Dialog {
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.rg_guide)
    RadioGroup rgGuide;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;

    /**
     * Called once, just before dismissal, when the button is pressed on the last image.
     */
    private OnKnowClickListener knowClickListener;
    private boolean autoDismiss = false;
    /**
     * Drawable resource ids shown in order; empty unless set through the list constructor or
     * setLstImageRes.
     */
    private List<Integer> lstImageRes = new ArrayList<>();
    /**
     * Index into lstImageRes of the image on screen; it only ever increases.
     */
    private int currentGuide = 0;

    public interface OnKnowClickListener{
        void onClick();
    }

    public GuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public GuideDialog(@NonNull Context context, List<Integer> lst) {
        super(context);
        this.lstImageRes = lst;
    }

    protected GuideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the window requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_guide);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // With a null or empty list no image or dots are set, and the first button press
        // dismisses.
        if (lstImageRes != null && lstImageRes.size() > 0) {
            if (lstImageRes.size() == 1) {      // 长度为1，不显示指示器
                rgGuide.setVisibility(View.GONE);
                ivGuide.setImageResource(lstImageRes.get(0));
            } else {
                ivGuide.setImageResource(lstImageRes.get(0));
                rgGuide.setVisibility(View.VISIBLE);
                // Each dot gets its loop index as its view id, so checking id n marks image n.
                // Every dot after the first gets a left margin to space out the row.
                for (int i = 0; i < lstImageRes.size(); i++) {
                    RadioButton rtnGuide = new RadioButton(getContext());
                    if (i == 0) {
                        setRaidBtnAttribute(rtnGuide, i, false);
                    } else {
                        setRaidBtnAttribute(rtnGuide, i, true);
                    }
                    rgGuide.addView(rtnGuide);
                }
                rgGuide.check(0);
            }
        }

        tvKnow.setOnClickListener(onClickListener);
    }

    /**
     * Sizes a dot to 10 dp square through DensityUtils, and adds a 10 dp left margin when isMargin
     * is set.
     */
    private void setRaidBtnAttribute(RadioButton rtn, int id, boolean isMargin) {
        if (rtn != null) {
            rtn.setButtonDrawable(R.drawable.selector_solid_circle_white);
            rtn.setId(id);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(DensityUtils.dip2px(10), DensityUtils.dip2px(10));
            if (isMargin)
                layoutParams.leftMargin = DensityUtils.dip2px(10);
            rtn.setLayoutParams(layoutParams);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (lstImageRes != null) {
                // With three images, presses one and two show indices 1 and 2. On press three
                // currentGuide is 2, equal to size - 1, so the dialog closes. An empty list gives
                // -1, so it closes on the first press.
                if(currentGuide >= lstImageRes.size()-1){
                    if(knowClickListener != null){
                        knowClickListener.onClick();
                    }
                    dismiss();

                }else{
                    rgGuide.check(currentGuide+1);
                    ivGuide.setImageResource(lstImageRes.get(currentGuide + 1));
                    currentGuide++;
                }
            } else {
                dismiss();
            }
        }
    };

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setLstImageRes(List<Integer> lstImageRes) {
        this.lstImageRes = lstImageRes;
    }

    public void setKnowClickListener(OnKnowClickListener knowClickListener) {
        this.knowClickListener = knowClickListener;
    }
}
