package com.caldalia.live.base;

import com.caldalia.live.bean.ErrorResult;
import com.caldalia.live.bean.Result;
import com.caldalia.live.http.exception.RequestFailedException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Passes the whole Result on when code is 1, for callers that need msg. Any other code becomes
 * RequestFailedException.
 */
public class EmptyTransformer<T extends Result> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.map(result -> {
            if (result.code == 1) {
                return result;
            } else {
                throw new RequestFailedException(new ErrorResult(result.code, result.msg));
            }
        });
    }
}
