/*
 * Base class for custom-styled dialogs. onCreate inflates the subclass's layout into rootView,
 * places and sizes the window through three overridable hooks, and then calls initView, so
 * subclasses can look up their views in rootView there. show() does nothing when the owning
 * activity is destroyed.
 */
package com.th.jiuyu.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import com.th.jiuyu.R

abstract class BaseDialog(context: Context) : Dialog(context, R.style.frame_Custom_Progress) {

    lateinit var rootView: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseInit()
        initView()
    }

    private fun baseInit() {
        getLayoutID()?.let {
            val inflater = LayoutInflater.from(context)
            // If getLayoutID returns null, rootView stays uninitialized, and reading it in
            // initView throws.
            rootView = inflater.inflate(it, null) as ViewGroup
            setContentView(rootView)
        }
        // Edits the window's attributes object in place. onCreate runs during the first show,
        // before the window is added.
        window?.attributes?.run {
            gravity = resetGravity()
            width = resetWidth()
            height = resetHeight()
        }
    }

    override fun show() {
        val activity = findActivity()
        if (activity != null) {
            if (activity.isDestroyed) return
        }
        super.show()
    }

    private fun findActivity(): Activity? {
        var c: Context? = context
        // Activity is itself a ContextWrapper, so the check sits inside the unwrapping loop. A
        // chain with no activity, such as the application context, yields null, and show proceeds.
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    abstract fun getLayoutID(): Int?

    open fun resetGravity(): Int {
        return Gravity.CENTER
    }

    open fun resetWidth(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    open fun resetHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    abstract fun initView()
}
