/*
 * Builds each row in code in onCreateDefViewHolder: a picture, five text fields, a type label, and
 * add and delete buttons. Every field gets a TextWatcher that writes its text into the WineBean
 * held in the field's tag, so edits update the list items directly. convert binds a row by setting
 * each field's text while the tag is removed and then tagging the field with the new item, which
 * stops recycled rows from writing into their previous item. The row's own tag holds the EditText
 * array so that convert can find the fields.
 */
package com.th.jiuyu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.th.jiuyu.R;
import com.th.jiuyu.bean.WineBean;
import com.th.jiuyu.utils.GlideUtils;
import com.th.jiuyu.utils.ScaleUtil;

/**
 * Editable rows of a bar's drinks menu. What is typed goes straight into the row's WineBean; the
 * picture (img_pic), type (tv_type), add (img_add) and delete (img_delete) are child clicks.
 */
public class WineListManageAdapter extends BaseQuickAdapter<WineBean, BaseViewHolder> {

    /**
     * These indexes address HINTS and the field array, and they are the codes setField switches
     * on; their order must match the values array in convert.
     */
    private static final int FIELD_TITLE = 0;
    private static final int FIELD_PRICE = 1;
    private static final int FIELD_DISCOUNT = 2;
    private static final int FIELD_NUMBER = 3;
    private static final int FIELD_UNIT = 4;
    /**
     * One hint per field, in FIELD_ order; its length sets how many EditTexts each row gets.
     */
    private static final String[] HINTS = {"商品名称", "商品价格", "优惠价格", "商品数量", "商品单位"};

    public WineListManageAdapter() {
        super(0);
        // These ids are assigned to the code-built views in onCreateDefViewHolder, so child click
        // handling finds them there.
        addChildClickViewIds(R.id.img_add, R.id.img_delete, R.id.img_pic, R.id.tv_type);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 10dp converted to pixels, used for the row padding and, halved, for the buttons'
        // vertical padding.
        int pad = ScaleUtil.dp2px(context, 10);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView pic = new ImageView(context);
        pic.setId(R.id.img_pic);
        pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pic.setBackgroundColor(Color.parseColor("#F6F6F6"));
        // A square picture, 80dp on each side.
        int size = ScaleUtil.dp2px(context, 80);
        row.addView(pic, new LinearLayout.LayoutParams(size, size));

        EditText[] fields = new EditText[HINTS.length];
        for (int i = 0; i < HINTS.length; i++) {
            EditText et = new EditText(context);
            et.setHint(HINTS[i]);
            et.setTextSize(14);
            // The two prices accept decimals and the count accepts whole digits only; title and
            // unit keep the default text input.
            if (i == FIELD_PRICE || i == FIELD_DISCOUNT) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (i == FIELD_NUMBER) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // Copied into a final local so the watcher knows which field it updates.
            final int field = i;
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The tag is the WineBean of the row currently bound; while it is null, during
                    // binding or before the first bind, text changes are ignored.
                    Object bean = et.getTag();
                    if (bean instanceof WineBean) {
                        setField((WineBean) bean, field, s.toString());
                    }
                }
            });
            // Stored in FIELD_ order so that convert can pair field i with values[i].
            fields[i] = et;
            row.addView(et, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView type = new TextView(context);
        type.setId(R.id.tv_type);
        type.setPadding(0, pad, 0, pad);
        row.addView(type);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView add = new TextView(context);
        add.setId(R.id.img_add);
        add.setText("添加");
        add.setPadding(pad, pad / 2, pad, pad / 2);
        TextView delete = new TextView(context);
        delete.setId(R.id.img_delete);
        delete.setText("删除");
        delete.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(add);
        buttons.addView(delete);
        row.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The EditText array rides on the row's tag, and convert casts it back, so the row tag
        // must not be used for anything else.
        row.setTag(fields);
        return createBaseViewHolder(row);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WineBean item) {
        EditText[] fields = (EditText[]) holder.itemView.getTag();
        // Order matches the FIELD_ constants: title, price, discount price, number, unit.
        String[] values = {item.getTitle(), item.getPrice(), item.getEiscountPrice(), item.getNumber(), item.getUnit()};
        for (int i = 0; i < fields.length; i++) {
            // The tag is cleared while the text is set, so binding does not write back.
            fields[i].setTag(null);
            fields[i].setText(values[i]);
            fields[i].setTag(item);
        }
        // An empty category shows a prompt to choose a type instead.
        holder.setText(R.id.tv_type, TextUtils.isEmpty(item.getCategoryTitle()) ? "请选择商品类型" : item.getCategoryTitle());
        // The placeholder shows while the picture loads, and the image is center-cropped into the
        // square view.
        GlideUtils.load(getContext(), item.getBriefPicture(), holder.getView(R.id.img_pic),
                new RequestOptions().placeholder(R.drawable.ic_placeholder).centerCrop());
    }

    /**
     * Maps a field index to its setter; any index other than 0 to 3 goes to unit, which covers
     * FIELD_UNIT.
     */
    private static void setField(WineBean bean, int field, String value) {
        switch (field) {
            case FIELD_TITLE:
                bean.setTitle(value);
                break;
            case FIELD_PRICE:
                bean.setPrice(value);
                break;
            case FIELD_DISCOUNT:
                bean.setEiscountPrice(value);
                break;
            case FIELD_NUMBER:
                bean.setNumber(value);
                break;
            default:
                bean.setUnit(value);
                break;
        }
    }
}
