/*
 * Handles the No button of the second review dialog: it closes the dialog and sets the count to
 * -1, which turns off review prompts for good.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.view.View;

final class ReviewSecondNoListener implements View.OnClickListener {
    final ReviewDialog dialog;

    ReviewSecondNoListener(ReviewDialog reviewDialog) {
        this.dialog = reviewDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        ReviewPrompter.setReviewCount(-1);
    }
}
