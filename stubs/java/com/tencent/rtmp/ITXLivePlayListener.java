// Stand-in for Tencent LiteAV player: receives a TXLivePlayer's play events (e.g. 2004 begin).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
