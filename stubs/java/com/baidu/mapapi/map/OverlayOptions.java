// Stand-in for Baidu Map SDK: something that can be added to the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
