/*
 * Presenter base class that keeps its view and lends the view's lifecycle to streams.
 * registerEvent subscribes to RxBus events for a tag and type. Events are moved to the main thread
 * and disposed when the view's lifecycle ends.
 */
package com.caldalia.live.base;

import com.caldalia.live.utils.RxBus;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter holding its view; streams composed with bindLifecycle() end with the view.
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {

    /**
     * Passed in at construction; every lifecycle binding comes from it.
     */
    protected V mView;

    public BasePresenterImpl(V view) {
        this.mView = view;
    }

    /**
     * Delegates to the view, so streams end with the view's lifecycle.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return mView.bindLifecycle();
    }

    @Override
    public <T> void registerEvent(String tag, Class<T> type, Observer<T> observer) {
        // observeOn comes before compose, so the observer runs on the main thread and the
        // subscription ends with the view.
        RxBus.get().toObservable(tag, type)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(observer);
    }
}
