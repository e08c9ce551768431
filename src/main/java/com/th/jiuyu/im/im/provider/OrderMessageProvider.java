/*
 * Shows an order-confirmation card for custom order messages and lets the recipient accept the
 * order. bindView parses the content's JSON extra into a ReceiveOrderBean, fills the card and
 * lists any attached beauty entries in a horizontal list. It sets the accept button from the
 * message's local extra: empty means pending, or "已取消" once the arrival time has passed, and
 * non-empty means accepted. Tapping the button asks for a room or seat number and calls
 * orderAccept on the server. On success the order JSON is written into the message extra through
 * RongIMClient, so later binds show it as accepted. The context and extra fields are shared by all
 * items and hold values from the most recent bindView.
 */
package com.th.jiuyu.im.im.provider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.adapter.ReserveBeautyAdapter;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.bean.ReceiveOrderBean;
import com.th.jiuyu.im.im.message.CustomOrderMessage;
import com.th.jiuyu.im.ui.activity.ConversationActivity;
import com.th.jiuyu.net.RxRetrofit;
import com.th.jiuyu.net.RxSchedulers;
import com.th.jiuyu.net.callback.RxObserver;
import com.th.jiuyu.utils.DialogUtil;
import com.th.jiuyu.utils.LoadingUtils;
import com.th.jiuyu.utils.SPUtils;
import com.th.jiuyu.utils.StringUtil;
import com.th.jiuyu.utils.ToastUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;

import java.util.List;

@ProviderTag(messageContent = CustomOrderMessage.class, showReadState = true, showProgress = false)
public class OrderMessageProvider extends IContainerItemProvider.MessageProvider<CustomOrderMessage> {
    /**
     * Set by every bindView call; setText, setAdapterListener and the accept callback read it, so
     * it points at the context of whichever item was bound last.
     */
    Context context;
    /**
     * The last bound message's local extra; getContentSummary reads it, so summary colouring
     * follows the last bound item, not the summarised one.
     */
    private String extra;


