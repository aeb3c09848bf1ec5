// Stand-in for eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener of the android-styled-dialogs
// library (not served here).
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogCancelListener {

    /** The dialog with this request code was cancelled (back key or touch outside). */
    void onCancelled(int requestCode);
}
