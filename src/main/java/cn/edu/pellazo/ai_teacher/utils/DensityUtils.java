/*
 * Converts dp to pixels using the system density, rounded to the nearest pixel: 10 dp at density
 * 2.75 gives 28.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.res.Resources;

/**
 * dp 转 px，用系统的屏幕密度，所以不需要 Context
 */
public class DensityUtils {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
