// Stand-in for RongCloud IM (no registry serves it): the kit's user info cache, read from the
// in-memory RongIMClient (filled by RongIM.refreshUserInfoCache).
package io.rong.imkit.userInfoCache;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, because RongIMClient.getUserInfo makes up an entry for an unknown id; the
     * kit's manager returns null in that case and asks its user info provider.
     */
    public UserInfo getUserInfo(String userId) {
        return RongIMClient.getInstance().getUserInfo(userId);
    }
}
