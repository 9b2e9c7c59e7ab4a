package org.garvivo.android.nukegewallpaper;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class that SDK 35 lacks and cannot be
 * loaded there (robolectric.properties puts this one in its place). It keeps the picture last set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static int homeScreenResource;

    @Implementation
    protected int setResource(int resource, int which) {
        if ((which & WallpaperManager.FLAG_SYSTEM) != 0) {
            homeScreenResource = resource;
        }
        return 1;
    }
}
