// Stand-in for banner 1.4's com.youth.banner.listener.OnBannerListener (library not served).
package com.youth.banner.listener;

/**
 * Told which page of a Banner was clicked.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
