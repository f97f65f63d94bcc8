/*
 * Stand-in for AMap's SDK (com.amap.api.maps.model.MarkerOptions), written from this app's calls; no
 * vendor server and no native renderer. Icon and anchor only style the drawing, which the plain map
 * view does not do, so they are taken and not kept.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
