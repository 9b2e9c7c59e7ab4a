/*
 * Process-wide holder for the one rewarded-video ad instance plus a readiness flag kept by this
 * class. init must run before setListener, loadRewardAd or showRewardAd has any effect, because
 * each of these does nothing while the ad instance is null.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdManager {
    protected AdManager() {
    }

    private static AdManager instance = new AdManager();

    public static synchronized AdManager getInstance() {
        return instance;
    }

    private RewardedVideoAd rewardedVideoAd;
    /**
     * This flag is independent of the ad's own loaded state. It changes only through
     * markRewardReady and resetReward.
     */
    private boolean rewardReady = false;

    public void resetReward() {
        rewardReady = false;
    }

    public void init(Context context) {
        // Initialises the mobile ads SDK for this app, then obtains the shared rewarded-video
        // instance for this context.
        MobileAds.initialize(context, "ca-app-pub-0000000000000000~0000000000");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
    }

    public void setListener(RewardedVideoAdListener listener) {
        if(rewardedVideoAd != null) {
            rewardedVideoAd.setRewardedVideoAdListener(listener);
        }
    }

    public boolean isRewardReady() {
        return rewardReady;
    }

    public void loadRewardAd() {
        if(rewardedVideoAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000002", adRequest);
        }
    }

    public void markRewardReady() {
        rewardReady = true;
    }

    public void showRewardAd() {
        // Showing does nothing unless the ad has finished loading, so calling it early has no
        // effect.
        if(rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }
}
