/*
 * Runs the activity's tap handling and then starts WallpaperInfoActivity.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.content.Intent;
import android.view.View;

class OpenInfoClickListener implements View.OnClickListener {
    final WallpaperMainActivity activity;

    OpenInfoClickListener(WallpaperMainActivity wallpaperMainActivity) {
        this.activity = wallpaperMainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onButtonTap();

        // The explicit class target means only this app's info screen can answer the intent.
        Intent intent = new Intent(this.activity.getApplicationContext(), WallpaperInfoActivity.class);
        this.activity.startActivity(intent);
    }
}
