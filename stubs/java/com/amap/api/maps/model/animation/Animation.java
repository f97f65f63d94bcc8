/*
 * Stand-in for AMap's SDK (com.amap.api.maps.model.animation.Animation), written from this app's calls;
 * no vendor server and no native renderer. Only its listener type is used.
 */
package com.amap.api.maps.model.animation;

public abstract class Animation {

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
