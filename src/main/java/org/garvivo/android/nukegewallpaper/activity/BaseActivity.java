package org.garvivo.android.nukegewallpaper.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Vibrator;

import java.io.IOException;

import org.garvivo.android.nukegewallpaper.KisekaeCatalog;
import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.util.VoicePlayer;

/**
 * Shared behaviour of the main, info and kisekae screens.
 */
public class BaseActivity extends Activity {

    /**
     * The shared tap feedback of every button: a short vibration, only when the info screen's
     * vibration toggle is on.
     */
    final void onButtonTap() {
        if (Preferences.getInstance().isVibrationEnabled()) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(30);
        }
    }

    /**
     * Plays one of the two voices at random, unless sound is turned off.
     */
    final void playVoice() {
        if (Preferences.getInstance().isSoundEnabled()) {
            VoicePlayer.getInstance().playRandom();
        }
    }

    /**
     * Sets the device wallpaper to the picture of the chosen kisekae. A failure leaves the current
     * wallpaper as it was.
     */
    final void setupWallpaper() {
        int index = Preferences.getInstance().getWallpaper();
        try {
            WallpaperManager.getInstance(this).setResource(KisekaeCatalog.ITEM_RESOURCES[index][0]);
        } catch (IOException ignored) {
        }
    }
}
