// Stand-in for eu.inmite.android.lib.dialogs.ISimpleDialogListener of the android-styled-dialogs
// library (not served here).
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

    /** The positive button was pressed on the dialog with this request code. */
    void onPositiveButtonClicked(int requestCode);

    /** The negative button was pressed on the dialog with this request code. */
    void onNegativeButtonClicked(int requestCode);
}
