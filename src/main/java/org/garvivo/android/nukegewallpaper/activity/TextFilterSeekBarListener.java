/*
 * Links the brightness seek bar to the label, the saved preference and the live color filter. On
 * each progress change it shows the offset from 100 as a signed number, stores the raw progress
 * and reapplies the filter.
 */
package org.garvivo.android.nukegewallpaper.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import org.garvivo.android.nukegewallpaper.Preferences;
import org.garvivo.android.nukegewallpaper.R;

class TextFilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final WallpaperMainActivity activity;

    TextFilterSeekBarListener(WallpaperMainActivity wallpaperMainActivity) {
        this.activity = wallpaperMainActivity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 100 is the neutral point; the label shows the signed offset from it
        int offset = progress - 100;
        String label;
        // For example, progress 130 shows "+30", 70 shows "-30" because valueOf keeps the minus
        // sign, and 100 shows the plus-minus zero label.
        if (offset == 0) {
            label = "\u00b10";
        } else if (offset > 0) {
            label = "+" + offset;
        } else {
            label = String.valueOf(offset);
        }
        ((TextView) this.activity.findViewById(R.id.TextFilter)).setText(label);
        // Stores the raw progress, not the offset, so 100 is the saved neutral value.
        Preferences.getInstance().setBrightness(progress);

        // Updates the filter on every change, including changes that do not come from the user.
        this.activity.applyColorFilter();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
