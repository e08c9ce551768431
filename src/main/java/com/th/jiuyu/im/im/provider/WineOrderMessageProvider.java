/*
 * Renders a chat message that carries a wine-service order as a card, and moves the order through
 * its status steps from the card's two buttons. bindView parses the order JSON from the message
 * content, fills the card and picks the button labels. If this client already saved a local extra
 * on the message, that status wins and the finished buttons are greyed and disabled; otherwise the
 * content's status gives clickable actions. Each action calls a server endpoint, then saves the
 * order with its next status as the message's local extra through RongIMClient.setMessageExtra, so
 * a rebind shows it as done. Forwarding finishes through EventBus: a status-4 click stores the
 * order, message id and button in fields that onMessageEvent later reads.
 */
package com.th.jiuyu.im.im.provider;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.SelectPeopleActivity;
import com.th.jiuyu.adapter.MsgWineListAdapter;
import com.th.jiuyu.bean.ProdWineBean;
import com.th.jiuyu.bean.ReceiveWineOrderBean;
import com.th.jiuyu.constants.Constants;
import com.th.jiuyu.event.MessageEvent;
import com.th.jiuyu.im.im.message.CustomWineOrderMessage;
import com.th.jiuyu.im.wx.WXManager;
import com.th.jiuyu.net.RxRetrofit;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ProviderTag(messageContent = CustomWineOrderMessage.class, showReadState = true, showProgress = false)
public class WineOrderMessageProvider extends IContainerItemProvider.MessageProvider<CustomWineOrderMessage> {

    /**
     * messageId, tvReceiveOrder and receiveWineOrderBean are written only by a status-4 click and
     * read only by onMessageEvent; they always hold the row clicked last, so a second forward
     * click replaces the first.
     */
    private int messageId;
    private TextView tvReceiveOrder;
    /**
     * Holds the local extra of whichever message was bound most recently, not of any particular
     * message; getContentSummary reads it.
     */
    private String extra;
    /**
     * Set on every bindView and used by setText for its colour lookup and by the actions for
     * dialogs and the forward intent, so nothing here may run before a first bind.
     */
    private Context context;
    private ReceiveWineOrderBean receiveWineOrderBean;

