/*
 * Listener that AppUpdater reports to. A newer version shows the code-45 prompt, whose positive
 * button leads to showProgressDialog(45). Download progress goes into progressDialog. A finished
 * download installs the APK, and a failed one shows the code-44 dialog, whose positive button
 * calls startDownload again.
 */
package com.elnevio.mobile.hubin2.base;

import com.elnevio.mobile.hubin2.R;
import com.elnevio.mobile.hubin2.upload.UpdateListener;
import com.elnevio.mobile.hubin2.upload.VersionInfo;

class UpdateCallback implements UpdateListener {
    final BaseActivity activity;
    UpdateCallback(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onProgress(int percent) {
        // The progress value is dropped when no progress dialog is showing.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.setProgress(percent);
        }
    }

    @Override
    public void onFinished(Boolean success, CharSequence errMsg) {
        // Dismisses the progress dialog whether the download succeeded or failed.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (success) {
            // Installs through the updater that reported the success.
            activity.updater.installApk();
        } else {
            activity.showDownloadFailedDialog(
                    activity.getResources().getString(R.string.dialog_error_title),
                    activity.getResources().getString(R.string.dialog_downfailed_msg),
                    activity.getResources().getString(R.string.dialog_downfailed_btndown),
                    activity.getResources().getString(R.string.dialog_downfailed_btnnext));
        }
    }

    @Override
    public void onVersionChecked(Boolean hasUpdate, CharSequence msg) {
        if (hasUpdate) {
            // The prompt text is dialog_update_msg, then msg, then a newline,
            // VersionInfo.updateExplain (stored by UpdateHandler), another newline, and
            // dialog_update_msg2.
            activity.showUpdateDialog(activity.getResources().getString(R.string.dialog_update_title),
                    activity.getResources().getString(R.string.dialog_update_msg).toString() + msg
                            + "\n" + VersionInfo.updateExplain + "\n"
                            + activity.getResources().getString(R.string.dialog_update_msg2).toString(),
                    activity.getResources().getString(R.string.dialog_update_btnupdate),
                    activity.getResources().getString(R.string.dialog_update_btnnext));
        } else if (activity.manualCheck) {
            // When there is no update, the user hears about it only after a manual check.
            activity.showAlertDialog("温馨提示！", "该版本已经是最新的");
        }
    }

    @Override
    public void onCancelled() {
    }
}
