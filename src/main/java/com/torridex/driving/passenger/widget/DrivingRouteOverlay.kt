package com.torridex.driving.passenger.widget

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DrivePath
import com.torridex.driving.passenger.R

/**
 * 驾车路线图层: draws a drive path on the map as one line from the start through each step's
 * points to the end, with start and end markers (and a marker per pass-by point and, if shown, per
 * step), and moves the camera so the whole route fits.
 */
class DrivingRouteOverlay(
    private val context: Context,
    private val aMap: AMap?,
    private val drivePath: DrivePath,
    private val startPoint: LatLonPoint,
    private val endPoint: LatLonPoint,
    private val throughPointList: List<LatLonPoint>?
) {

    private var nodeIconVisible = true
    private var isColorfulline = true
    private val polylines = arrayListOf<Polyline>()
    private val markers = arrayListOf<Marker>()

    /** The line's points: start, every step's points in order, end. */
    val polylineAllPoints: List<LatLng> = arrayListOf<LatLng>().apply {
        add(startPoint.toLatLng())
        drivePath.steps?.forEach { step -> step.polyline?.forEach { add(it.toLatLng()) } }
        add(endPoint.toLatLng())
    }

    /** Whether each step's first point gets a marker. */
    fun setNodeIconVisibility(visible: Boolean) {
        nodeIconVisible = visible
    }

    /**
     * Whether the line is coloured by traffic. The route carries no traffic data, so the line is
     * drawn in one colour either way.
     */
    fun setIsColorfulline(colorful: Boolean) {
        isColorfulline = colorful
    }

    /** Removes the line and markers this overlay added. */
    fun removeFromMap() {
        polylines.forEach { it.remove() }
        polylines.clear()
        markers.forEach { it.remove() }
        markers.clear()
    }

    /**
     * Adds the route to the map. markerType 1 is a route from the driver to the passenger: the
     * driver has his own marker, so only the end gets one; any other value marks start and end.
     * showLine false leaves the line out and draws the markers only.
     */
    fun addToMap(startTitle: String, endTitle: String, markerType: Int = -1, showLine: Boolean = true) {
        val map = aMap ?: return
        if (showLine) {
            polylines.add(map.addPolyline(PolylineOptions().addAll(polylineAllPoints)))
        }
        if (markerType != 1) {
            markers.add(map.addMarker(MarkerOptions().position(startPoint.toLatLng()).title(startTitle)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_route_start))))
        }
        markers.add(map.addMarker(MarkerOptions().position(endPoint.toLatLng()).title(endTitle)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_route_end))))
        throughPointList?.forEach {
            markers.add(map.addMarker(MarkerOptions().position(it.toLatLng())))
        }
        if (nodeIconVisible) {
            drivePath.steps?.forEach { step ->
                step.polyline?.firstOrNull()?.let { markers.add(map.addMarker(MarkerOptions().position(it.toLatLng()))) }
            }
        }
    }

    /** Fits the whole route into the map with the same padding (px) on every side. */
    fun zoomToSpan(padding: Int) {
        aMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), padding))
    }

    /** Fits the whole route into the map with the given paddings (px). */
    fun zoomToSpanRect(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        aMap?.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(getLatLngBounds(),
            paddingLeft, paddingRight, paddingTop, paddingBottom))
    }

    private fun getLatLngBounds(): LatLngBounds {
        val builder = LatLngBounds.builder()
        polylineAllPoints.forEach { builder.include(it) }
        return builder.build()
    }

    private fun LatLonPoint.toLatLng() = LatLng(latitude, longitude)
}
