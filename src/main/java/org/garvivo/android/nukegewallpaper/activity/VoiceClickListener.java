/*
 * Plays a voice line after running the activity's common tap handling.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

class VoiceClickListener implements View.OnClickListener {
    final WallpaperMainActivity activity;

    VoiceClickListener(WallpaperMainActivity wallpaperMainActivity) {
        this.activity = wallpaperMainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onButtonTap();
        this.activity.playVoice();
    }
}
