/*
 * Renders Custom2TextMessage content as a chat bubble in the Rong IM conversation view and
 * supplies its conversation-list summary. newView inflates the item layout once and caches its
 * child views in a ViewHolder stored as the view's tag. bindView reads that tag back, so every
 * view it receives must have come from newView. Sent messages get the right bubble with a read or
 * unread label, while received messages get the left bubble and start the destruct timer while
 * unread. The summary hides the text behind a burn placeholder when the message is flagged
 * destruct.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.th.jiuyu.R;
import com.th.jiuyu.im.im.message.Custom2TextMessage;

import io.rong.imkit.destruct.DestructManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * The kit does not show read state for this type, so bindView writes its own label into tvIsRead
 * instead.
 */
@ProviderTag(messageContent = Custom2TextMessage.class, showProgress = false, showReadState = false)
public class TextMessage2ItemProvider extends IContainerItemProvider.MessageProvider<Custom2TextMessage> {
    /**
     * Child views are looked up once in newView and reused on every rebind through the view tag.
     */
    private class ViewHolder {
        TextView tvIsRead;
        TextView tvLeft;
        TextView tvRight;
        RelativeLayout rl_redpackeg;
        TextView tvPrice;
    }

    // Draws the image shifted down by the font descent so it lines up with the text
    private class TextAlignImageSpan extends ImageSpan {
        private Drawable image;

        public TextAlignImageSpan(Drawable d) {
            super(d);
            this.image = d;
        }

        /**
         * top, y and bottom are ignored, so the drawable keeps its own bounds and is offset only
         * by x and the descent; save and restore stop the translation from affecting later drawing
         * on the same canvas.
         */
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = this.image;
            canvas.save();
            canvas.translate(x, (float) paint.getFontMetricsInt().descent);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Both bubbles live in one recycled layout, so each branch sets the visibility of both sides
     * and of tvIsRead; otherwise a view reused from the other direction would keep a stale bubble
     * or label visible.
     */
    public void bindView(View view, int position, Custom2TextMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        Context context = view.getContext();
        String str = content.getContent();

        String senderGender = content.getSenderGender();
        String targetGender = content.getTargetGender();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvLeft.setVisibility(View.GONE);
            holder.tvRight.setBackgroundResource(R.drawable.ic_red_bubble_right);
            holder.tvRight.setText(str);
            holder.tvIsRead.setVisibility(View.VISIBLE);
            // Only SentStatus.READ gives the read label; any other status falls through to the
            // unread label.
            if (message.getSentStatus() == Message.SentStatus.READ)
                holder.tvIsRead.setText("已读");
            else
                holder.tvIsRead.setText("未读");
        } else {
            holder.tvIsRead.setVisibility(View.GONE);
            holder.tvRight.setVisibility(View.GONE);
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setBackgroundResource(R.drawable.ic_blue_bubble_left);

            holder.tvLeft.setText(str);

            // Start the burn countdown for received messages that haven't been read yet
            if(message.getMessage().getReadTime() <= 0)
                DestructManager.getInstance().startDestruct(message.getMessage());

        }
    }

    /**
     * attachToRoot is false so the list adds the view itself; the holder set as the tag is what
     * bindView casts back.
     */
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_custom_tex_message, group, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvLeft = (TextView) view.findViewById(R.id.item_tv_left);
        viewHolder.tvRight = (TextView) view.findViewById(R.id.item_tv_right);
        viewHolder.tvIsRead = (TextView) view.findViewById(R.id.item_tv_right_is_read);
        viewHolder.rl_redpackeg = (RelativeLayout) view.findViewById(R.id.rl_redpackeg);
        viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public Spannable getContentSummary(Context data, Custom2TextMessage messageContent) {
        // For a destruct message the conversation list shows the burn placeholder string rather
        // than the message text.
        if(messageContent.isDestruct())
            return new SpannableString(data.getString(R.string.rc_message_content_burn));
        else
            return new SpannableString(messageContent.getContent());
    }

    /**
     * This overload returns null; only the Context overload builds a summary.
     */
    public Spannable getContentSummary(Custom2TextMessage custom) {
        return null;
    }


    /**
     * Tapping the bubble does nothing.
     */
    public void onItemClick(View view, int i, Custom2TextMessage custom, UIMessage message) {
    }
}
