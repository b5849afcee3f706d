/*
 * Places a decoration view just below a target area given by a ViewInfo, with its right edge lined
 * up with the target's right edge. showDecorationOnScreen adds the view hidden and waits for a
 * first layout to learn its size. It then sets FrameLayout margins from that size and shows the
 * view only after a second layout has applied them.
 */
package cn.edu.pellazo.ai_teacher.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lorvonor.LayoutStyle;
import com.lorvonor.ViewInfo;

/**
 * Decoration位于GuideView目标View下方、与其右边缘对齐的Style
 *
 */
@SuppressLint("AppCompatCustomView")
public class CenterStyle extends LayoutStyle{

    public CenterStyle(int layoutRes, int offset){
        super(layoutRes,offset);
    }

    public CenterStyle(int layoutRes){
        super(layoutRes);
    }

    public CenterStyle(View decoView , int offset){
        super(decoView,offset);
    }

    public CenterStyle(View decoView){
        super(decoView);
    }

    @Override
    public void showDecorationOnScreen(final ViewInfo viewInfo, final ViewGroup parent){
        if(decoView==null){ // 有可能调用的时候直接传入了View
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            decoView=inflater.inflate(layoutRes,parent,false);
        }
        parent.addView(decoView); // 必须Add在parent上，否则onGlobalLayout不会被调用
        // INVISIBLE rather than GONE keeps the view measured, so getWidth is real in the listener,
        // while hiding it at its unplaced spot.
        decoView.setVisibility(View.INVISIBLE);
        decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                    // Global layout fires on every pass, so each listener removes itself to run
                    // once. removeOnGlobalLayoutListener exists from API 16; older versions use
                    // the deprecated name.
                    decoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }else{
                    decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                //定位于目标View底部，右边缘对齐
                FrameLayout.LayoutParams child_params = (FrameLayout.LayoutParams) decoView.getLayoutParams();
                // The cast needs a FrameLayout-style parent. Example: offsetX 100, width 300 and
                // decoration width 120 give leftMargin 280, so the right edge sits at 400, like
                // the target's.
                child_params.leftMargin = viewInfo.offsetX+(viewInfo.width-decoView.getWidth())/1;
                // Example: offsetY 50, height 80 and offset 10 give topMargin 140, a 10 px gap
                // under the target.
                child_params.topMargin=viewInfo.offsetY+viewInfo.height+offset;
                decoView.requestLayout();
                // Showing waits for the layout that applies the new margins, so the view never
                // appears at its first position.
                decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                            decoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }else{
                            decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        decoView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}
