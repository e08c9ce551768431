// Stand-in for NewbieGuide: one guide page: its layout, the ids in it that close it, and whether a tap
// anywhere closes it.
package com.app.hubert.guide.model;

public class GuidePage {

    private int layoutRes;
    private int[] dismissIds = new int[0];
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... dismissIds) {
        this.layoutRes = layoutRes;
        this.dismissIds = dismissIds;
        return this;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getDismissIds() {
        return dismissIds;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }
}
