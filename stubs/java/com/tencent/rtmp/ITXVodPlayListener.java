// Stand-in for Tencent LiteAV player: receives a TXVodPlayer's play events (e.g. 2004 begin).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
