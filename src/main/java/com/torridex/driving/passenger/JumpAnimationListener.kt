/*
 * When an AMap animation finishes, this starts the red packet show animation on the UI thread.
 */
package com.torridex.driving.passenger

import com.amap.api.maps.model.animation.Animation

class JumpAnimationListener(private val activity: MainActivity) : Animation.AnimationListener {

    /**
     * 动画开始回调
     */
    override fun onAnimationStart() {}

    /**
     * 动画完成回调
     */
    override fun onAnimationEnd() {
        // The show animation runs only when the show flag is set and the hide flag is clear.
        if (!activity.isAniHide && activity.isAniShow) {
            activity.runOnUiThread {
                activity.startRedPacketShowAnimal()
            }
        }
    }
}