    public WineOrderMessageProvider() {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_wine_order_message, group, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvTitle = view.findViewById(R.id.tv_title_msg);
        viewHolder.tvOrderNum = view.findViewById(R.id.tv_order_num);
        viewHolder.tvContact = view.findViewById(R.id.tv_contact);
        viewHolder.tvMobile = view.findViewById(R.id.tv_mobile);
        viewHolder.tvRoomNum = view.findViewById(R.id.tv_room_number);
        viewHolder.tvRemarks = view.findViewById(R.id.tv_remarks);
        viewHolder.tvCount = view.findViewById(R.id.tv_count);
        viewHolder.tvPrice = view.findViewById(R.id.tv_price);
        viewHolder.recyclerview = view.findViewById(R.id.recyclerview);
        viewHolder.tvReceiveOrder = view.findViewById(R.id.tv_receive_order);
        viewHolder.btn_order_left = view.findViewById(R.id.btn_order_left);
        // Keep the layout's default label, background, colours and left-button visibility so
        // resetButton can restore them when a reused view is bound to another message.
        viewHolder.receiveText = viewHolder.tvReceiveOrder.getText();
        viewHolder.receiveBackground = viewHolder.tvReceiveOrder.getBackground();
        viewHolder.receiveColors = viewHolder.tvReceiveOrder.getTextColors();
        viewHolder.leftText = viewHolder.btn_order_left.getText();
        viewHolder.leftBackground = viewHolder.btn_order_left.getBackground();
        viewHolder.leftColors = viewHolder.btn_order_left.getTextColors();
        viewHolder.leftVisibility = viewHolder.btn_order_left.getVisibility();
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int position, CustomWineOrderMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();
        context = v.getContext();
        String extra = content.getExtra();
        // The content's extra is the whole order as JSON, and its product list must be non-null
        // because size() and the price loop below both read it.
        ReceiveWineOrderBean receiveOrderBean = new Gson().fromJson(extra, ReceiveWineOrderBean.class);
        List<ProdWineBean> prodDetailResponseDtos = receiveOrderBean.getProdDetailResponseDtos();
        // The status sent with the message; both click listeners capture this value, so a status
        // saved later in the local extra changes labels but not which action a click runs.
        int status = receiveOrderBean.getStatus();
        viewHolder.tvTitle.setText(receiveOrderBean.getUserName() + "向您发送酒水服务");
        viewHolder.tvOrderNum.setText("订单号：" + receiveOrderBean.getOrderNo());
        viewHolder.tvContact.setText("联系人：" + receiveOrderBean.getContacts());
        viewHolder.tvMobile.setText("手机号：" + receiveOrderBean.getMobile());
        viewHolder.tvRoomNum.setText("房间/座位号：" + receiveOrderBean.getRoomNo());
        viewHolder.tvRemarks.setText("备注：" + (StringUtil.isEmpty(receiveOrderBean.getRemark()) ? "无" : receiveOrderBean.getRemark()));
        viewHolder.tvCount.setText("共" + prodDetailResponseDtos.size() + "种商品");
        viewHolder.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        MsgWineListAdapter wineListAdapter = new MsgWineListAdapter();
        viewHolder.recyclerview.setAdapter(wineListAdapter);
        wineListAdapter.setNewInstance(prodDetailResponseDtos);
        // Total is the sum of discount price times quantity, e.g. items at 12.5 x 2 and 30 x 1
        // give 55.0, shown as 实付金额¥ 55.00.
        double priceCount = 0.0;
        for (ProdWineBean prodWineBean : prodDetailResponseDtos) {
            int number = prodWineBean.getNumber();
            priceCount += Double.valueOf(prodWineBean.getEiscountPrice()) * number;
        }
        viewHolder.tvPrice.setText("实付金额¥ " + String.format(Locale.CHINA, "%.2f", priceCount));

        // The local extra is what the actions below write back; if it is non-empty, this client
        // has already acted on the order.
        this.extra = message.getMessage().getExtra();
        // Reset both buttons first, because setText disables and greys them; without this a reused
        // view would keep the previous message's finished state.
        resetButton(viewHolder.tvReceiveOrder, viewHolder.receiveText, viewHolder.receiveBackground, viewHolder.receiveColors);
        resetButton(viewHolder.btn_order_left, viewHolder.leftText, viewHolder.leftBackground, viewHolder.leftColors);
        viewHolder.btn_order_left.setVisibility(viewHolder.leftVisibility);
        if (!StringUtil.isEmpty(this.extra)) {
            int statusLast = new Gson().fromJson(this.extra, ReceiveWineOrderBean.class).getStatus();
            // Local-extra statuses map to finished labels: 2 after accepting, 4 after confirming,
            // 9 after forwarding, 7 after confirming delivery, 8 after completing.
            if (statusLast == 2) {
                setText("已发送客人确认", viewHolder.tvReceiveOrder);
            } else if (statusLast == 4) {//已确认
                viewHolder.tvTitle.setText("已确认");
                setText("已确认", viewHolder.tvReceiveOrder);
            } else if (statusLast == 9) {//已转发
                setText("已转发", viewHolder.tvReceiveOrder);
            } else if (statusLast == 7) {//已确认配送
                // Here only the left button is greyed; the right one stays enabled with 已送达, and a
                // click still follows the content status, so 6 or 7 runs confirmCompleteOrder.
                viewHolder.btn_order_left.setVisibility(View.VISIBLE);
                setText("已确认配送", viewHolder.btn_order_left);
                viewHolder.tvReceiveOrder.setText("已送达");
            } else if (statusLast == 8) {//已完成
                viewHolder.btn_order_left.setVisibility(View.VISIBLE);
                setText("已确认配送", viewHolder.btn_order_left);
                setText("已完成", viewHolder.tvReceiveOrder);
            }
        } else {

            // No local action yet: labels follow the content status and both buttons stay enabled.
            if (status == 1) {
                viewHolder.btn_order_left.setVisibility(View.VISIBLE);
                viewHolder.btn_order_left.setText("分享");
                viewHolder.tvReceiveOrder.setText("发送客人确认");
            } else if (status == 2) {
                viewHolder.tvTitle.setText(receiveOrderBean.getUserName() + "向您发送酒水确认");
                viewHolder.tvReceiveOrder.setText("确认");
            } else if (status == 4) {
                viewHolder.tvReceiveOrder.setText("转发");
                // Registers only for a status-4 row that still awaits forwarding; the isRegistered
                // check matters because EventBus throws if the same subscriber registers twice on
                // repeated binds.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } else if (status == 6) {
                // The left button keeps its layout text here; clicking it runs confirmSendOrder,
                // since every status other than 1 takes that path.
                viewHolder.btn_order_left.setVisibility(View.VISIBLE);
                viewHolder.tvReceiveOrder.setText("已送达");
            } else if (status == 7) {//配送中
                viewHolder.tvReceiveOrder.setText("配送中");
            } else if (status == 8) {//已完成
                viewHolder.tvReceiveOrder.setText("已完成");
            }
        }
        // Right button: status 1 accepts, 2 confirms, 4 opens forwarding, 6 or 7 completes; every
        // other status does nothing.
        viewHolder.tvReceiveOrder.setOnClickListener(v1 -> {
            if (status == 1) {
                receiveOrder(receiveOrderBean, message.getMessageId(), viewHolder.tvReceiveOrder);
            } else if (status == 2) {
                confirmOrder(receiveOrderBean, message.getMessageId(), viewHolder.tvReceiveOrder);
            } else if (status == 4) {
                // Store the order, message id and button so onMessageEvent can save status 9 for
                // this row after forwarding.
                receiveWineOrderBean = receiveOrderBean;
                messageId = message.getMessageId();
                tvReceiveOrder = viewHolder.tvReceiveOrder;
                Map<String, Object> param = setParam(receiveOrderBean);
                // The same request map used by the server calls goes along as a Serializable extra
                // (HashMap implements Serializable), with groupType 1.
                Intent intent = new Intent(context, SelectPeopleActivity.class).putExtra("groupType", 1).putExtra("ReceiveWineOrderBean", (Serializable) param);
                context.startActivity(intent);
            } else if (status == 6 || status == 7) {
                confirmCompleteOrder(receiveOrderBean, message.getMessageId(), viewHolder.tvReceiveOrder);
            }
        });
        // Left button: shares when status is 1; for any other status it confirms delivery.
        viewHolder.btn_order_left.setOnClickListener(v12 -> {
            if (status == 1) {
                share(receiveOrderBean);
            } else {
                confirmSendOrder(receiveOrderBean, message.getMessageId(), viewHolder.btn_order_left);
            }
        });
    }

