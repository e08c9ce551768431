// Stand-in for DKVideoPlayer: the cover shown before playback: an ImageView with the app's id "thumb"
// (looked up by name), hidden once the player plays.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.player.VideoView;

public class PrepareView extends FrameLayout {

    /**
     * Holds only the cover image, while the library's PrepareView also has a play button and a
     * loading indicator.
     */
    public PrepareView(Context context) {
        super(context);
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setId(context.getResources().getIdentifier("thumb", "id", context.getPackageName()));
        addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? View.GONE : View.VISIBLE);
    }
}
