package android.support.v4.view.animation;

import android.view.animation.Interpolator;

/** Stand-in for the pre-AndroidX support library that SmartRefreshLayout (io.github.scwang90) is compiled against (Gradle's Jetifier would rewrite it to androidx): forwards to androidx. */
public class FastOutSlowInInterpolator implements Interpolator {
    private final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    @Override
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
