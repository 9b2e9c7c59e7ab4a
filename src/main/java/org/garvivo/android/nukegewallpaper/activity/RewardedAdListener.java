/*
 * Connects rewarded-video ad events to the activity and Preferences. A loaded ad switches the
 * gacha button to its reward form, and a failed load resets it. A granted reward marks the reward
 * as ready in AdManager, stores gacha star value 4 and records the reward time.
 */
package org.garvivo.android.nukegewallpaper.activity;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.ads.AdManager;

class RewardedAdListener implements RewardedVideoAdListener {
    final WallpaperMainActivity activity;

    RewardedAdListener(WallpaperMainActivity wallpaperMainActivity) {
        this.activity = wallpaperMainActivity;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Only the loaded and failed-to-load events change the button; the other callbacks do
        // nothing.
        this.activity.setGachaButtonReward();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // All three updates happen only in onRewarded, not when the video merely closes.
        AdManager.getInstance().markRewardReady();
        Preferences.getInstance().setGameGachaStar(4);

        // Saves the reward time in wall-clock milliseconds.
        Preferences.getInstance().setLastRewardVideoTime(System.currentTimeMillis());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        this.activity.resetGachaButton();
    }

    @Override
    public void onRewardedVideoCompleted() {
    }
}
