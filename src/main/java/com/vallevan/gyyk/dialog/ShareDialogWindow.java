/*
 * Offers a bottom sheet that shares a web page link through the WeChat OpenSDK, either to a chat
 * or to the moments feed. setData stores the link, title, description and an image URL, and a
 * non-empty image URL starts a background download that becomes a 90x90 thumbnail. Tapping either
 * share row builds a web page message, sends it with the matching scene and dismisses the popup.
 * onDismiss then restores the host Activity's opacity, which showing had lowered.
 */
package com.vallevan.gyyk.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.gyyk.R;
import com.vallevan.gyyk.utils.ToastUtil;
import com.vallevan.gyyk.wxapi.Util;

import java.io.IOException;
import java.net.URL;

public class ShareDialogWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    public Activity activity;
    private TextView mIvClose;
    private LinearLayout mllWeChat;
    private LinearLayout mllMoments;
    /**
     * Written by the download thread in setImg and read by setSand; null means there is no
     * thumbnail and the bundled logo is used.
     */
    Bitmap thumbBmp;
    private String url="";
    private String title="";
    /**
     * Keeps this default unless setData receives a non-empty description.
     */
    private String description="示例医疗";
    private String img="";
    private View view;
    private PopupWindow popupWindow;
    private onItemClickListener listener;
    private IWXAPI api;
    public ShareDialogWindow(Activity context) {
        this.activity = context;
        //在微信开放平台上申请的APP_ID
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);

        mIvClose = (TextView) view.findViewById(R.id.tv_share_cancel);
        mllWeChat = (LinearLayout) view.findViewById(R.id.ll_share_WeChat);
        mllMoments = (LinearLayout) view.findViewById(R.id.ll_share_moments);


        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);

        mIvClose.setOnClickListener(this);
        mllMoments.setOnClickListener(this);
        mllWeChat.setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
    }

    /**
     * url, title and img are replaced on every call, even with null or empty values, while an
     * empty description keeps the previous one. Example: setData(u, t, "", "") keeps the current
     * description, starts no download and leaves any earlier thumbnail in place.
     */
    public void setData(String url,String title,String description,String img) {
        this.url = url;
        this.title = title;
        this.img = img;
        if (!TextUtils.isEmpty(description)){
            this.description = description;
        }
        if (!TextUtils.isEmpty(this.img)){
            setImg();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == mIvClose) {
            popupWindow.dismiss();
        } else if (v == mllMoments) {
            setSand(1);
            popupWindow.dismiss();
        } else if (v == mllWeChat) {
            setSand(0);
            popupWindow.dismiss();
        }

    }

    private void setSand(int flag) {
        // If the app is not installed, this only shows a toast and returns; nothing is sent,
        // though the caller still dismisses the popup.
        if (!api.isWXAppInstalled()) {
            ToastUtil.toastMsg("您手机尚未安装微信，请安装后再登录");
            return;
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            //h5地址
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // The logo is decoded on every send, even when a downloaded thumbnail exists and is
            // used instead.
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo);
            if (thumbBmp!=null){
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            }else {
                msg.thumbData = Util.bmpToByteArray(bmp, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Tags the request so its response can be matched; see buildTransaction for the
            // format.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = flag;
            api.sendReq(req);
        }
    }

    /**
     * Appends the current milliseconds to the type; for example, "webpage" at 1234 ms gives
     * "webpage1234", and a null type gives just "1234".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onClickItem(int id);
    }


    public void showAsDropDown() {
        backgroundAlpha(0.6f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Edge length, in pixels, of the square thumbnail built from the downloaded image.
     */
    private final static int THUMB_SIZE = 90;
    private void setImg() {
        // Network reads cannot run on the main thread, so the download runs on a new thread. A
        // share tapped before the download ends sees the earlier thumbBmp, null at first, and
        // falls back to the logo.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp=null;
                try {
                    // Any IOException, including a malformed URL, leaves bmp null, which clears
                    // thumbBmp below.
                    bmp = BitmapFactory.decodeStream(new URL(img).openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bmp!=null) {
                    // Scales to exactly 90x90 with filtering on, without keeping the aspect ratio.
                    thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                }else {
                    thumbBmp=null;
                }
                if (bmp != null && bmp != thumbBmp) {
                    // The full-size bitmap is freed after scaling; createScaledBitmap can return
                    // the same object when already 90x90, in which case it is kept as thumbBmp.
                    bmp.recycle();
                }
            }
        }).start();
    }
}
