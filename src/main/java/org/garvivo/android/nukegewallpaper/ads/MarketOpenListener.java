/*
 * Dialog button handler that opens the market: page for a promoted package. The referrer is
 * prefixed "peron_" so installs from this dialog are tagged. If no app can handle the URI, nothing
 * happens.
 */
package org.garvivo.android.nukegewallpaper.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.garvivo.android.nukegewallpaper.util.Utils;

class MarketOpenListener implements DialogInterface.OnClickListener {
    final InterstitialAdLoader loader;
    final String packageName;
    final Activity activity;

    MarketOpenListener(InterstitialAdLoader loader, String packageName, Activity activity) {
        this.loader = loader;
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String ref = Utils.getReferrer(activity.getApplicationContext());
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName+ "&referrer=peron_" + ref));

            // NEW_TASK opens the store listing in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
