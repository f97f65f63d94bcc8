/*
 * Stand-in for AMap's SDK (com.amap.api.maps.model.Polyline), written from this app's calls; no vendor
 * server and no native renderer. A line kept by the AMap stand-in.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final AMap map;
    private final List<LatLng> points;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.removePolyline(this);
    }
}
