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
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress 100 is the neutral point; the label shows the signed offset from it
        int i2 = i - 100;
        String str;
        // Zero shows a plus-minus sign and positive values get an explicit plus; for example
        // progress 130 shows +30 and 70 shows -30.
        if (i2 == 0) {
            str = "\u00b10";
        } else if (i2 > 0) {
            str = "+" + i2;
        } else {
            str = String.valueOf(i2);
        }
        ((TextView) this.activity.findViewById(R.id.TextFilter)).setText(str);
        // The raw progress, not the offset, is stored before the filter is applied again.
        Preferences.getInstance().setBrightness(i);

        this.activity.applyColorFilter();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
