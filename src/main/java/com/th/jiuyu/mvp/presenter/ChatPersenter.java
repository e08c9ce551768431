/*
 * Backs a chat screen: it looks up a user's pay binding, sends and receives gifts, loads gift
 * lists, and adds, updates or deletes collected items. Each of these goes through ChatModel with
 * an RxObserver that forwards the result to IChatView. Gift lists are cached as JSON in SPUtils on
 * success; when a request fails or errors, deatWith reads the cache back so the view can still
 * show the last known list. Most observers are registered with addDisposable, and each view call
 * is guarded by a null check of mvpView.
 */
package com.th.jiuyu.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.th.jiuyu.activity.invoice.bean.UserPayInfoPayInfo;
import com.th.jiuyu.bean.GiftBean;
import com.th.jiuyu.bean.ReceiveBean;
import com.th.jiuyu.bean.ResponModel;
import com.th.jiuyu.bean.SendGiftSuccessBean;
import com.th.jiuyu.im.utils.ToastUtils;
import com.th.jiuyu.mvp.model.ChatModel;
import com.th.jiuyu.mvp.view.IChatView;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LocalJsonUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatPersenter extends BasePresenter<IChatView> {

    private final ChatModel model = new ChatModel();

    public ChatPersenter(IChatView mvpView) {
        super(mvpView);
    }

    /**
     * id is sent as the userId entry of a fresh map. It is also handed back with the result, so
     * the view knows which user the pay info belongs to. Failures are ignored.
     */
    public void getUserBindStatus(String id) {
        RxObserver<UserPayInfoPayInfo> rxObserver = new RxObserver<UserPayInfoPayInfo>() {
            @Override
            protected void onSuccess(UserPayInfoPayInfo item) {
                if (mvpView == null) {
                    return;
                }
                mvpView.getUserPayInfo(item, id);
            }

            @Override
            protected void onFail(int code, String msg) {
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("userId", id);
        model.getUserPayInfo(map, rxObserver);
    }

    /**
     * message is captured by the callbacks and returned with the result, which lets the view match
     * the outcome to the chat message that triggered it. On failure, a toast is shown and then the
     * code is passed to sendGiftFail.
     */
    public void sendGift(Map<String, Object> map, Message message) {
        RxObserver<SendGiftSuccessBean> rxObserver = new RxObserver<SendGiftSuccessBean>() {
            @Override
            protected void onSuccess(SendGiftSuccessBean s) {
                if (mvpView == null) {
                    return;
                }
                mvpView.sendGiftSuccess(s, message);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                ToastUtil.showShort( msg);
                mvpView.sendGiftFail(code);
            }
        };
        addDisposable(rxObserver);
        model.sendGift(map, rxObserver);
    }


    /**
     * 礼物列表
     */
    public void giftLists(final int type) {
        RxObserver<List<GiftBean>> rxObserver = new RxObserver<List<GiftBean>>() {
            @Override
            protected void onSuccess(List<GiftBean> list) {
                if (mvpView == null) {
                    return;
                }
                // The view is updated before caching, and the cache is written only while the view
                // still exists.
                mvpView.giveLists(type, list);
                // Type 1 is stored under gift_json, while types 2 and 3 share red_json, so a later
                // load of one overwrites the cached copy of the other. Any other type is shown but
                // not cached.
                if (type == 1)
                    SPUtils.put("gift_json", new Gson().toJson(list));
                if (type == 2)
                    SPUtils.put("red_json", new Gson().toJson(list));
                if (type == 3)
                    SPUtils.put("red_json", new Gson().toJson(list));
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                // Falls back to the cached list for this type; onError below does the same after
                // the base handling.
                deatWith(type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                deatWith(type);
            }
        };

        addDisposable(rxObserver);
        model.giftList(type, rxObserver);
    }

    /**
     * Parses the cached JSON for type 1 from gift_json, or for types 2 and 3 from red_json, and
     * hands the list to giveLists. Nothing happens when the cache is empty or when type is outside
     * 1 to 3. It calls mvpView without a null check, so callers check it first.
     */
    private void deatWith(int type) {
        //礼物
        if (type == 1) {
            String husbandPicJsonStr = SPUtils.getString("gift_json");
            if (!StringUtil.isEmpty(husbandPicJsonStr)) {
                List<GiftBean> list = LocalJsonUtils.parseJsonArrayWithGson(husbandPicJsonStr, new TypeToken<List<GiftBean>>() {
                }.getType());
                mvpView.giveLists(type, list);
            }
        } else if (type == 2) {
            String husbandPicJsonStr = SPUtils.getString("red_json");
            if (!StringUtil.isEmpty(husbandPicJsonStr)) {
                List<GiftBean> list = LocalJsonUtils.parseJsonArrayWithGson(husbandPicJsonStr, new TypeToken<List<GiftBean>>() {
                }.getType());
                mvpView.giveLists(type, list);
            }
        } else if (type == 3) {
            String husbandPicJsonStr = SPUtils.getString("red_json");
            if (!StringUtil.isEmpty(husbandPicJsonStr)) {
                List<GiftBean> list = LocalJsonUtils.parseJsonArrayWithGson(husbandPicJsonStr, new TypeToken<List<GiftBean>>() {
                }.getType());
                mvpView.giveLists(type, list);
            }
        }
    }

    /**
     * 领取礼物
     */
    public void receiveGifts(String userId, String myUserId) {
        // userId and myUserId go to the model unchanged. The returned ReceiveBean reaches
        // receiveGift only when a view exists, and a failure just shows a toast.
        RxObserver<ReceiveBean> rxObserver = new RxObserver<ReceiveBean>() {
            @Override
            protected void onSuccess(ReceiveBean bean) {
                if (mvpView != null)
                    mvpView.receiveGift(bean);
            }

            @Override
            protected void onFail(int code, String msg) {
                ToastUtil.showShort( msg);
            }
        };
        addDisposable(rxObserver);
        model.receiveGifts(userId, myUserId, rxObserver);
    }

    /**
     * A server failure shows a toast through the im ToastUtils and then calls collectFail. A
     * thrown error calls collectFail without a toast.
     */
    public void makeCollect(Map<String, Object> map) {
        RxObserver<Object> rxObserver = new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object object) {
                if (mvpView == null) {
                    return;
                }
                mvpView.collectSuccess(object);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                ToastUtils.showToast(msg);
                mvpView.collectFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.collectFail();
            }
        };
        addDisposable(rxObserver);
        model.collectIt(map, rxObserver);
    }

    /**
     * Mirrors makeCollect but calls updateCollect on the model. Both methods report success
     * through the same collectSuccess.
     */
    public void updateCollect(Map<String, Object> map) {
        RxObserver<Object> rxObserver = new RxObserver<Object>() {
            @Override
            protected void onSuccess(Object object) {
                if (mvpView == null) {
                    return;
                }
                mvpView.collectSuccess(object);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                ToastUtils.showToast(msg );
                mvpView.collectFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.collectFail();
            }
        };
        addDisposable(rxObserver);
        model.updateCollect(map, rxObserver);
    }

    /**
     * position is not sent to the server. It is kept in the closure and returned through
     * deleteSuccess so the view can drop that row. Both failure paths call deleteFail without
     * showing a message.
     */
    public void deleteCollects(String userId, String collectId, final int position) {
        RxObserver<ResponModel> rxObserver = new RxObserver<ResponModel>() {
            @Override
            protected void onSuccess(ResponModel responModel) {
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteSuccess(position);
            }

            @Override
            protected void onFail(int code, String msg) {
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mvpView == null) {
                    return;
                }
                mvpView.deleteFail();
            }
        };
        addDisposable(rxObserver);
        model.deleteCollects(userId, collectId, rxObserver);
    }

}
