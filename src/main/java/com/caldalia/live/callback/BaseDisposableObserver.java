/*
 * Supplies empty onComplete and onError, so subclasses need only implement onNext; completion and
 * errors then trigger no action.
 */
package com.caldalia.live.callback;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseDisposableObserver<T> extends DisposableObserver<T> {

    @Override
    public void onComplete(){}

    @Override
    public void onError(Throwable e){

    }
}