    @Override
    public void bindView(View view, int position, CustomOrderMessage data, UIMessage uiMessage) {
        final ViewHolder vh = (ViewHolder) view.getTag();
        context = view.getContext();
        final String json = data.getExtra();
        // Card fields come from the content's extra JSON, which is separate from the message-level
        // extra used below for accept state.
        ReceiveOrderBean bean = new Gson().fromJson(json, ReceiveOrderBean.class);
        vh.tvTitle.setText(bean.getUserName() + "向您发送订单确认");
        vh.tvOrderNum.setText("订单号：" + bean.getOrderNo());
        vh.tvContact.setText("联系人：" + bean.getContacts());
        vh.tvMobile.setText("手机号：" + bean.getMobile());
        vh.tvRoomType.setText("房型：" + bean.getRoomName());
        vh.tvTime.setText("预计到访时间：" + bean.getArrivalTime());
        vh.tvCount.setText("人数：" + bean.getNumber());
        List<BeautyBean> orderBeautyList = bean.getOrderBeautyList();
        if (orderBeautyList != null && orderBeautyList.size() > 0) {
            vh.group_beauty.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are set on each bind because a recycled view may
            // hold another message's list.
            vh.recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ReserveBeautyAdapter adapter = new ReserveBeautyAdapter(false);
            setAdapterListener(adapter,orderBeautyList);
            vh.recyclerview.setAdapter(adapter);
            adapter.setNewInstance(orderBeautyList);
        } else {
            vh.group_beauty.setVisibility(View.GONE);
        }
        extra = uiMessage.getMessage().getExtra();
        // Restore the button look captured in newView, because a recycled view may still be
        // disabled and grey from another message's "已接单" or "已取消" state.
        vh.tvReceiveOrder.setText(vh.receiveText);
        vh.tvReceiveOrder.setEnabled(true);
        vh.tvReceiveOrder.setBackground(vh.receiveBackground);
        vh.tvReceiveOrder.setTextColor(vh.receiveTextColor);
        //消息附加信息为空表示尚未接单
        if (StringUtil.isEmpty(extra)) {
            // Arrival time is compared in epoch milliseconds: with a stamp of 1000 and a current
            // time of 1500, the pending order is shown as cancelled and disabled.
            long stamp = Long.valueOf(bean.getArrivalTimeStamp());//订单预期到访时间戳
            if (System.currentTimeMillis() >= stamp) {
                setText("已取消", vh.tvReceiveOrder);
            }
        } else {
            vh.tvTitle.setText("已接单");
            setText("已接单", vh.tvReceiveOrder);
        }
        // setText disables the button, so this listener only fires while the order is still
        // pending.
        vh.tvReceiveOrder.setOnClickListener(v ->
                DialogUtil.commonInputDialog(context, "请输入房间/座位号", new DialogUtil.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String text, int pos) {
                        LoadingUtils.showDialog(context, "请稍等");
                        // The order id and the current user's stored "id" are parsed to ints; the
                        // content JSON is passed along to become the message's extra once
                        // acceptance succeeds.
                        receiveOrder(Integer.valueOf(bean.getOrderId()),
                                Integer.valueOf(SPUtils.getString("id")),
                                text, uiMessage.getMessageId(), json,
                                vh.tvReceiveOrder);
                    }
                }).show());
    }

    private void setAdapterListener(ReserveBeautyAdapter adapter, List<BeautyBean> dates) {
        // Without a context no click listener is attached, so list items stay inert.
        if (context == null) return;
        adapter.setOnItemClickListener((a, view, position) -> {
            // The cast requires the list to be shown inside ConversationActivity; tapping an entry
            // opens HomePageActivity for that entry's user id.
            HomePageActivity.start((ConversationActivity) context, 2, dates.get(position).getUserId() + "");
        });
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvOrderNum;
        TextView tvContact;
        TextView tvMobile;
        TextView tvRoomType;
        TextView tvTime;
        TextView tvCount;
        RecyclerView recyclerview;
        TextView tvReceiveOrder;
        Group group_beauty;
        /**
         * These three hold the button's layout-default text, background and colours, captured in
         * newView so bindView can undo the disabled styling.
         */
        CharSequence receiveText;
        Drawable receiveBackground;
        ColorStateList receiveTextColor;
    }


    /**
     * Shared by the accepted and expired states: sets the label, disables the button and applies
     * the grey background and text colour.
     */
    private void setText(String text, TextView tvReceiveOrder) {
        tvReceiveOrder.setText(text);
        tvReceiveOrder.setEnabled(false);
        tvReceiveOrder.setBackgroundResource(R.drawable.btn_condition_unchoose);
        tvReceiveOrder.setTextColor(ContextCompat.getColor(context, R.color.gray_666666));
    }

    /**
     * Sends the accept request on an io thread and handles results on the main thread through
     * RxSchedulers.io_main.
     */
    final void receiveOrder(int orderId, int userId, String roomNo, int messageId, String extra, TextView tvReceiveOrder) {
        RxObserver observer = new RxObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                // If no item has been bound yet, the server success is not recorded locally.
                if (context == null) return;
                // Writing the extra locally is what makes later binds treat this message as
                // accepted; the button is greyed only after the write reports success.
                RongIMClient.getInstance().setMessageExtra(messageId, extra, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        setText("已接单", tvReceiveOrder);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

            }

            @Override
            protected void onFail(int errorCode, String msg) {
                // A server failure only shows the returned message; the button stays enabled for
                // another try.
                ToastUtil.showShort(msg);
            }
        };
        RxRetrofit.Api().orderAccept(orderId, userId, roomNo).compose(RxSchedulers.io_main()).subscribe(observer);

    }


    @Override
    public Spannable getContentSummary(Context context, CustomOrderMessage data) {
        // Content "订单确认" becomes "[订单确认]", coloured #FF5500 across its full length.
        String content = "[" + data.getContent() + "]";
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5500")), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // When the last bound message has a non-empty extra, the coloured span is dropped by
        // building a new uncoloured SpannableString from the same text.
        if (!StringUtil.isEmpty(extra)) {
            spannable = new SpannableString(content);
        }
        return spannable;
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with the parent but without attaching lets the item's layout params come from
        // the list.
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_order_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.tvTitle = view.findViewById(R.id.tv_title_msg);
        holder.tvOrderNum = view.findViewById(R.id.tv_order_num);
        holder.tvContact = view.findViewById(R.id.tv_contact);
        holder.tvMobile = view.findViewById(R.id.tv_mobile);
        holder.tvRoomType = view.findViewById(R.id.tv_room_type);
        holder.tvTime = view.findViewById(R.id.tv_time);
        holder.tvCount = view.findViewById(R.id.tv_people_count);
        holder.recyclerview = view.findViewById(R.id.recyclerview);
        holder.tvReceiveOrder = view.findViewById(R.id.tv_receive_order);
        holder.group_beauty = view.findViewById(R.id.group_beauty);
        // Capture the button's default text, background and colours before any bind changes them.
        holder.receiveText = holder.tvReceiveOrder.getText();
        holder.receiveBackground = holder.tvReceiveOrder.getBackground();
        holder.receiveTextColor = holder.tvReceiveOrder.getTextColors();
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View v, int position, CustomOrderMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(CustomOrderMessage data) {
        // This single-argument overload always returns null; the Context overload builds the
        // summary.
        return null;
    }


    private class TextAlignImageSpan extends ImageSpan {
        // 图片
        private Drawable image;

        public TextAlignImageSpan(Drawable image) {
            super(image);
            this.image = image;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

            Drawable b = image;
            canvas.save();
            canvas.translate(x, paint.getFontMetricsInt().descent);
            b.draw(canvas);
            canvas.restore();
        }
    }
}
