// Stand-in for Tencent LiteAV player: the plain view a player renders into (it shows no frames).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private int renderMode;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
