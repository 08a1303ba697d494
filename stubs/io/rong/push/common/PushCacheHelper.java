// Stand-in for Rong Push's io.rong.push.common.PushCacheHelper (not on any public registry): the cached push
// configuration (vendor token, push server) kept in shared preferences.
package io.rong.push.common;

import android.content.Context;

public class PushCacheHelper {

    private static final PushCacheHelper INSTANCE = new PushCacheHelper();

    public static PushCacheHelper getInstance() {
        return INSTANCE;
    }

    public void clearAll(Context context) {
        context.getSharedPreferences("RongPushAppConfig", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
