/*
 * Places a decoration view centred horizontally over a target area given by a ViewInfo, sitting
 * above it with a gap of offset. The view is added hidden, and a first global layout gives its
 * measured size. Margins are then set from that size, and a second layout pass shows the view at
 * its final place, so it never flashes at its default position.
 */
package com.lorvonor.style;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lorvonor.LayoutStyle;
import com.lorvonor.ViewInfo;

/**
 * Decoration居中在GuideView顶部的示例，可参照此CenterTopStyle模板自定义其他位置的Style
 *
 */
public class CenterTopStyle extends LayoutStyle {

    public CenterTopStyle(int layoutRes, int offset){
        super(layoutRes,offset);
    }

    public CenterTopStyle(int layoutRes){
        super(layoutRes);
    }


    public CenterTopStyle(View decoView , int offset){
        super(decoView,offset);
    }

    public CenterTopStyle(View decoView){
        super(decoView);
    }

    @Override
    public void showDecorationOnScreen(final ViewInfo viewInfo, final ViewGroup parent){
        if(decoView==null){ // 有可能调用的时候直接传入了View
            LayoutInflater inflater= LayoutInflater.from(parent.getContext());
            decoView=inflater.inflate(layoutRes,parent,false);
        }
        parent.addView(decoView); // 必须Add在parent上，否则onGlobalLayout不会被调用
        // INVISIBLE, not GONE, so the view still gets measured and getWidth and getHeight are real
        // in the listener.
        decoView.setVisibility(View.INVISIBLE);
        decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除之前的监听器
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
                    // removeOnGlobalLayoutListener exists only from API 16, so older versions use
                    // the deprecated name.
                    decoView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }else{
                    // 防止加载多次，需要先清除掉该监听器。
                    decoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                //定位居中于目标View顶部
                FrameLayout.LayoutParams child_params = (FrameLayout.LayoutParams) decoView.getLayoutParams();
                // Example: offsetX 100, width 300 and decoration width 120 give 190, so both
                // centres sit at 250. An odd difference loses half a pixel to integer division.
                child_params.leftMargin = viewInfo.offsetX+(viewInfo.width-decoView.getWidth())/2;// 水平居中于目标View
                // Example: offsetY 400, decoration height 60 and offset 10 give 330, so the bottom
                // edge is at 390. A target near the top can make this negative.
                child_params.topMargin=viewInfo.offsetY- decoView.getHeight()  - offset; //位于目标View上方
                decoView.requestLayout();
                // Visibility waits for the pass that applies the new margins.
                decoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //重新移除之前的监听器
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
