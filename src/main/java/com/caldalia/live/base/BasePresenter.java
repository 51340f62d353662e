package com.caldalia.live.base;

import io.reactivex.Observer;

/**
 * What every presenter offers its view.
 */
public interface BasePresenter {

    /**
     * Delivers the RxBus events posted under tag of the given type to observer on the main
     * thread, until the view is destroyed.
     */
    <T> void registerEvent(String tag, Class<T> type, Observer<T> observer);
}
