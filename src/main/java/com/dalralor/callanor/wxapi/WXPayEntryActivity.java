/*
 * Receives WeChat payment callbacks and passes every launching intent, including ones sent later
 * through onNewIntent, to WXManager.handleIntent with this activity as handler. Responses are
 * forwarded to WXManager.onResp, and requests are ignored.
 */
package com.dalralor.callanor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付相关回调功能
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//如果没回调onResp，八成是这句没有写
		WXManager.INSTANCE.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() pointing at the newest launch and passes the new intent to WXManager.
		setIntent(intent);
		WXManager.INSTANCE.handleIntent(intent, this);
	}

	/**
	 * Left empty; incoming requests do nothing here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("WECHAT_PAY", resp.toString());

		WXManager.INSTANCE.onResp(resp);
		// Only pay responses close the activity; a response of any other type is still forwarded
		// above, but the activity stays open.
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			finish();
		}

	}
}
