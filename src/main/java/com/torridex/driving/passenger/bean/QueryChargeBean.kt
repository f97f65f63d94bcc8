/*
 * Holds fare rules as strings: a starting price, a per-kilometer price, and two long-journey
 * tiers, each with its own price.
 */
package com.torridex.driving.passenger.bean

data class QueryChargeBean(
    val long_journey2: String,
    val long_journey1: String,
    val over_kilometer: String,
    val price_long_journey1: String,
    val starting_price: String,
    val price_long_journey2: String,
    val price_per_kilometer: String
)
