// Stand-in for eu.inmite.android.lib.dialogs.ISimpleDialogListener of the android-styled-dialogs
// library (not served here), under the short name its renamed build gives it.
package eu.inmite.android.lib.dialogs;

public interface c {

    /** The positive button was pressed on the dialog with this request code. */
    void a(int requestCode);

    /** The negative button was pressed on the dialog with this request code. */
    void b(int requestCode);
}
