/*
 * Registers the app with the WeChat open SDK once, in a lazily created singleton, and shares a
 * drinks order page into a WeChat chat as a web-page card.
 */
package com.th.jiuyu.im.wx;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.th.jiuyu.application.App;
import com.th.jiuyu.utils.ToastUtil;

/**
 * Shares to WeChat through the open SDK. Without WeChat installed it only tells the user so.
 */
public class WXManager {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static WXManager instance;
    private final IWXAPI api;

    private WXManager() {
        // The SDK handle is built with App.instance() and registered once, when the singleton is
        // first requested.
        api = WXAPIFactory.createWXAPI(App.instance(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WXManager getInstance() {
        if (instance == null) {
            instance = new WXManager();
        }
        return instance;
    }

    /**
     * Shares the pay-for-me page of a drinks order to a WeChat friend.
     */
    public void wineListShare(String url, double price) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort("您还未安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "帮我买单";
        // The price is appended as a double, so 88.5 reads "¥88.5" and 100 reads "¥100.0".
        msg.description = "酒水订单 ¥" + price;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time makes the transaction tag different for each share.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // The card goes to a single chat chosen in WeChat, not to the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
