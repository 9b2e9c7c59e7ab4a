/*
 * Spins an image view and tells one registered listener when the spin ends. Each play builds a
 * fresh rotation and registers the view itself as the animation listener. onAnimationEnd then
 * forwards to whichever finish listener was set most recently, and with none set the end is
 * ignored.
 */
package org.garvivo.android.nukegewallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * The gacha capsule: play spins it, and the listener hears once when the spin ends.
 */
public class GachaAnimImageView extends ImageView implements Animation.AnimationListener {
    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }

    private OnAnimationFinishListener listener = null;

    public GachaAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnListener(OnAnimationFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Three turns about the view's centre over 2 s.
     */
    public void play() {
        // 360 * 3 gives 1080 degrees. Both pivots are half of the view's own width and height.
        RotateAnimation rotate = new RotateAnimation(0, 360 * 3,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        rotate.setDuration(2000);
        rotate.setAnimationListener(this);
        // Any spin still running is dropped before the new one starts.
        clearAnimation();
        startAnimation(rotate);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // listener starts as null, and setOnListener accepts null.
        if (listener != null) {
            listener.onAnimationFinish();
        }
    }
}
