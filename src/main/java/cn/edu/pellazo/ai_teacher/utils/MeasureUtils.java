/*
 * Measures the status bar, navigation bar and screen in pixels, in two ways. System resources and
 * display metrics work at any time; the activity's window frame needs the layout to be done first.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 屏幕、状态栏、虚拟按键尺寸（px）
 */
public class MeasureUtils {

    /**
     * 状态栏高度，读系统资源 status_bar_height，不依赖布局
     */
    public static int getStatusBarHeightNew(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the height is reported as 0
        // in that case.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 状态栏高度，取窗口可见区域的顶部，需在布局完成后调用
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * 底部虚拟按键高度：屏幕真实高度减去可用高度，没有虚拟按键时为0
     */
    public static int getBottomKeyboardHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        DisplayMetrics realDm = new DisplayMetrics();
        display.getRealMetrics(realDm);
        // Real display height minus the app's usable height: for example, a real 2340 and a usable
        // 2210 give 130. The result is 0 when no bar takes space.
        return realDm.heightPixels - dm.heightPixels;
    }

    /**
     * 虚拟按键是否显示
     */
    public static boolean isNavBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Only the heights are compared, so a bar that narrows the width instead of the height
        // reads as not shown.
        return realSize.y != size.y;
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenDisplayMetricsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（不含虚拟按键）
     */
    public static int getScreenDisplayMetricsHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Adding getBottomKeyboardHeight to this value gives the full physical screen height.
        return dm.heightPixels;
    }
}
