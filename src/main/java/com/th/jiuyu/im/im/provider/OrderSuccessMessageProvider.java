/*
 * Renders an order-accepted chat message as a card. newView inflates the card once and caches its
 * child views in a ViewHolder stored as the view's tag. bindView parses the message's JSON extra
 * into a ReceiveOrderBean and fills the card. When the order lists beauties, a horizontal list is
 * attached, and tapping an item opens a home page for that user. The conversation summary is the
 * message content wrapped in square brackets.
 */
package com.th.jiuyu.im.im.provider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.HomePageActivity;
import com.th.jiuyu.adapter.ReserveBeautyAdapter;
import com.th.jiuyu.bean.BeautyBean;
import com.th.jiuyu.bean.ReceiveOrderBean;
import com.th.jiuyu.im.im.message.CustomOrderSuccessMessage;
import com.th.jiuyu.im.ui.activity.ConversationActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.List;

/**
 * Binds this provider to CustomOrderSuccessMessage content, with read state shown and no sending
 * progress.
 */
@ProviderTag(
        messageContent = CustomOrderSuccessMessage.class,
        showReadState = true,
        showProgress = false
)
public class OrderSuccessMessageProvider extends IContainerItemProvider.MessageProvider<CustomOrderSuccessMessage> {

    /**
     * Holds the context of the most recently bound item view; bindView sets it and
     * setAdapterListener reads it, so it must be set before the listener is built.
     */
    private Context context;

    /**
     * Caches the child views found in newView so that each bind does not search the layout again.
     */
    private class ViewHolder {
        TextView tvTitle;
        TextView tvOrderNum;
        TextView tvContact;
        TextView tvMobile;
        TextView tvRoomType;
        TextView tvTime;
        TextView tvCount;
        TextView tv_room_number;
        RecyclerView recyclerview;
        TextView tvReceiveOrder;
        Group group_beauty;
    }

    @Override
    public void bindView(View view, int i, CustomOrderSuccessMessage message, UIMessage uiMessage) {
        // The tag is set in newView, so this cast relies on the view having been created there.
        final ViewHolder holder = (ViewHolder) view.getTag();
        context = view.getContext();
        String data = message.getExtra();
        // The extra holds the order as JSON, which Gson maps onto ReceiveOrderBean by field name.
        ReceiveOrderBean receiveOrderBean = new Gson().fromJson(data, ReceiveOrderBean.class);
        // Visibility is set on every bind because a recycled view keeps whatever state an earlier
        // bind left on it.
        holder.tv_room_number.setVisibility(View.VISIBLE);
        holder.tv_room_number.setText("房间/座位号：" + receiveOrderBean.getRoomNo());
        // The layout's receive-order text is always hidden for this message type.
        holder.tvReceiveOrder.setVisibility(View.GONE);
        holder.tvTitle.setText("接单成功");
        holder.tvOrderNum.setText("订单号：" + receiveOrderBean.getOrderNo());
        holder.tvContact.setText("联系人：" + receiveOrderBean.getContacts());
        holder.tvMobile.setText("手机号：" + receiveOrderBean.getMobile());
        holder.tvRoomType.setText("房型：" + receiveOrderBean.getRoomName());
        holder.tvTime.setText("预计到访时间：" + receiveOrderBean.getArrivalTime());
        holder.tvCount.setText("人数：" + receiveOrderBean.getNumber());
        List<BeautyBean> beauties = receiveOrderBean.getOrderBeautyList();
        // The beauty section shows only for a non-null, non-empty list; a null list and an empty
        // list both take the else branch and hide the whole group.
        if (beauties != null&&beauties.size() > 0) {
            holder.group_beauty.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are created on each bind, so a recycled view never
            // shows an earlier message's beauty list.
            holder.recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            ReserveBeautyAdapter adapter = new ReserveBeautyAdapter(false);
            // The listener is attached before the data is loaded and captures this message's list,
            // so a tap at position p opens the user of beauties.get(p).
            setAdapterListener(adapter, beauties);
            holder.recyclerview.setAdapter(adapter);
            adapter.setNewInstance(beauties);
        } else {
            holder.group_beauty.setVisibility(View.GONE);
        }

    }


    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated with attachToRoot false so that the list container adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_order_message, viewGroup, false);
        ViewHolder holder = new ViewHolder();
        holder.tvTitle = view.findViewById(R.id.tv_title_msg);
        holder.tvOrderNum = view.findViewById(R.id.tv_order_num);
        holder.tvContact = view.findViewById(R.id.tv_contact);
        holder.tvMobile = view.findViewById(R.id.tv_mobile);
        holder.tvRoomType = view.findViewById(R.id.tv_room_type);
        holder.tvTime = view.findViewById(R.id.tv_time);
        holder.tvCount = view.findViewById(R.id.tv_people_count);
        holder.tv_room_number = view.findViewById(R.id.tv_room_number);
        holder.recyclerview = view.findViewById(R.id.recyclerview);
        holder.tvReceiveOrder = view.findViewById(R.id.tv_receive_order);
        holder.group_beauty = view.findViewById(R.id.group_beauty);
        view.setTag(holder);
        return view;
    }

    /**
     * This overload returns null; the overload that takes a Context builds the summary.
     */
    @Override
    public Spannable getContentSummary(CustomOrderSuccessMessage customOrderSuccessMessage) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, CustomOrderSuccessMessage customOrderSuccessMessage) {
        String content = customOrderSuccessMessage.getContent();
        // For example, content "order" gives the summary "[order]", and null content gives
        // "[null]" through string concatenation.
        String summary = "[" + content + "]";
        Spannable spannable = new SpannableString(summary);
        return spannable;
    }

    /**
     * Taps on the card itself do nothing; only items in the beauty list react.
     */
    @Override
    public void onItemClick(View view, int i, CustomOrderSuccessMessage message, UIMessage uiMessage) {
    }

    private class TextAlignImageSpan extends ImageSpan {
        private Drawable image;

        public TextAlignImageSpan(Drawable image) {
            super(image);
            this.image = image;

        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = image;
            canvas.save();
            int transY = paint.getFontMetricsInt().descent;
            canvas.translate(x, transY); //位移
            b.draw(canvas);
            canvas.restore();
        }
    }

    private void setAdapterListener(ReserveBeautyAdapter beautyAdapter, List<BeautyBean> beautyPages) {
        // If no view has been bound yet there is no context to start an activity from, so no
        // listener is attached.
        if (null == context) {
            return;
        }
        //选择美女
        beautyAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The context is cast to ConversationActivity, so the list must be shown inside that
            // activity; the user id is turned into a string by concatenation.
            HomePageActivity.start(
                    (ConversationActivity) context,
                    2,
                    beautyPages.get(position).getUserId() + ""
            );
        });
    }
}
