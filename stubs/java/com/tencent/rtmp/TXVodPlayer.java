// Stand-in for Tencent LiteAV player: decodes nothing. startPlay takes the URL and, with auto-play on,
// reports play begin (event 2004) to the listener on the main thread; pause, resume and stopPlay switch
// the playing state.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private String url;
    private boolean playing;
    private int seekPosition;

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url == null || playing) {
            return;
        }
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (playing && listener != null) {
                    listener.onPlayEvent(TXVodPlayer.this, TXLivePlayer.PLAY_EVT_PLAY_BEGIN, new Bundle());
                }
            }
        });
    }

    /**
     * Only the position is stored: nothing moves and no event follows, unlike the real player,
     * which jumps playback to this point.
     */
    public void seek(int seconds) {
        seekPosition = seconds;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }
}
