package helpers;

import android.animation.Animator;
import android.content.Context;

/**
 * Plays one animation, for the system's medium animation time unless setDuration says otherwise.
 */
public class ViewAnimatorBuilder {

    private Animator animation;
    private long duration;

    public ViewAnimatorBuilder(Context context) {
        duration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    public void setAnimation(Animator animation) {
        this.animation = animation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        animation.setDuration(duration);
        animation.start();
    }
}
