// Stand-in for Baidu Map SDK: the map model held by a MapView: its status and the overlays added to it.
// Status changes apply at once (no animation); the view shows a marker for each overlay.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    private MapStatus status;
    private final List<OverlayOptions> overlays = new ArrayList<>();

    BaiduMap(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.showOverlay(options);
    }
}
