/*
 * Keeps a row of small fixed-size views that act as page dots. setup grows or shrinks the row to a
 * requested count, and setItemChecked moves the selected state from one dot to another. setup
 * assumes that the indicators list and the layout's child views line up index for index.
 */
package com.th.jiuyu.huanxin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.th.jiuyu.utils.ScaleUtil

import java.util.ArrayList

class EasePageIndicator : LinearLayout{
    companion object{
        val TAG: String = "PageIndicator"
    }
    private var indicators = ArrayList<View>()
    /**
     * Starts at 0, but no dot is selected until setItemChecked is called. It can point past the
     * end after setup shrinks the row.
     */
    var checkedPosition: Int = 0
        private set

    constructor(context: Context) : super(context) {

    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

    }


    constructor(context: Context, attributeSet: AttributeSet, defStyleRes: Int) : super(
        context,
        attributeSet,
        defStyleRes
    ) {

    }

    fun setup(num: Int){
        val targetNum: Int = if(num < 0) 0 else num
        val diff = targetNum - indicators.size
        if(diff > 0){
            for(i in 0 until diff){
                indicators.add(createIndicator())
            }
        }else{
            // Views are removed from the last index downward so that lower indices stay valid. For
            // example, with 5 dots, setup(2) gives diff -3 and removes indices 4, 3, then 2. When
            // diff is 0 the range is empty.
            for(i in indicators.size - 1 downTo indicators.size + diff){
                indicators.removeAt(i)
                removeViewAt(i)
            }
        }
    }

    fun setItemChecked(position: Int){
        if(position < indicators.size && position >= 0){
            // Deselecting is skipped when the old position fell out of range after a shrink.
            if(this.checkedPosition > -1 && this.checkedPosition < indicators.size){
                var oldIndicator = indicators.get(this.checkedPosition)
                oldIndicator.setSelected(false)
            }
            this.checkedPosition = position
            var newIndicator = indicators.get(this.checkedPosition)
            newIndicator.setSelected(true)
        }
    }


   private fun createIndicator() : View{
        var view = View(context)
       view.layoutParams = ViewGroup.LayoutParams(ScaleUtil.dp2px(context, 16f), ScaleUtil.dp2px(context, 4f))
       addView(view)
       (view.layoutParams as MarginLayoutParams).setMargins(ScaleUtil.dp2px(context, 5f), 0, ScaleUtil.dp2px(context, 5f), 0)
       view.requestLayout()
       return view
    }
}
