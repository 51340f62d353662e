/*
 * Unwraps Result into its data when the code is 1. For example, Result{code=1, data=list} emits
 * list, while Result{code=2, msg="x"} errors with ErrorResult(2, "x"). A throw inside map becomes
 * onError, so a failure ends the stream.
 */
package com.caldalia.live.base;

import com.caldalia.live.bean.ErrorResult;
import com.caldalia.live.bean.Result;
import com.caldalia.live.http.exception.RequestFailedException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps data when code is 1; any other code becomes RequestFailedException. A null data makes
 * map emit a NullPointerException error. The request runs on the IO scheduler and its result
 * arrives on the Android main thread.
 */
public class BaseTransformer<T> implements ObservableTransformer<Result<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<Result<T>> upstream) {
        return upstream.map(tResult -> {
            // Only code 1 counts as success; every other value, 0 included, is a failure.
            if (tResult.code == 1) {
                return tResult.data;
            } else {
                // The server's code and msg travel to the subscriber inside the exception.
                throw new RequestFailedException(new ErrorResult(tResult.code, tResult.msg));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
