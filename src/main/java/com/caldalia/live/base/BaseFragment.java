/*
 * Base fragment for screens described by @ActivityFragmentInject. onCreateView wraps the annotated
 * layout in a FrameLayout, mRootView. When isShowTitle is set, it first puts the page inside a
 * vertical LinearLayout under the title bar and keeps its toolbar and title for the setters.
 * onViewCreated binds the views, creates the presenter and calls initView, so both are ready
 * there. The loading overlay is added on top of mRootView, while progress calls go to the host
 * activity.
 */
package com.caldalia.live.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.caldalia.live.R;
import com.caldalia.live.annotation.ActivityFragmentInject;
import com.caldalia.live.app.App;
import com.caldalia.live.databinding.IncludeBaseTitleBinding;
import com.caldalia.live.databinding.IncludeToolbarBinding;
import com.caldalia.live.databinding.LoadingWithBgBinding;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates the annotation's layout, below the title bar (include_base_title:
 * title_bar, status_view, toolbar, title) when isShowTitle, binds the views with ButterKnife,
 * creates the presenter and then calls initView().
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements BaseView {

    /**
     * Stays null unless initPresenter is overridden; it is set before initView.
     */
    protected P mPresenter;

    /**
     * Holds the page, so the loading view can cover it.
     */
    private FrameLayout mRootView;

    /**
     * Null unless isShowTitle is set, in which case the setters below do nothing.
     */
    private Toolbar mToolbar;

    private TextView mTitle;

    private View mLoadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The annotation must be present; without it, the next lines throw a NullPointerException.
        ActivityFragmentInject inject = getClass().getAnnotation(ActivityFragmentInject.class);
        mRootView = new FrameLayout(requireContext());
        // Inflated with mRootView as the parent so its layout params are built from the layout's
        // root; attachToRoot false lets the content be added later under either root.
        View content = inflater.inflate(inject.contentViewId(), mRootView, false);
        if (inject.isShowTitle()) {
            LinearLayout page = new LinearLayout(requireContext());
            page.setOrientation(LinearLayout.VERTICAL);
            // The title bar becomes the first child, so it sits above the content.
            LinearLayout titleBar = IncludeBaseTitleBinding.inflate(inflater, page, true).getRoot();
            // The toolbar is found inside the inflated title bar by its include id.
            IncludeToolbarBinding toolbarBinding = IncludeToolbarBinding.bind(titleBar.findViewById(R.id.toolbar));
            mToolbar = toolbarBinding.toolbar;
            mTitle = toolbarBinding.title;
            // Height 0 with weight 1 gives the content all the height the title bar leaves.
            page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            mRootView.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Positive resource ids only; the default -1 keeps the layout's own text.
            if (inject.toolbarTitle() > 0) {
                mTitle.setText(inject.toolbarTitle());
            }
            setShowLeftBtn(inject.isShowLeftBtn());
        } else {
            // Added with the params it got at inflation.
            mRootView.addView(content);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the returned root, whichever layout the content ended up in.
        ButterKnife.bind(this, view);
        mPresenter = initPresenter();
        initView();
    }

    protected P initPresenter() {
        return null;
    }

    protected abstract void initView();

    /**
     * Title in the title bar (isShowTitle).
     */
    public void setToolbarTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Shows or hides the back button of the title bar (isShowTitle); it acts as the back key.
     */
    public void setShowLeftBtn(boolean show) {
        // No title bar was built, so there is nothing to change.
        if (mToolbar == null) {
            return;
        }
        if (show) {
            mToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            // Hands the click to the activity's back handling.
            mToolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        } else {
            // Removes the icon, so the listener left behind has nothing to click.
            mToolbar.setNavigationIcon(null);
        }
    }

    public void finishActivity() {
        requireActivity().finish();
    }

    /**
     * Progress shows in the host activity, a BaseActivity.
     */
    @Override
    public void showProgress(String message) {
        ((BaseView) requireActivity()).showProgress(message);
    }

    @Override
    public void hideProgress() {
        ((BaseView) requireActivity()).hideProgress();
    }

    /**
     * Covers the page with the loading view until hideLoadingView().
     */
    @Override
    public void showLoadingView() {
        // No-op before onCreateView and when the overlay is already shown.
        if (mLoadingView == null && mRootView != null) {
            // Added as the last child of the FrameLayout, so it is drawn over the page.
            mLoadingView = LoadingWithBgBinding.inflate(getLayoutInflater(), mRootView, true).getRoot();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            mRootView.removeView(mLoadingView);
            mLoadingView = null;
        }
    }

    @Override
    public void toast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toast(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void snake(String message) {
        toast(message);
    }

    @Override
    public String getStr(int resId) {
        return getString(resId);
    }

    @Override
    public <E> LifecycleTransformer<E> bindLifecycle() {
        return bindToLifecycle();
    }
}
