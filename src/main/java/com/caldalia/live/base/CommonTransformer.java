package com.caldalia.live.base;

import com.caldalia.live.bean.ErrorResult;
import com.caldalia.live.bean.Result;
import com.caldalia.live.http.exception.RequestFailedException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps data when code is 1; any other code becomes RequestFailedException. A null data makes
 * map emit a NullPointerException error.
 */
public class CommonTransformer<T> implements ObservableTransformer<Result<T>, T> {
    @Override
    public ObservableSource<T> apply(Observable<Result<T>> upstream) {
        return upstream.map(tResult -> {
            if (tResult.code == 1) {
                return tResult.data;
            } else {
                throw new RequestFailedException(new ErrorResult(tResult.code, tResult.msg));
            }
        });
    }
}
