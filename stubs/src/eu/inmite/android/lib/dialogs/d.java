// Stand-in for eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener of the android-styled-dialogs
// library (not served here), under the short name its renamed build gives it.
package eu.inmite.android.lib.dialogs;

public interface d {

    /** The dialog with this request code was cancelled (back key or touch outside). */
    void c(int requestCode);
}
