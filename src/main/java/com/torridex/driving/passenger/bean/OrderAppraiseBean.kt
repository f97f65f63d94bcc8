/*
 * Holds a rating where star is required but content and evaluate may be null.
 */
package com.torridex.driving.passenger.bean

data class OrderAppraiseBean(
    val star: Double,
    val content: String?,
    val evaluate: Int?
)
