/*
 * Shows the promotion dialog on the UI thread, using the message and package that
 * NotificationAdLoader prepared beforehand.
 */
package org.garvivo.android.nukegewallpaper.ads;

class ShowAdRunnable implements Runnable {
    final NotificationAdLoader adLoader;

    ShowAdRunnable(NotificationAdLoader adLoader)
    {
        this.adLoader = adLoader;
    }
    @Override
    public void run() {
        adLoader.interstitialLoader.showDialog(adLoader.activity, adLoader.message, adLoader.packageName);
    }
}
