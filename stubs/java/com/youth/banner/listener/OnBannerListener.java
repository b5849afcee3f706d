package com.youth.banner.listener;

/**
 * Stand-in for the Banner library's com.youth.banner.listener.OnBannerListener.
 * position is the 0-based index of the tapped image in the list given to Banner.setImages.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
