package android.support.v4.content;

import android.content.Context;

/** Stand-in for the pre-AndroidX support library that SmartRefreshLayout (io.github.scwang90) is compiled against (Gradle's Jetifier would rewrite it to androidx): forwards to androidx. */
public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
