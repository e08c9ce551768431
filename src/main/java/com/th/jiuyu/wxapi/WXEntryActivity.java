/*
 * Receives the intent WeChat sends back and lets the WeChat SDK parse it into a callback on this
 * handler. It then finishes at once, so it never stays on screen. Only a successful sign-in answer
 * reaches the rest of the app, through EventBus.
 */
package com.th.jiuyu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.th.jiuyu.event.WechatLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat delivers its answers: an approved sign-in goes out as a WechatLoginEvent with its code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the answer from the intent and calls onReq or onResp on this object
        // before finish runs.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled, denied or non-sign-in answers post nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WechatLoginEvent(((SendAuth.Resp) resp).code));
        }
    }
}
