package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Banner library's com.youth.banner.loader.ImageLoaderInterface:
 * Banner asks it for one view per image (createImageView) and to load the image into it (displayImage).
 */
public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
