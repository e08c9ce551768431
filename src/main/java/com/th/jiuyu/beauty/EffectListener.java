package com.th.jiuyu.beauty;

/**
 * 美颜、滤镜特效SDKEffect监听器基类
 *
 */
public interface EffectListener {
}
