package com.appauth

import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's WeChat OpenSDK handle, created and registered with the app id on first use.
 */
object WXAPIHolder {
    const val APP_ID = "WX_APP_ID_PLACEHOLDER"

    val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(Utils.getApp(), APP_ID).apply { registerApp(APP_ID) } }
}
