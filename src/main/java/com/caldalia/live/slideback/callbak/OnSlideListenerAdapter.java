/*
 * No-op OnSlideListener, so callers override only the callbacks they need.
 */
package com.caldalia.live.slideback.callbak;

public class OnSlideListenerAdapter implements OnSlideListener {
    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onSlide(float percent) {

    }
}
