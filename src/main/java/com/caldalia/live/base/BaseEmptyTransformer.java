/*
 * Checks the server result code and keeps the whole Result, so callers can also read its message.
 * A throw inside map becomes an onError carrying the RequestFailedException, which skips onNext
 * for that result. Code 1 passes, so Result{code=1, msg="ok"} is emitted unchanged, while code 0
 * turns into an error. Where subscribeOn sits in the chain does not matter; observeOn moves only
 * the steps after it to the main thread.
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
 * Passes the whole Result on when code is 1, for callers that need msg. Any other code becomes
 * RequestFailedException. The request runs on the IO scheduler and its result arrives on the
 * Android main thread.
 */
public class BaseEmptyTransformer<T extends Result> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.map(result -> {
            if (result.code == 1) {
                return result;
            } else {
                throw new RequestFailedException(new ErrorResult(result.code, result.msg));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
