// Stand-in for UpdateAppUtils: update behaviour settings; only "force" is used (no cancel button).
package model;

public class UpdateConfig {

    /**
     * The library uses these three for Wi-Fi, MD5 and notification handling; this stub never reads
     * them.
     */
    private boolean checkWifi;
    private boolean needCheckMd5;
    private int notifyImgRes;
    private boolean force;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
