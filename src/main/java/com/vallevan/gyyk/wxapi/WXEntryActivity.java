/*
 * Receives WeChat SDK callbacks for login and share. onCreate and onNewIntent hand the incoming
 * intent to the SDK, which then calls onReq or onResp on this activity. onResp shows a toast
 * chosen by response type and error code. It then posts an EvenBusCode with the response and the
 * current activity's class name on the default EventBus, and closes itself.
 */
package com.vallevan.gyyk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.base.BaseAppManager;
import com.vallevan.gyyk.ui.MainActivity;
import com.vallevan.gyyk.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Handling the launch intent here covers the case where WeChat starts this activity fresh
        // to deliver its result.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps a later getIntent consistent with the intent being
        // handled. api is already set because onCreate ran for this instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

        switch (req.getType()) {
            case 4:
                // If the app still has activities on its stack, closing this one returns the user
                // to them. Otherwise MainActivity starts in a new task that clears any existing
                // one, so the user does not land on an empty screen.
                if(BaseAppManager.getAppManager().getActivityStack() != null&&!BaseAppManager.getAppManager().getActivityStack().empty()){
                    finish();
                }else{
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();

        // Successful login shows no toast, while a successful share does. A user cancel toasts for
        // both login and share. Auth denied and any other code toast only for share. Every
        // response, whatever its code, still falls through to the event post below.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if(type!=RETURN_MSG_TYPE_LOGIN){
                    if (type == RETURN_MSG_TYPE_SHARE) {
                        ToastUtil.toastMsg(R.string.errcode_success);
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if(type==RETURN_MSG_TYPE_LOGIN){
                    ToastUtil.toastMsg(R.string.login_cancel);
                } else if (type == RETURN_MSG_TYPE_SHARE) {
                    ToastUtil.toastMsg(R.string.errcode_cancel);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (type == RETURN_MSG_TYPE_SHARE) {
                    ToastUtil.toastMsg(R.string.errcode_deny);
                }
                break;
            default:
                if (type == RETURN_MSG_TYPE_SHARE) {
                    ToastUtil.toastMsg(R.string.errcode_unknown);
                }
                break;
        }

        EvenBusCode evenBusCode = new EvenBusCode();
        // The class name of the activity on top lets subscribers match the result to the screen
        // that was current when the callback arrived.
        evenBusCode.setAc(BaseAppManager.getAppManager().currentActivity().getLocalClassName());
        evenBusCode.setBaseResp(resp);
        EventBus.getDefault().post(evenBusCode);
        // The activity has no layout of its own and closes right after posting.
        finish();
    }
}
