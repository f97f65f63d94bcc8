/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClientOption), written from this
 * app's calls; no vendor server. The client stand-in always uses the GPS and network providers, which
 * is what Hight_Accuracy asks for.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
