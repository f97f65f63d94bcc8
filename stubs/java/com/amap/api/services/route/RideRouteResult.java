/*
 * Stand-in for AMap's search SDK (com.amap.api.services.route.RideRouteResult), written from this app's
 * calls; no vendor server. Only named by the route listener; this app asks for drive routes alone.
 */
package com.amap.api.services.route;

public class RideRouteResult {
}
