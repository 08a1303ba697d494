package android.support.v4.view;

/** Stand-in for the pre-AndroidX support library that SmartRefreshLayout (io.github.scwang90) is compiled against (Gradle's Jetifier would rewrite it to androidx): forwards to androidx. */
public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
