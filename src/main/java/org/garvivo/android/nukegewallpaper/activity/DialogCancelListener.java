package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

/**
 * Only closes the dialog; unlike the other dialog buttons it never calls onButtonTap.
 */
class DialogCancelListener implements View.OnClickListener {
    final WallpaperMainActivity activity;
    final ReviewDialog dialog;

    DialogCancelListener(WallpaperMainActivity wallpaperMainActivity, ReviewDialog reviewDialog) {
        this.activity = wallpaperMainActivity;
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
