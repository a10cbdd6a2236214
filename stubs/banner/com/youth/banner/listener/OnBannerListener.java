// Stand-in for Banner 1.x (com.youth.banner.listener), which no registry serves: told which page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
