package com.tencent.bugly.webank.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's CrashReport as bundled in the WeBank face SDK (a vendor download, not on
 * any registry). Crash reporting is an outside service: the stand-in reports nothing.
 */
public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
