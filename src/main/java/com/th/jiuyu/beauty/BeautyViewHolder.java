/*
 * Declares the contract for a beauty panel: visibility and effect listeners, showing and hiding
 * it, querying whether it is shown, and releasing it.
 */
package com.th.jiuyu.beauty;

public interface BeautyViewHolder {


    void setVisibleListener(VisibleListener listener);

    void setEffectListener(EffectListener listener);


    void show();

    void hide();

    boolean isShowed();

    void release();


    interface VisibleListener {
        /**
         * 美颜界面显示或隐藏的状态发生变化
         *
         * @param visible 美颜界面是否显示
         */
        void onVisibleChanged(boolean visible);

    }
}
