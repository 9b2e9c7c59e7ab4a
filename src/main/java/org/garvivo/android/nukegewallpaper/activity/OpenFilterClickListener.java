/*
 * Opens the filter dialog after running the activity's common tap handling.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

class OpenFilterClickListener implements View.OnClickListener {
    final WallpaperMainActivity activity;

    OpenFilterClickListener(WallpaperMainActivity wallpaperMainActivity) {
        this.activity = wallpaperMainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onButtonTap();
        this.activity.showFilterDialog();
    }
}
