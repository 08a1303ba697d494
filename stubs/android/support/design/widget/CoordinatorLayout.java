package android.support.design.widget;

import android.content.Context;

/** Stand-in for the pre-AndroidX support library that SmartRefreshLayout (io.github.scwang90) is compiled against (Gradle's Jetifier would rewrite it to androidx). */
/** Only named in type checks: no view of this app is of the support library's class. */
public class CoordinatorLayout extends android.view.ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
