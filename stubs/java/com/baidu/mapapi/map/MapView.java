// Stand-in for Baidu Map SDK: a plain FrameLayout holding a BaiduMap; it draws no tiles, only an icon
// for each marker added.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this, new MapStatus.Builder().build());
    }

    public BaiduMap getMap() {
        return map;
    }

    void showOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions && ((MarkerOptions) options).icon != null) {
            ImageView marker = new ImageView(getContext());
            marker.setImageResource(((MarkerOptions) options).icon.resourceId);
            addView(marker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
