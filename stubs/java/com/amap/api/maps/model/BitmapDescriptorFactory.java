/*
 * Stand-in for AMap's SDK (com.amap.api.maps.model.BitmapDescriptorFactory), written from this app's
 * calls; no vendor server and no native renderer. The plain map view draws no icons.
 */
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
