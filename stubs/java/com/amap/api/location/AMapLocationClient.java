/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient), written from this app's
 * calls; no vendor server. Wraps the platform LocationManager: on start it reports the newest last
 * known fix of the GPS and network providers (or an error when there is none) and then each update,
 * all on the main looper.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike AMap's client, which locates through its own service and applies the option's mode and
 * interval, this one ignores the option and uses only the platform GPS and network providers every
 * 2000 ms; the first result is posted even when no provider is enabled.
 */
public class AMapLocationClient {

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final long INTERVAL_MS = 2000;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocation first;
        try {
            Location newest = null;
            for (String provider : PROVIDERS) {
                if (locationManager.getProviders(true).contains(provider)) {
                    locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0f, updates, Looper.getMainLooper());
                }
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            first = newest != null ? new AMapLocation(newest)
                    : new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位失败，没有可用的定位结果");
        } catch (SecurityException e) {
            first = new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        final AMapLocation result = first;
        handler.post(() -> deliver(result));
    }

    public void stopLocation() {
        locationManager.removeUpdates(updates);
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
