/*
 * Renders CustomTextMessage content as a left or right chat bubble in the Rong IM conversation
 * view and gives its plain text as the list summary. newView inflates the custom text layout and
 * stores a ViewHolder as the view's tag. bindView casts that tag back, so every view passed to it
 * must come from newView. Unlike the Custom2 provider, this one sets no read label and starts no
 * destruct timer.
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
import com.th.jiuyu.im.im.message.CustomTextMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * showReadState is true here, so the kit shows read state, and bindView adds no read label of its
 * own.
 */
@ProviderTag(messageContent = CustomTextMessage.class, showProgress = false, showReadState = true)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomTextMessage> {
    /**
     * Child views are looked up once in newView and reused on every rebind through the view tag.
     */
    private class ViewHolder {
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
         * top, y and bottom are ignored; the drawable is shifted only by x and the font descent,
         * and restore undoes the translation.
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
     * Each branch sets the visibility of both bubbles because a recycled view may last have shown
     * the other direction.
     */
    public void bindView(View view, int position, CustomTextMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        Context context = view.getContext();
        String title = content.getContent();
        String senderGender = content.getSenderGender();
        String targetGender = content.getTargetGender();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.tvRight.setVisibility(View.VISIBLE);
            holder.tvLeft.setVisibility(View.GONE);
            holder.tvRight.setBackgroundResource(R.drawable.ic_red_bubble_right);
            holder.tvRight.setText(title);
        } else {
            holder.tvRight.setVisibility(View.GONE);
            holder.tvLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setBackgroundResource(R.drawable.ic_blue_bubble_left);
            holder.tvLeft.setText(title);
        }
    }

    /**
     * Same layout as the Custom2 provider, but the read-label view is never looked up because this
     * provider does not fill it.
     */
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_custom_tex_message, group, false);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tvLeft = (TextView) view.findViewById(R.id.item_tv_left);
        viewHolder.tvRight = (TextView) view.findViewById(R.id.item_tv_right);
        viewHolder.rl_redpackeg = (RelativeLayout) view.findViewById(R.id.rl_redpackeg);
        viewHolder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public Spannable getContentSummary(Context data, CustomTextMessage messageContent) {
        // There is no destruct check, so the full content always becomes the summary.
        return new SpannableString(messageContent.getContent());
    }

    /**
     * This overload returns null; only the Context overload builds a summary.
     */
    public Spannable getContentSummary(CustomTextMessage custom) {
        return null;
    }


    /**
     * Tapping the bubble does nothing.
     */
    public void onItemClick(View view, int i, CustomTextMessage custom, UIMessage message) {
    }
}
