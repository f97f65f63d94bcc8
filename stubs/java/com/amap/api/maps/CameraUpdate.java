/*
 * Stand-in for AMap's SDK (com.amap.api.maps.CameraUpdate), written from this app's calls; no vendor
 * server and no native renderer. A change to the AMap stand-in's kept camera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    /** The camera after this change, for a map view of the given size in pixels. */
    abstract CameraPosition apply(CameraPosition current, int width, int height);
}
