package android.support.design.widget;

import android.content.Context;

/** Stand-in for the pre-AndroidX support library that SmartRefreshLayout (io.github.scwang90) is compiled against (Gradle's Jetifier would rewrite it to androidx). */
/** Only named in type checks: no view of this app is of the support library's class. */
public class AppBarLayout extends android.view.ViewGroup {
    public AppBarLayout(Context context) {
        super(context);
    }

    /** Never called: no view of this app is of this class. */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
