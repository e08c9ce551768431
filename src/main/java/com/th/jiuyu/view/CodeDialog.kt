/*
 * A full-width dialog anchored to the bottom that asks for an invitation code. The close icon
 * dismisses it, and the next button hands the typed text to the registered listener.
 */
package com.th.jiuyu.view

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.th.jiuyu.R
import com.th.jiuyu.utils.ToastUtil

class CodeDialog(var activity: Activity) : BaseDialog(activity) {
    private lateinit var et_code: EditText
    private lateinit var iv_close: ImageView
    private lateinit var tv_next: TextView

    override fun initView() {
        et_code = rootView.findViewById(R.id.et_code)
        iv_close = rootView.findViewById(R.id.iv_close)
        tv_next = rootView.findViewById(R.id.tv_next)
        iv_close.setOnClickListener {
            dismiss()
        }
        tv_next.setOnClickListener {
            val s = et_code.text.toString()
            // Empty input only shows a toast asking for the code, and the listener is not called.
            if (TextUtils.isEmpty(et_code.text.toString())) {
                ToastUtil.showShort("请输入邀请码")
                return@setOnClickListener
            }
            // The dialog stays open after reporting, so closing it is up to the listener. With no
            // listener set, the tap does nothing.
            mListener?.onResult(s)
        }
    }

    override fun getLayoutID(): Int? {
        return R.layout.dialog_code
    }

    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onResult(s: String )
    }

    override fun resetGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun resetWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }
}
