// Stand-in for DKVideoPlayer: a plain overlay that holds the control components added to it and passes
// them the player's state.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.component.PrepareView;

public class StandardVideoController extends FrameLayout {

    private String title;
    private boolean live;

    public StandardVideoController(Context context) {
        super(context);
    }

    /**
     * Adds no views in this stub and only stores the title and live flag, while the library adds
     * its default components, such as the prepare, error and control views.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        this.title = title;
        this.live = isLive;
    }

    public void addControlComponent(View... components) {
        for (View component : components) {
            addView(component, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayState(int playState) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PrepareView) {
                ((PrepareView) getChildAt(i)).onPlayStateChanged(playState);
            }
        }
    }
}
