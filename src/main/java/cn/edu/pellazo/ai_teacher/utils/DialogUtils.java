/*
 * Offers two dialog helpers. ExitDialogShow builds an AlertDialog in which only the negative
 * button finishes the given activity. show_pop inflates a popup that covers the full window, picks
 * its message and the visibility of the goto button from type, and sends ok and goto taps to the
 * listener before dismissing. A tap on the background root dismisses the popup without any
 * callback.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.edu.pellazo.ai_teacher.R;
import cn.edu.pellazo.ai_teacher.manager.DialogListener;

public class DialogUtils {

   /*
*弹出退出应用的确认对话框
*/
    public static void ExitDialogShow(final Activity activity, String Title,
                                      String message, String delete, String ok){
        // The "delete" label goes on the positive button, which only dismisses; the "ok" label
        // goes on the negative button, which finishes the activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle(Title);
        dialog.setMessage(message);
        dialog.setPositiveButton(delete, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton(ok, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void show_pop(final Context context, int type, final DialogListener listener) {

        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_pop_dialog, null);
        // The popup height adds the status bar and bottom key heights to the screen height so it
        // spans the whole window. Example: 1920 px screen + 60 px status bar + 126 px keys gives
        // 2106 px.
        final int devicesheight = context.getResources().getDisplayMetrics().heightPixels;

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, MeasureUtils.getStatusBarHeightNew(context)
                + devicesheight+ MeasureUtils.getBottomKeyboardHeight(context));
        // Without disabling clipping, the popup would be limited to the screen bounds and could
        // not reach that full height.
        popupWindow.setClippingEnabled(false);

        TextView tv_goto = (TextView) popupView.findViewById(R.id.tv_goto);
        TextView textView = (TextView) popupView.findViewById(R.id.tv_content);
        // Types 1 and 3 hide the goto button, while 2 and 4 show it; any other value keeps the
        // layout's default text and visibility.
        switch (type){
            case 1:
                tv_goto.setVisibility(View.GONE);
                textView.setText(""+context.getString(R.string.dialog_yurenzixun));
                break;
            case 2:
                tv_goto.setVisibility(View.VISIBLE);
                textView.setText(""+context.getString(R.string.dialog_wenjuan));
                break;
            case 3:
                tv_goto.setVisibility(View.GONE);
                textView.setText(""+context.getString(R.string.dialog_huidawenti));
                break;
            case 4:
                tv_goto.setVisibility(View.VISIBLE);
                textView.setText(""+context.getString(R.string.dialog_zhuanxieanli));
                break;
        }
        RelativeLayout rlRoot = (RelativeLayout) popupView.findViewById(R.id.rl_root);
        // Tapping the background closes the popup without calling the listener; ok and goto have
        // their own handlers.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tv_ok = (TextView) popupView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it still sees the popup while it is
                // showing.
                listener.dialogOkOnClick();
                popupWindow.dismiss();
            }
        });

        tv_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.dialogGotoOnClick();
                popupWindow.dismiss();
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.activity_resource_case, null);
        popupWindow.showAsDropDown(view);

    }


}
