/*
 * Holds a share title, text, image and URL, all nullable; activity_switch is 0 when not passed.
 */
package com.torridex.driving.passenger.bean

data class ShareImgBean(val share_title:String?,val share_info:String?,val share_img:String?,val url:String?,val activity_switch:Int=0)
