/*
 * Stand-in for AMap's SDK (com.amap.api.maps.CameraUpdateFactory), written from this app's calls; no
 * vendor server and no native renderer.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Each update is worked out in Java from the current camera and the view's pixel size when
 * AMap.moveCamera applies it; for example, two points on one latitude 0.1° apart in a 512 px wide
 * view give log2(512 / 256 / (0.1 / 360)) ≈ 12.8, which lies inside the 3–20 clamp.
 */
public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
            }
        };
    }

    /** A null target leaves the camera where it is. */
    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return target == null ? current : new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /**
     * Centres on the bounds and picks the largest zoom (web-mercator, 256 px tiles) at which they fit
     * inside the padded view; while the view has no size the zoom stays.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng sw = bounds.southwest;
                LatLng ne = bounds.northeast;
                LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
                float zoom = current.zoom;
                int w = width - paddingLeft - paddingRight;
                int h = height - paddingTop - paddingBottom;
                double x = (ne.longitude - sw.longitude) / 360.0;
                double y = (mercatorY(ne.latitude) - mercatorY(sw.latitude)) / (2 * Math.PI);
                if (w > 0 && h > 0 && (x > 0 || y > 0)) {
                    double zx = x > 0 ? log2(w / 256.0 / x) : Double.MAX_VALUE;
                    double zy = y > 0 ? log2(h / 256.0 / y) : Double.MAX_VALUE;
                    zoom = (float) Math.max(3, Math.min(20, Math.min(zx, zy)));
                }
                return new CameraPosition(centre, zoom, current.tilt, current.bearing);
            }
        };
    }

    private static double mercatorY(double latitude) {
        double r = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + r / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
