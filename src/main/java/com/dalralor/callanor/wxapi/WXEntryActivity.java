/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to
 * WXManager.INSTANCE.handleIntent with this activity as the event handler, and the SDK then calls
 * onReq or onResp. Requests are emitted with onNext from WXManager's getWxReq, and responses are
 * forwarded to WXManager.onResp. Both callbacks then finish the activity.
 */
package com.dalralor.callanor.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.IntentUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * Compared with the response type to pick out login results from other responses.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //如果没回调onResp，八成是这句没有写
        WXManager.INSTANCE.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 打开应用时，微信传入到这个方法
        try {
            // The request is wrapped together with this activity before it is emitted; any
            // exception is caught and printed, so the activity still finishes below.
            WXManager.INSTANCE.getWxReq()
                    .onNext(new WxReqHolder(baseReq, this));
            Log.e(TAG, "onReq " + baseReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the emit succeeded.
        finish();
    }

    void launchApp() {
        Intent intent = IntentUtils.getLaunchAppIntent(getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The response is forwarded before it is logged or type-checked, so WXManager sees every
        // response, errors included.
        WXManager.INSTANCE.onResp(baseResp);
        Log.e(TAG, "onResp " + baseResp.errCode + ":" + baseResp.errStr + ";");
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN) {
                String code = ((SendAuth.Resp) baseResp).code;
            }
       }
        // The activity finishes for every response, whatever its error code or type.
        finish();
    }
}
