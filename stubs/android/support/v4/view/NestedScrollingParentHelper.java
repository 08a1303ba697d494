package android.support.v4.view;

import android.view.ViewGroup;

/** Stand-in for the pre-AndroidX support library that SmartRefreshLayout (io.github.scwang90) is compiled against (Gradle's Jetifier would rewrite it to androidx): forwards to androidx. */
public class NestedScrollingParentHelper extends androidx.core.view.NestedScrollingParentHelper {
    public NestedScrollingParentHelper(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
