/*
 * Turns an Rx request into UI feedback through a BaseView. Progress appears when the subscription
 * starts, and each item goes to requestSuccess, or raises a generic error toast if it is null.
 * Failures are mapped to an ErrorResult and shown. Both the complete and error paths hide progress
 * and dispose the observer. Without a view, errors still toast through the application context.
 */
package com.caldalia.live.base;

import android.content.Intent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.caldalia.live.R;
import com.caldalia.live.app.App;
import com.caldalia.live.bean.ErrorResult;
import com.caldalia.live.callback.RequestCallback;
import com.caldalia.live.http.exception.RequestFailedException;
import com.caldalia.live.ui.activity.SplashActivity;
import com.caldalia.live.utils.ActivityUtils;
import com.caldalia.live.utils.ToastUtils;
import com.caldalia.live.utils.UserData;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> implements RequestCallback<T> {

    /**
     * Optional; when it is null, progress calls are skipped and errors use the application-level
     * toast.
     */
    private BaseView baseView;

    public BaseSubscriber(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before any item arrives, so the progress indicator covers the whole request.
        beforeRequest();
    }

    @Override
    public void onComplete() {
        requestComplete();
        // Disposing releases the subscription once the stream ends; the check skips it when the
        // observer is already disposed.
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // HTTP status failures keep the status code but show the generic server error text; the
        // catch falls back to code 0.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            try {
                ErrorResult errorResult = new ErrorResult();
                errorResult.code = exception.code();
                errorResult.message = App.getContext().getString(R.string.server_error);
                requestError(errorResult);
            } catch (Exception e1) {
                requestError(new ErrorResult(0, App.getContext().getString(R.string.server_error)));
            }
        } else if (e instanceof RequestFailedException) {
            // A failed request carries its own ErrorResult; if that is null, nothing is shown.
            ErrorResult failedResult = ((RequestFailedException) e).result;
            if (failedResult != null) {
                requestError(new ErrorResult(failedResult.code, failedResult.message));
                // -401: clear the user and restart from the splash screen
                if (failedResult.code == -401) {
                    UserData.getInstance().clearUser();
                    ActivityUtils.getInstance().finishAll();
                    Intent intent = new Intent(App.getContext(), SplashActivity.class);
                    // The new-task flag is required because the activity is started from the
                    // application context rather than an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.getContext().startActivity(intent);
                }
            }
        } else {
            requestError(new ErrorResult(0, App.getContext().getString(R.string.server_error)));
        }
        // Progress is hidden on error as well, so the indicator closes after a failure.
        requestComplete();
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (t == null) {
            requestError(new ErrorResult(0, App.getContext().getString(R.string.server_error)));
        } else {
            requestSuccess(t);
        }
        // Runs after every item and again in onComplete, so hideProgress can run twice for one
        // request.
        requestComplete();
    }

    @Override
    public void beforeRequest() {
        if (baseView != null) {
            baseView.showProgress(App.getContext().getString(R.string.loading));
        }
    }

    @Override
    public void requestError(ErrorResult error) {
        if (baseView != null) {
            baseView.toast(error.message);
        } else {
            ToastUtils.toastShort(App.getContext(), error.message);
        }
    }

    @Override
    public void requestComplete() {
        if (baseView != null) {
            baseView.hideProgress();
        }
    }
}
