/*
 * Offers an app update from a serializable version record passed in the arguments, downloads the
 * APK with DownloadManager and then installs it. The first click on the update button hides it and
 * shows the progress bar; downloading callbacks post max and progress through the handler; done
 * stores the file and relabels the button, and a second click installs. An error restores the
 * update button, while the cancel button stops the download, clears the handler, dismisses and
 * notifies the callback.
 */
package com.caldalia.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.azhon.appupdate.utils.ApkUtil;
import com.azhon.appupdate.utils.Constant;
import com.caldalia.live.R;
import com.caldalia.live.base.BaseDialogFragment;
import com.caldalia.live.base.BasePresenter;
import com.caldalia.live.bean.VersionsBean;
import com.caldalia.live.databinding.DialogFragmentUpdateVersionBinding;

import java.io.File;

public class UpdateVersionDialogFragment extends BaseDialogFragment<BasePresenter, DialogFragmentUpdateVersionBinding> implements OnDownloadListener {
    private VersionsBean.Android mVersionsBean;
    private OnDialogCallback onDialogCallback;
    private File mApkFile;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public UpdateVersionDialogFragment setOnDialogCallback(OnDialogCallback onDialogCallback) {
        this.onDialogCallback = onDialogCallback;
        return this;
    }

    public static UpdateVersionDialogFragment newInstance(VersionsBean.Android androidVersion) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", androidVersion);
        UpdateVersionDialogFragment fragment = new UpdateVersionDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        setCancelable(false);

        mVersionsBean = (VersionsBean.Android) getArguments().getSerializable("data");
        // Without a version record there is nothing to show or download, so the dialog closes
        // before any view is bound.
        if (mVersionsBean == null) {
            dismissAllowingStateLoss();
            return;
        }
        binding.titleView.tvTitle.setText(R.string.has_new_version);
        binding.tvTips.setText(mVersionsBean.changeLog);
        binding.btnUpdate.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This is set on the Dialog as well as on the fragment, so neither back nor a tap outside
        // closes it, leaving the cancel button as the way to close it by hand.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update:
                // Install is chosen only when a file exists and the label reads install; after
                // error relabels the button to update, a click downloads again even though
                // mApkFile is still set.
                if (mApkFile != null && binding.btnUpdate.getText().toString().equals(getString(R.string.install))) {
                    ApkUtil.installApk(getContext(), Constant.AUTHORITIES, mApkFile);
                } else {
                    binding.btnUpdate.setVisibility(View.GONE);
                    binding.progressBar.setProgress(0);
                    binding.progressBar.setVisibility(View.VISIBLE);

                    try {
                        // Any earlier download state is released before reconfiguring; an
                        // exception is printed and ignored so the new download still starts.
                        DownloadManager.getInstance(getContext()).release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UpdateConfiguration configuration = new UpdateConfiguration();
                    configuration.setOnDownloadListener(this);
                    // The APK name is built from the version, so a version of 2.1 gives
                    // cash2.1.apk.
                    DownloadManager.getInstance(getContext())
                            .setApkName("cash" + mVersionsBean.version + ".apk")
                            .setApkUrl(mVersionsBean.url)
                            .setSmallIcon(R.mipmap.icon)
                            .setConfiguration(configuration)
                            .download();
                }
                break;
            case R.id.btn_cancel:
                // Pending progress messages are dropped and the handler is nulled, so
                // downloading() stops posting.
                handler.removeCallbacksAndMessages(null);
                handler = null;
                DownloadManager.getInstance(getContext()).cancel();
                dismissAllowingStateLoss();
                if (onDialogCallback != null) {
                    onDialogCallback.onCancel();
                }
                break;
        }
    }

    /**
     * Carries progress as arg1 = max and arg2 = progress. The dialog stays open: done() turns the
     * button into the install button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            binding.progressBar.setMax(msg.arg1);
            binding.progressBar.setProgress(msg.arg2);
        }
    };

    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {
        // The null check stops updates after the cancel button has cleared the handler.
        if (handler != null) {
            Message message = new Message();
            message.arg1 = max;
            message.arg2 = progress;
            handler.sendMessage(message);
        }
    }

    @Override
    public void done(File apkFile) {
        // The stored file is what lets the next update-button click take the install branch.
        mApkFile = apkFile;
        binding.btnUpdate.setText(R.string.install);
        binding.btnUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancel() {
        // A cancel reported by the download dismisses without calling onDialogCallback.
        dismissAllowingStateLoss();
    }

    @Override
    public void error(Exception e) {
        toast(R.string.download_error);
        // This returns the view to its state before the first click.
        binding.btnUpdate.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(0);
        binding.progressBar.setVisibility(View.GONE);
        binding.btnUpdate.setText(R.string.update);
    }

    public interface OnDialogCallback {
        void onCancel();
    }

    @Override
    protected boolean isShowBackgroundDim() {
        // No background dim is drawn behind this dialog.
        return false;
    }
}
