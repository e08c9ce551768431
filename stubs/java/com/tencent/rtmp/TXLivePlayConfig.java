// Stand-in for Tencent LiteAV player: live player settings (none are used).
package com.tencent.rtmp;

/**
 * Empty here, unlike the real config, which holds cache-time and reconnect settings.
 */
public class TXLivePlayConfig {
}
