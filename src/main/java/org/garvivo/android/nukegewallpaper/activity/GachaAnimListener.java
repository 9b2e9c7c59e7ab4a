/*
 * Runs when the gacha animation finishes. It draws one result from the KisekaeCatalog singleton
 * and plays a random voice if sound is enabled. It then tells the gacha activity to show either a
 * miss or the won item.
 */
package org.garvivo.android.nukegewallpaper.activity;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.util.VoicePlayer;
import org.garvivo.android.nukegewallpaper.view.GachaAnimImageView;

/**
 * ガチャアニメーションのリスナー
 */
class GachaAnimListener implements GachaAnimImageView.OnAnimationFinishListener {
    final WallpaperGachaActivity activity;

    GachaAnimListener(WallpaperGachaActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationFinish() {
        //ガチャ
        boolean soundEnabled = Preferences.getInstance().isSoundEnabled();
        KisekaeCatalog catalog = KisekaeCatalog.getInstance();
        KisekaeCatalog.GachaResult result = catalog.drawGacha();

        if (!result.isHit) {   //ヒットせず
            if (soundEnabled) {
                VoicePlayer.getInstance().playRandom();
            }
            activity.showMiss();
        } else {//ヒット
            if (soundEnabled) {
                VoicePlayer.getInstance().playRandom();
            }
            // After a hit, the wallpaper badge flag is set, so that updateKisekaeBadge on the main
            // screen shows the kisekae badge on its next refresh.
            activity.showResult(result);

            //着せかえを得た
            Preferences.getInstance().setWallpaperBadge(true);
        }
    }
}
