/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationListener), written from this app's
 * calls; no vendor server.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
