/*
 * Handles the other filter choice in the filter dialog by storing filter type 3 in Preferences,
 * refreshing the label and the applied color filter, and then closing the dialog.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.view.View;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.util.ReviewDialog;

class FilterNegaListener implements View.OnClickListener {
    final WallpaperMainActivity activity;
    final ReviewDialog dialog;

    FilterNegaListener(WallpaperMainActivity wallpaperMainActivity, ReviewDialog reviewDialog) {
        this.activity = wallpaperMainActivity;
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        // The tap handling runs before anything changes, so it sees the previous filter type.
        this.activity.onButtonTap();

        // The type is saved before the label and filter are refreshed, the same order
        // FilterMonoListener uses.
        Preferences.getInstance().setFilterType(3);
        this.activity.updatePaintLabel();

        this.activity.applyColorFilter();

        // The dialog closes only after the new filter has been applied.
        this.dialog.cancel();
    }
}
