/*
 * Pairs a WeChat request with the FragmentActivity it belongs to.
 */
package com.dalralor.callanor.wxapi

import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelbase.BaseReq

class WxReqHolder(var req: BaseReq, var activity: FragmentActivity) {

}
