/*
 * Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation), written from this app's calls;
 * no vendor server. A platform fix plus city fields taken from the nearest entry of the stand-in's
 * place list (no geocoder offline); errorCode 0 for a fix, else a code with errorInfo.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.PlaceList;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;

    private String city = "";
    private String district = "";
    private String cityCode = "";
    private String adCode = "";
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location fix) {
        super(fix);
        PlaceList.Place place = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
        if (place != null) {
            city = place.cityName;
            district = place.adName;
            cityCode = place.cityCode;
            adCode = place.adCode;
        }
        errorCode = LOCATION_SUCCESS;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** AMap's "key=value#key=value" form, which the app splits on '#'. */
    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#city=" + city
                + "#district=" + district + "#cityCode=" + cityCode + "#adCode=" + adCode
                + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