    /**
     * EVENT_FORWARD_WAITER reports that forwarding finished. Status 9 is saved into the stashed
     * message's local extra so the row shows "已转发" after a rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // receiveWineOrderBean is set only by a status-4 click, so this handler depends on one
        // having happened first.
        if (event.getType() == Constants.EVENT_FORWARD_WAITER) {
            receiveWineOrderBean.setStatus(9);
            if (context != null) {
                RongIMClient.getInstance().setMessageExtra(messageId, new Gson().toJson(receiveWineOrderBean), new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        setText("已转发", tvReceiveOrder);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    /**
     * Marks a button as a finished step: sets the label, disables it and greys it; it needs
     * context from bindView for the colour lookup.
     */
    private void setText(String str, TextView tvReceiveOrder) {
        tvReceiveOrder.setText(str);
        tvReceiveOrder.setEnabled(false);
        tvReceiveOrder.setBackgroundResource(R.drawable.btn_condition_unchoose);
        tvReceiveOrder.setTextColor(ContextCompat.getColor(context, R.color.gray_666666));
    }

    /**
     * Undoes setText by putting back the defaults captured in newView and re-enabling the button.
     */
    private void resetButton(TextView button, CharSequence text, Drawable background, ColorStateList colors) {
        button.setText(text);
        button.setEnabled(true);
        button.setBackground(background);
        button.setTextColor(colors);
    }

