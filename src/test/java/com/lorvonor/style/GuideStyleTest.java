/*
 * Robolectric tests that place a guide decoration next to a target view and check its margins.
 * `place` puts the 80×40 decoration and a target at (100, 500) of size 200×60 into a fresh
 * activity. It then calls `showDecorationOnScreen` and runs pending main-looper work. Finally it
 * requires the decoration to be visible and returns its layout params. Both styles are given 10 as
 * their second argument, and that value shows up as the gap between the decoration and the target.
 */
package com.lorvonor.style;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvonor.LayoutStyle;
import com.lorvonor.ViewInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.edu.pellazo.ai_teacher.view.CenterStyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The guide decorations: below a target with right edges aligned, or centred above it. */
@RunWith(RobolectricTestRunner.class)
public class GuideStyleTest {

    private static FrameLayout.LayoutParams place(LayoutStyle style, View decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        decoration.setLayoutParams(new FrameLayout.LayoutParams(80, 40));
        ViewInfo target = new ViewInfo();
        target.offsetX = 100;
        target.offsetY = 500;
        target.width = 200;
        target.height = 60;
        style.showDecorationOnScreen(target, parent);
        // Work that `showDecorationOnScreen` posts to the main thread would otherwise not have run
        // before the margins are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, decoration.getVisibility());
        return (FrameLayout.LayoutParams) decoration.getLayoutParams();
    }

    @Test
    public void centerStylePlacesTheDecorationBelowTheTargetRightAligned() {
        View decoration = new View(Robolectric.buildActivity(Activity.class).get());
        FrameLayout.LayoutParams params = place(new CenterStyle(decoration, 10), decoration);
        // The right edges line up: 100 + 200 − 80 = 220. The decoration sits below the target with
        // a gap of 10: 500 + 60 + 10 = 570.
        assertEquals(220, params.leftMargin);
        assertEquals(570, params.topMargin);
    }

    @Test
    public void centerTopStylePlacesTheDecorationCentredAboveTheTarget() {
        View decoration = new View(Robolectric.buildActivity(Activity.class).get());
        FrameLayout.LayoutParams params = place(new CenterTopStyle(decoration, 10), decoration);
        // The decoration is centred: 100 + (200 − 80) / 2 = 160. It sits above the target with a
        // gap of 10: 500 − 40 − 10 = 450.
        assertEquals(160, params.leftMargin);
        assertEquals(450, params.topMargin);
    }
}
