// Stand-in for Baidu Location SDK: receives the fixes a LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
