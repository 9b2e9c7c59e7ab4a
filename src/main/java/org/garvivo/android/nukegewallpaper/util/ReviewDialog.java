/*
 * Dialog with a fixed styled frame whose inner layout can be filled with any view.
 */
package org.garvivo.android.nukegewallpaper.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.garvivo.android.nukegewallpaper.R;

public class ReviewDialog extends Dialog {
    private LinearLayout contentLayout;

    public ReviewDialog(Context context) {
        // Uses the app's own dialog style; the frame layout is set right away, so findViewById
        // works in the constructor.
        super(context, R.style.Garvivo_Dialog);

        setContentView(R.layout.garvivo_dialog);

        // The container that setContent fills with a view.
        this.contentLayout = (LinearLayout) findViewById(R.id.LayoutRoot);
        // ReviewPrompter later calls setCancelable(false), which turns off closing by an outside
        // touch for its dialogs.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Removes the old child first, so the container always holds at most the one view passed in
     * last.
     */
    public void setContent(View view) {
        this.contentLayout.removeAllViews();
        this.contentLayout.addView(view);
    }

    /**
     * Only calls the superclass; all setup is done in the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
