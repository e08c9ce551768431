package com.th.jiuyu.beauty;

/**
 * 默认的SDK美颜、滤镜特效SDKEffect监听器
 *
 */
public interface DefaultEffectListener extends EffectListener {
    /**
     * 磨皮强度发生变化
     *
     * @param value 磨皮强度
     */
    void onMoPiChanged(int value);

    /**
     * 美白强度发生变化
     *
     * @param value 美白强度
     */
    void onMeiBaiChanged(int value);

    /**
     * 红润强度发生变化
     *
     * @param value 红润强度
     */
    void onHongRunChanged(int value);


}
