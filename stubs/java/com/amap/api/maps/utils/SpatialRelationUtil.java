/*
 * Stand-in for AMap's SDK (com.amap.api.maps.utils.SpatialRelationUtil), written from this app's calls;
 * no vendor server and no native renderer.
 */
package com.amap.api.maps.utils;

import android.location.Location;
import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /** The index and value of the point in the list nearest to the given point (geodesic metres). */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        int best = 0;
        float bestMetres = Float.MAX_VALUE;
        float[] metres = new float[1];
        for (int i = 0; i < points.size(); i++) {
            LatLng p = points.get(i);
            Location.distanceBetween(point.latitude, point.longitude, p.latitude, p.longitude, metres);
            if (metres[0] < bestMetres) {
                bestMetres = metres[0];
                best = i;
            }
        }
        return Pair.create(best, points.get(best));
    }
}
