package me.jessyan.autosize;

import android.content.Context;

/**
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not served). The real library rescales the
 * density of every activity to a design width; here density stays the device's own, so the
 * multi-process init has nothing to set up.
 */
public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
    }
}
