/*
 * Base activity for screens described by @ActivityFragmentInject. onCreate locks the orientation,
 * sets the annotated layout and title, binds the views, then creates the presenter before calling
 * initView, so initView may use both. As the BaseView, it gives presenters a progress dialog and a
 * loading overlay (at most one of each, tracked in mProgressDialog and mLoadingView), toasts and
 * lifecycle binding.
 */
package com.caldalia.live.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.databinding.IncludeToolbarBinding;
import com.caldalia.live.databinding.LoadingWithBgBinding;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base screen: takes its layout and title from @ActivityFragmentInject, binds the views with
 * ButterKnife, creates the presenter and then calls initView().
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements BaseView {

    /**
     * Stays null unless the subclass overrides initPresenter.
     */
    protected P mPresenter;

    /**
     * Holds the one dialog showProgress may have open; null when none is showing.
     */
    private MaterialDialog mProgressDialog;

    /**
     * Non-null exactly while the overlay is attached to the content.
     */
    private View mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screens stay portrait unless they handle the orientation themselves.
        if (!isOri()) {
            // Requested before super.onCreate and before the content is set.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Every subclass must carry the annotation: getAnnotation returns null otherwise, and the
        // next line throws a NullPointerException.
        ActivityFragmentInject inject = getClass().getAnnotation(ActivityFragmentInject.class);
        setContentView(inject.contentViewId());
        // Resource ids are positive, so the default -1 (or 0) leaves the title untouched.
        if (inject.toolbarTitle() > 0) {
            // The title goes to the layout's toolbar when it has one, else to the window title.
            View toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                // Binds the included toolbar layout to reach its title TextView.
                IncludeToolbarBinding.bind(toolbar).title.setText(inject.toolbarTitle());
            } else {
                setTitle(inject.toolbarTitle());
            }
        }
        // Runs after setContentView so the views exist, and before initPresenter and initView so
        // the bound fields are ready for them.
        ButterKnife.bind(this);
        mPresenter = initPresenter();
        initView();
    }

    protected P initPresenter() {
        return null;
    }

    protected abstract void initView();

    /**
     * True for screens that set their own orientation.
     */
    public boolean isOri() {
        return false;
    }

    /**
     * commit schedules the transaction; the new fragment is attached on a later pass of the main
     * thread, not before this returns.
     */
    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }

    @Override
    public void showProgress(String message) {
        // Dismisses any open dialog first, so repeated calls never stack dialogs.
        hideProgress();
        // progress(true, 0) makes the dialog an indeterminate spinner.
        mProgressDialog = new MaterialDialog.Builder(this)
                .content(message)
                .progress(true, 0)
                .show();
    }

    /**
     * Safe to call when nothing is shown.
     */
    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Covers the content with the loading view until hideLoadingView().
     */
    @Override
    public void showLoadingView() {
        // Repeated calls add only one overlay.
        if (mLoadingView == null) {
            ViewGroup content = findViewById(android.R.id.content);
            // attachToRoot true adds the overlay as the last child of the content frame, so it is
            // drawn above the layout.
            mLoadingView = LoadingWithBgBinding.inflate(getLayoutInflater(), content, true).getRoot();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
            mLoadingView = null;
        }
    }

    @Override
    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void snake(String message) {
        // Falls back to a short toast.
        toast(message);
    }

    @Override
    public String getStr(int resId) {
        return getString(resId);
    }

    @Override
    public <E> LifecycleTransformer<E> bindLifecycle() {
        // The stream ends at the lifecycle event opposite to the one it was subscribed in.
        return bindToLifecycle();
    }
}
