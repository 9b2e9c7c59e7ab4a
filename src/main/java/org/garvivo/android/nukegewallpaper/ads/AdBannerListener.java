package org.garvivo.android.nukegewallpaper.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the banner of one AdBanner.
 */
class AdBannerListener extends AdListener {
    final AdBanner banner;

    AdBannerListener(AdBanner banner) {
        this.banner = banner;
    }
}
