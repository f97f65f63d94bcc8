/*
 * Describes one version record, with its file, version name and version code all kept as strings;
 * every field except content is non-null, so content alone may be absent.
 */
package com.torridex.driving.passenger.bean

data class VersionBean(
    val createTime: String,
    val file: String,
    val id: String,
    val isForce: Int,
    val name: String,
    val os: Int,
    val type: Int,
    val updateTime: String,
    val version: String,
    val versionCode: String,
    val content: String?
)
