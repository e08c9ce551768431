/*
 * A full-width bottom dialog for picking a bank card. setData fills ListSelectAdapter, and tapping
 * a row stores its position in the shared mSelect and redraws the list. The next button passes the
 * selected card to the listener and then dismisses. A footer row closes the dialog and opens
 * BindCardActivity.
 */
package com.th.jiuyu.view

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.th.jiuyu.R
import com.th.jiuyu.activity.BindCardActivity
import com.th.jiuyu.activity.nearbyappoint.bean.CardList

class PayTypeSelectDialog(var activity: Activity) : BaseDialog(activity) {

    companion object {
        /**
         * mSelect lives in the companion object, so the selection is shared by every instance and
         * survives closing the dialog. The adapter reads it while binding rows.
         */
        var mSelect = 0
    }

    private lateinit var v_list: RecyclerView
    private lateinit var iv_close: ImageView
    private lateinit var tv_next: TextView

    override fun initView() {
        v_list = rootView.findViewById(R.id.v_list)
        iv_close = rootView.findViewById(R.id.iv_close)
        tv_next = rootView.findViewById(R.id.tv_next)
        v_list.layoutManager = LinearLayoutManager(activity)
        v_list.adapter = adapter
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_select_pay_type_footer, null)
        // The footer sits after the data rows, so it does not shift the row positions that are
        // used as data indices.
        adapter.addFooterView(view)
        adapter.setOnItemClickListener { adapter, view, position ->
            mSelect = position
            adapter.notifyDataSetChanged()
        }
        iv_close.setOnClickListener {
            dismiss()
        }
        view.setOnClickListener{
            dismiss()
            activity.startActivity(Intent(activity, BindCardActivity::class.java))
        }
        tv_next.setOnClickListener {
            // getOrNull returns null when the list is empty or when mSelect is past its end, for
            // example a value left over from a longer list. In that case no result is sent, but
            // the dialog still closes.
            adapter.data.getOrNull(mSelect)?.let { mListener?.onResult(it) }
            dismiss()
        }
    }

    override fun getLayoutID(): Int? {
        return R.layout.dialog_select_pay_type
    }

    private var mListener: OnItemClickListener? = null
    /**
     * The adapter is created at construction, so setData can be called before the dialog is shown.
     */
    val adapter: ListSelectAdapter = ListSelectAdapter()
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onResult(data: CardList.RecordsBean)
    }

    fun setData(data: List<CardList.RecordsBean>) {
        adapter.setNewInstance(data as MutableList<CardList.RecordsBean>?)
    }

    class ListSelectAdapter :
        BaseQuickAdapter<CardList.RecordsBean, BaseViewHolder>(R.layout.item_window_list_select) {
        override fun convert(helper: BaseViewHolder, item: CardList.RecordsBean) {
            // layoutPosition equals the data index here because the adapter has no header.
            if (mSelect == helper.layoutPosition) {
                helper.setImageResource(R.id.iv_icon, R.drawable.bar_select)
            } else {
                helper.setImageResource(R.id.iv_icon, R.drawable.bar_unselect)
            }
            // Shows the bank name with the last four digits. For example, the number
            // 6222021234567890 gives substring(12, 16), which is "7890".
            if (!TextUtils.isEmpty(item.bankCardNo)) {
                helper.setText(
                    R.id.tv_name,
                    item.bankName + "(" + item.bankCardNo.substring(
                        item.bankCardNo.length - 4,
                        item.bankCardNo.length
                    ) + ")"
                )
            }
            // A cardType of 1 shows "debit card"; any other value shows "credit card".
            helper.setText(R.id.tv_type, if (item.cardType == 1) "借记卡" else "信用卡")
        }
    }

    override fun resetGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun resetWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
