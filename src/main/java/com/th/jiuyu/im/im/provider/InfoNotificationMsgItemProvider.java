/*
 * Renders information-notification messages as a centred line of text with no portrait, read
 * state, warning or progress, and gives a fixed "[转账信息]" summary to the conversation list. newView
 * inflates the layout and stores a ViewHolder in the view's tag, and bindView reads that tag back,
 * so newView must have run on a view before bindView binds it. Sent messages show their text
 * unchanged. Received ones have "已支付" ("paid") swapped for "已收到" ("received").
 */
package com.th.jiuyu.im.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.th.jiuyu.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

@ProviderTag(messageContent = InformationNotificationMessage.class, showReadState = false, showWarning = false, showProgress = false, centerInHorizontal = true, showPortrait = false, showSummaryWithName = false)
public class InfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<InformationNotificationMessage> {


    @Override
    public void bindView(View v, int position, InformationNotificationMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // Null or empty text returns before touching the holder, so a recycled view keeps whatever
        // text it showed last.
        if (content == null || TextUtils.isEmpty(content.getMessage())) {
            return;
        }
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.contentTextView.setText(content.getMessage());
        } else {
            // Every occurrence is replaced, so a received "已支付 100" is shown as "已收到 100".
            String str = content.getMessage().replace("已支付", "已收到");
            holder.contentTextView.setText(str);
        }
    }

    @Override
    public Spannable getContentSummary(Context context, InformationNotificationMessage data) {
        // The summary never reflects the message text; any non-empty message gets the same
        // bracketed label.
        if (data == null || TextUtils.isEmpty(data.getMessage())) {
            return null;
        }
        return new SpannableString("[转账信息]");
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_messages, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTextView = view.findViewById(R.id.rc_msg);
        // LinkMovementMethod lets clickable spans inside the notification text react to taps.
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View v, int position, InformationNotificationMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View v, int position, InformationNotificationMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(InformationNotificationMessage data) {
        // This single-argument overload always returns null; the summary comes from the Context
        // overload above.
        return null;
    }

    private static class ViewHolder {
        TextView contentTextView;
    }
}
