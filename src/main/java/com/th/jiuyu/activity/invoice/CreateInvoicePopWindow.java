/*
 * Shows a drop-down popup with a vertical list of invoice types and reports the type the user
 * picks. The constructor inflates the popup layout, sets its width, focus, outside-touch dismissal
 * and animation, and attaches an adapter. addData fills that adapter afterwards. A click on an
 * item's child view passes that item's bean to the listener and then closes the popup, and
 * showPopupWindow toggles the popup below an anchor view.
 */
package com.th.jiuyu.activity.invoice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.th.jiuyu.R;
import com.th.jiuyu.activity.invoice.adapter.InvoiceTypeAdapter;
import com.th.jiuyu.activity.invoice.bean.InvoiceTypeBean;

import java.util.List;

public class CreateInvoicePopWindow extends PopupWindow {
    private View contentView;
    InvoiceTypeAdapter adapter;

    /**
     * Appends to the items already shown, so calling this twice with the same list shows each type
     * twice.
     */
    public void addData(List<InvoiceTypeBean> data) {
        adapter.addData(data);
        adapter.notifyDataSetChanged();
    }

    public CreateInvoicePopWindow(Activity context, int width, OnPopWindowItemClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //设置布局文件
        contentView = inflater.inflate(R.layout.invoice_content_popu, null);
        this.setContentView(contentView);
        //设置宽高
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置pop获取焦点
        this.setFocusable(true);
        //点击pop外部可关闭
        this.setOutsideTouchable(true);
        //设置pop透明效果
        this.update();
        // Alpha is zero, so the background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x0000));
        //设置pop出入动画
        this.setAnimationStyle(R.style.AnimationMainTitleMore);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        adapter = new InvoiceTypeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Fires for the child views the adapter registers for clicks; i is the position in the
        // adapter's current data list.
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                listener.onItemClickListener((InvoiceTypeBean) baseQuickAdapter.getData().get(i));
                // Dismisses after notifying, so the listener runs while the popup is still
                // showing.
                dismiss();
            }
        });
    }


    /**
     * 显示弹出列表
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: a call while the popup is visible closes it instead of showing it
        // again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public interface OnPopWindowItemClickListener {
        void onItemClickListener(InvoiceTypeBean typeBean);
    }

}
