/*
 * Stand-in for AMap's SDK (com.amap.api.maps.utils.overlay.MovingPointOverlay), written from this app's
 * calls; no vendor server and no native renderer. Moves its marker to the last point once the total
 * duration has passed on the main looper; no frames in between.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {

    public interface MoveListener {
        void move(double remainingDistance);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Marker marker;
    private List<LatLng> points = new ArrayList<>();
    private int totalDurationSeconds = 10;
    private MoveListener moveListener;

    private final Runnable arrive = new Runnable() {
        @Override
        public void run() {
            if (points.isEmpty()) {
                return;
            }
            setPosition(points.get(points.size() - 1));
            if (moveListener != null) {
                moveListener.move(0);
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    /** Puts the marker on the first point. */
    public void setPoints(List<LatLng> points) {
        stopMove();
        this.points = new ArrayList<>(points);
        if (!this.points.isEmpty()) {
            setPosition(this.points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }

    public void startSmoothMove() {
        handler.removeCallbacks(arrive);
        handler.postDelayed(arrive, totalDurationSeconds * 1000L);
    }

    public void stopMove() {
        handler.removeCallbacks(arrive);
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public LatLng getPosition() {
        return marker == null ? null : marker.getPosition();
    }

    public void setPosition(LatLng position) {
        if (marker != null) {
            marker.setPosition(position);
        }
    }

    public void destroy() {
        stopMove();
        moveListener = null;
        marker = null;
    }
}
