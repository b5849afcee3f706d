/*
 * Loads images into ImageViews as circles through Glide, using one shared instance. getManager
 * gets a RequestManager for the given context; if Glide.with throws, for example for a destroyed
 * Activity, it falls back to the application context.
 */
package cn.edu.pellazo.ai_teacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 封装Glide
 */

public class GlideUtil {

    /**
     * Created eagerly, public and not final; getInstance creates a new one if the field is ever
     * set to null.
     */
    public static GlideUtil glide = new GlideUtil();

    public static GlideUtil getInstance() {
        if (glide == null) {
            glide = new GlideUtil();
        }
        return glide;
    }

    public RequestManager getManager(Context mContext) {
        RequestManager mManager;
        try {
            mManager = Glide.with(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            mManager = Glide.with(mContext.getApplicationContext());
        }
        return mManager;
    }

    /**
     * 加载圆形图片
     *
     * @param context         上下文
     * @param url             图片地址
     * @param defaultResource 默认图片
     * @param img             ImageView
     * @param dp              直径(dp)
     */
    public void loadCircleImage(final Context context, String url, final int defaultResource, final ImageView img, int dp) {
        // A null url is replaced with an empty string so that load always receives a string.
        if (url==null){
            url = "";
        }
        getManager(context)
                .load(url)
                .asBitmap()
                .placeholder(defaultResource)
                .error(defaultResource)
                .override(DensityUtils.dip2px(dp),DensityUtils.dip2px(dp))
                .into(new ImageViewTarget<Bitmap>(img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // A null bitmap shows the default resource; otherwise a
                        // RoundedBitmapDrawable with setCircular crops the image to a circle.
                        if (resource == null) {
                            img.setImageResource(defaultResource);
                        } else {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            img.setImageDrawable(circularBitmapDrawable);
                        }
                    }
                });
    }
}
