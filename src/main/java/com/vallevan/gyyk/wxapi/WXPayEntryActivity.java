/*
 * Drives WeChat payment. When started with extras, it reads a WXReturn serialized under "wxpay",
 * copies its fields into a PayReq and sends it through the SDK. The result comes back through
 * handleIntent to onResp. onResp toasts by error code, posts an EvenBusCode and an EventMsg on the
 * default EventBus, sets RESULT_OK and finishes.
 */
package com.vallevan.gyyk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseAppManager;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	private WXReturn wxpay;

	public WXPayEntryActivity() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		if(getIntent().getExtras()!=null){
			// Extras without a "wxpay" entry leave wxpay null, and wxPayDate then returns without
			// sending anything.
			wxpay=(WXReturn) getIntent().getSerializableExtra("wxpay");
			wxPayDate();
		}
	}
	public void wxPayDate(){
		PayReq req = new PayReq();
		if(wxpay==null) return;
		// Each PayReq field is copied unchanged from the WXReturn, which must already hold the
		// signed values from the payment order.
		req.appId	= this.wxpay.getAppid();
		req.partnerId	= this.wxpay.getPartnerid();
		req.prepayId	= this.wxpay.getPrepayid();
		req.nonceStr	= this.wxpay.getNoncestr();
		req.timeStamp	= this.wxpay.getTimestamp();
		req.packageValue	= this.wxpay.getPackages();
		req.sign	= this.wxpay.getSign();
		api.sendReq(req);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Any return to this activity after it was stopped closes it, so it does not stay open
		// behind a finished payment flow.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 shows the success string, -1 the error string and -2 the cancel string. Other
		// codes show no toast but are still posted.
		if(resp.errCode==0){
			Toast.makeText(this, getString(R.string.payment_success), Toast.LENGTH_SHORT).show();
		}else if(resp.errCode==-1){
			Toast.makeText(this, getResources().getString(R.string.payment_error), Toast.LENGTH_SHORT).show();
		}else if(resp.errCode==-2){
			Toast.makeText(this, getResources().getString(R.string.payment_cancel), Toast.LENGTH_SHORT).show();
		}
		BaseAppManager.getAppManager().currentActivity().getLocalClassName();
		EvenBusCode evenBusCode = new EvenBusCode();
		evenBusCode.setAc(BaseAppManager.getAppManager().currentActivity().getLocalClassName());
		evenBusCode.setBaseResp(resp);
		EventBus.getDefault().post(evenBusCode);
		EventBus.getDefault().post(new EventMsg(1002));
		// RESULT_OK is set for every outcome, so callers must read the posted response to learn
		// whether payment succeeded.
		setResult(RESULT_OK);
		finish();
	}
}
