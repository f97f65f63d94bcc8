/*
 * Stand-in for AMap's search SDK (com.amap.api.services.route.RouteSearch), written from this app's
 * calls; no vendor server. A drive route is one path, the straight line from start to end: its
 * geodesic length in metres and the seconds it takes at 30 km/h, answered on the main looper.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public static final int DRIVING_SINGLE_DEFAULT = 0;

    private static final double METRES_PER_SECOND = 30_000.0 / 3600;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /**
         * mode, passedByPoints, avoidPolygons and avoidRoad are dropped in this stub, so they
         * never change the straight-line route. In AMap, the drive query keeps them as the route
         * strategy, the points to pass, and the areas and road to avoid.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** The listener is read when the answer is delivered, so it may be set after this call. */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            FromAndTo fromAndTo = query == null ? null : query.fromAndTo;
            if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
                listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                return;
            }
            LatLonPoint from = fromAndTo.from;
            LatLonPoint to = fromAndTo.to;
            float[] metres = new float[1];
            Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
            DrivePath path = new DrivePath(metres[0], Math.round(metres[0] / METRES_PER_SECOND),
                    Collections.singletonList(new DriveStep(Arrays.asList(from, to))));
            listener.onDriveRouteSearched(new DriveRouteResult(from, to, Collections.singletonList(path)),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
