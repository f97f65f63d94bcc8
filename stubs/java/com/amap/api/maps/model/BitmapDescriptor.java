/*
 * Stand-in for AMap's SDK (com.amap.api.maps.model.BitmapDescriptor), written from this app's calls; no
 * vendor server and no native renderer. An icon handle; nothing is drawn with it here.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
