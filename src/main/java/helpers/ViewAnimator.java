/*
 * Builds animators without starting them. fadeIn takes alpha from 0 to 1, and animate plays it
 * together with a scale from 0.8, so the caller sets the duration and starts it, for example
 * through ViewAnimatorBuilder.
 */
package helpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ViewAnimator {

    public static Animator fadeIn(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
    }

    /**
     * Entrance of a dialog: it grows from 80 % while it fades in.
     */
    public static Animator animate(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(fadeIn(view),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f));
        return set;
    }
}
