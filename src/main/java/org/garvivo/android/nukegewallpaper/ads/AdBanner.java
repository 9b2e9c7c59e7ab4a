/*
 * Adds a standard-size banner AdView into the activity's LinearLayout R.id.LayoutAd and starts
 * loading it. AdBannerListener receives the ad events and a reference to this banner.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.garvivo.android.nukegewallpaper.R;

public class AdBanner {
    
    private final int flagA = 1;
    private final int flagB = 2;
    private int mode = flagA;
    
    private Activity activity;
    
    private int layoutId;
    
    public AdBanner(Activity activity) {
        this.activity = activity;
        layoutId = R.id.LayoutAd;
    }
    
    public void start() {
        load();
    }
    
    /**
     * The activity's content view must already contain R.id.LayoutAd. Otherwise findViewById
     * returns null and addView throws. Each call adds another AdView to the layout.
     */
    public void load() {
        LinearLayout adLayout = (LinearLayout)activity.findViewById(layoutId);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdListener(new AdBannerListener(this));
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
