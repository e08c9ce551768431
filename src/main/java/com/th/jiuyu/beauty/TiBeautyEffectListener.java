package com.th.jiuyu.beauty;

/**
 * TiSDK美颜、3D捏脸、滤镜特效，SDKEffect监听器
 *
 */
public interface TiBeautyEffectListener extends EffectListener {
    /**
     * 美白强度发生变化
     *
     * @param value 美白强度
     */
    void onMeiBaiChanged(int value);

    /**
     * 磨皮强度发生变化
     *
     * @param value 磨皮强度
     */
    void onMoPiChanged(int value);

    /**
     * 瘦脸强度发生变化
     *
     * @param value 瘦脸强度
     */
    void onFaceChanged(int value);


    /**
     * 大眼强度发生变化
     *
     * @param value 大眼强度
     */
    void onBigEyeChanged(int value);


    /**
     * 饱和度强度发生变化
     *
     * @param value 饱和度强度
     */
    void onBaoHeChanged(int value);

    /**
     * 风嫩强度发生变化
     *
     * @param value 风嫩强度
     */
    void onFengNenChanged(int value);
}
