/*
 * Base dialog fragment: onCreate drops the title, and onCreateView reflectively inflates the
 * ViewBinding that the subclass names as a type argument. onViewCreated then creates the presenter
 * and calls initView, so binding is ready in both. onStart may clear the dim behind the window.
 * Progress calls go to the host activity, while the loading overlay covers this dialog's own root.
 */
package com.caldalia.live.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.caldalia.live.app.App;
import com.caldalia.live.databinding.LoadingWithBgBinding;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base dialog: inflates the binding class named by the type argument B into binding, creates the
 * presenter and then calls initView(). Without a title; the screen behind is dimmed unless
 * isShowBackgroundDim() says otherwise.
 */
public abstract class BaseDialogFragment<P extends BasePresenter, B extends ViewBinding> extends RxDialogFragment
        implements View.OnClickListener, BaseView {

    /**
     * Null unless initPresenter is overridden; set before initView.
     */
    protected P mPresenter;

    /**
     * Set in onCreateView; hideLoadingView and showLoadingView depend on its root.
     */
    protected B binding;

    private View mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; setStyle has to run before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After onCreateView, so binding is set when the presenter and initView run.
        mPresenter = initPresenter();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window exists by onStart, so the flag is cleared there.
        if (dialog != null && !isShowBackgroundDim()) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the ViewBinding class that
     * the nearest generic superclass names.
     */
    @SuppressWarnings("unchecked")
    private B inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Walks up from the runtime class. For MyDialog extends BaseBottomDialogFragment<P,
        // DialogMyBinding>, the first step finds DialogMyBinding; for an unparameterized subclass
        // of MyDialog, the loop moves on to MyDialog.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                // Only concrete classes count. Type variables such as the B that
                // BaseBottomDialogFragment passes up are not Class objects and are skipped.
                if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                    try {
                        // Calls the static inflate with attachToParent false; the fragment
                        // framework adds the returned root to the container itself.
                        return (B) ((Class<?>) argument)
                                .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, container, false);
                    } catch (ReflectiveOperationException e) {
                        // Raised when the class has no such method or the inflate call itself
                        // throws.
                        throw new IllegalStateException("Cannot inflate " + argument, e);
                    }
                }
            }
        }
        // Reached when no superclass up to Object has a concrete ViewBinding argument.
        throw new IllegalStateException(getClass() + " names no ViewBinding type");
    }

    protected P initPresenter() {
        return null;
    }

    protected abstract void initView();

    /**
     * Return false to leave the screen behind the dialog undimmed.
     */
    protected boolean isShowBackgroundDim() {
        return true;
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
     * Covers the dialog's content (its root is a ViewGroup) with the loading view until
     * hideLoadingView().
     */
    @Override
    public void showLoadingView() {
        // No-op before onCreateView has set binding, and when the overlay is already shown.
        if (mLoadingView == null && binding != null) {
            mLoadingView = LoadingWithBgBinding.inflate(getLayoutInflater(), (ViewGroup) binding.getRoot(), true).getRoot();
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingView != null) {
            ((ViewGroup) binding.getRoot()).removeView(mLoadingView);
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
        // Ends the stream at the lifecycle event opposite to the one it was subscribed in.
        return bindToLifecycle();
    }
}