    /**
     * Accepts a status-1 order by posting setParam's map to prodOrderAccept; on success the status
     * becomes 2 and is saved as the local extra, and the button greys only after that save
     * succeeds. On failure the server's message is toasted and nothing is saved.
     */
    private void receiveOrder(ReceiveWineOrderBean receiveOrderBean, int messageId, TextView tvReceiveOrder) {
        Map<String, Object> param = setParam(receiveOrderBean);
        LoadingUtils.showDialog(context, "请稍等");
        RxObserver<String> re = new RxObserver<String>() {
            @Override
            protected void onSuccess(String baseBean) {
                // This changes the bean the listeners captured, but their status variable stays 1
                // until the view is bound again.
                receiveOrderBean.setStatus(2);
                ToastUtil.showShort("接单成功");
                if (context != null) {
                    RongIMClient.getInstance().setMessageExtra(messageId, new Gson().toJson(receiveOrderBean), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            setText("已发送客人确认", tvReceiveOrder);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }

            @Override
            protected void onFail(int code, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        RxRetrofit.Api().prodOrderAccept(param).compose(RxSchedulers.io_main()).subscribe(re);
    }

    /**
     * Builds the request body shared by accept, confirm and the forward intent from the order plus
     * the current user.
     */
    private Map<String, Object> setParam(ReceiveWineOrderBean receiveOrderBean) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", receiveOrderBean.getOrderId());
        param.put("orderNo", receiveOrderBean.getOrderNo());
        // The acting user is the id kept in SPUtils under the key "id", not the order's sender.
        param.put("userId", SPUtils.getString("id"));
        param.put("deptId", receiveOrderBean.getDeptId());
        param.put("roomNo", receiveOrderBean.getRoomNo());
        param.put("contacts", receiveOrderBean.getContacts());
        param.put("mobile", receiveOrderBean.getMobile());
        // remark is left out entirely when empty rather than sent blank.
        if (!StringUtil.isEmpty(receiveOrderBean.getRemark())) {
            param.put("remark", receiveOrderBean.getRemark());
        }
        // Products go as one JSON string, not as nested objects.
        param.put("prodOrderDetailStrs", new Gson().toJson(receiveOrderBean.getProdDetailResponseDtos()));
        return param;
    }

    /**
     * Confirms a status-2 order through userConfirmWine with the same body; on success the status
     * becomes 4, is saved, and the button greys to 已确认.
     */
    private void confirmOrder(ReceiveWineOrderBean receiveOrderBean, int messageId, TextView tvReceiveOrder) {
        Map<String, Object> param = setParam(receiveOrderBean);
        LoadingUtils.showDialog(context, "请稍等");
        RxObserver<String> re = new RxObserver<String>() {
            @Override
            protected void onSuccess(String baseBean) {
                receiveOrderBean.setStatus(4);
                ToastUtil.showShort("确认成功");
                if (context != null) {
                    RongIMClient.getInstance().setMessageExtra(messageId, new Gson().toJson(receiveOrderBean), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            setText("已确认", tvReceiveOrder);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }

            @Override
            protected void onFail(int code, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        RxRetrofit.Api().userConfirmWine(param).compose(RxSchedulers.io_main()).subscribe(re);
    }

    /**
     * Confirms delivery from the left button by sending the order id and current user id to
     * waiterConfirm; status 7 is saved, so a rebind shows the left button done and the right one
     * as 已送达.
     */
    private void confirmSendOrder(ReceiveWineOrderBean receiveOrderBean, int messageId, TextView tvReceiveOrder) {
        LoadingUtils.showDialog(context, "请稍等");
        RxObserver<String> re = new RxObserver<String>() {
            @Override
            protected void onSuccess(String baseBean) {
                receiveOrderBean.setStatus(7);
                ToastUtil.showShort("已确认配送");
                if (context != null) {
                    RongIMClient.getInstance().setMessageExtra(messageId, new Gson().toJson(receiveOrderBean), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            setText("已确认配送", tvReceiveOrder);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }

            @Override
            protected void onFail(int code, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        RxRetrofit.Api().waiterConfirm(receiveOrderBean.getOrderId(), SPUtils.getString("id")).compose(RxSchedulers.io_main()).subscribe(re);
    }

    /**
     * Completes delivery through waiterToOrder; status 8 is saved, so this click greys the button
     * as 已送达 while a later rebind shows 已完成.
     */
    private void confirmCompleteOrder(ReceiveWineOrderBean receiveOrderBean, int messageId, TextView tvReceiveOrder) {
        LoadingUtils.showDialog(context, "请稍等");
        RxObserver<String> re = new RxObserver<String>() {
            @Override
            protected void onSuccess(String baseBean) {
                receiveOrderBean.setStatus(8);
                ToastUtil.showShort("已送达");
                if (context != null) {
                    RongIMClient.getInstance().setMessageExtra(messageId, new Gson().toJson(receiveOrderBean), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            setText("已送达", tvReceiveOrder);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }

            @Override
            protected void onFail(int code, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        RxRetrofit.Api().waiterToOrder(receiveOrderBean.getOrderId(), SPUtils.getString("id")).compose(RxSchedulers.io_main()).subscribe(re);
    }

    /**
     * Once wineListShare succeeds on the server, recomputes the total, builds a payment-page link
     * for the order and shares it with the total through WXManager; errors from encoding or
     * sharing are only printed.
     */
    private void share(ReceiveWineOrderBean receiveOrderBean) {
        LoadingUtils.showDialog(context, "请稍等");
        RxObserver<String> re = new RxObserver<String>() {
            @Override
            protected void onSuccess(String baseBean) {
                if (context != null) {
                    List<ProdWineBean> prodDetailResponseDtos = receiveOrderBean.getProdDetailResponseDtos();
                    double priceCount = 0.0;
                    for (ProdWineBean prodWineBean : prodDetailResponseDtos) {
                        int number = prodWineBean.getNumber();
                        priceCount += Double.valueOf(prodWineBean.getEiscountPrice()) * number;
                    }
                    // The total is appended unformatted, e.g. 55.0 gives price=55.0, unlike the
                    // two-decimal amount on the card.
                    String orderInfo = "orderNo=" + receiveOrderBean.getOrderNo() + "&price=" + priceCount + "&subject=酒单";
                    try {
                        // The whole query string is encoded as one value, so '=' and '&' become
                        // %3D and %26 and the Chinese subject becomes UTF-8 percent escapes.
                        String info = URLEncoder.encode(orderInfo, "UTF-8");
                        String url = "https://pay.example/pay/pay.html?" + info;
                        WXManager.getInstance().wineListShare(url, priceCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onFail(int code, String errorMsg) {
                ToastUtil.showShort(errorMsg);
            }
        };
        RxRetrofit.Api().wineListShare(receiveOrderBean.getOrderId()).compose(RxSchedulers.io_main()).subscribe(re);
    }

    @Override
    public Spannable getContentSummary(CustomWineOrderMessage customTextMessage) {
        // This overload gives no summary; the Context overload below provides the text.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomWineOrderMessage customWineOrderMessage) {
        String msg = "[酒单确认]";
        SpannableString spannableString = new SpannableString(msg);
        // Orange applies only while the extra field is empty, meaning the last bound message had
        // no local extra; otherwise the same text comes back unstyled.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5500")), 0, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (StringUtil.isEmpty(extra)) {
            return spannableString;
        } else {
            return new SpannableString("[酒单确认]");
        }
    }

    @Override
    public void onItemClick(View view, int i, CustomWineOrderMessage customTextMessage, UIMessage uiMessage) {

    }

    /**
     * 聊天布局
     */
    private class ViewHolder {
        TextView tvOrderNum;
        TextView tvTitle;
        TextView tvContact;
        TextView btn_order_left;
        TextView tvMobile;
        TextView tvRoomNum;
        TextView tvRemarks;
        TextView tvCount;
        TextView tvPrice;
        RecyclerView recyclerview;
        TextView tvReceiveOrder;
        /**
         * The fields from here down hold the defaults read in newView, which resetButton restores
         * on every bind.
         */
        CharSequence receiveText;
        Drawable receiveBackground;
        ColorStateList receiveColors;
        CharSequence leftText;
        Drawable leftBackground;
        ColorStateList leftColors;
        int leftVisibility;
    }
}
