// Stand-in for eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder of the
// android-styled-dialogs library (not served here), under the short name its renamed build gives it.
package eu.inmite.android.lib.dialogs;

import android.support.v4.app.FragmentManager;

public class o extends a {

    protected o(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /** setTitle */
    public o b(String title) {
        args.putString(SimpleDialogFragment.ARG_TITLE, title);
        return this;
    }

    /** setMessage */
    public o c(String message) {
        args.putString(SimpleDialogFragment.ARG_MESSAGE, message);
        return this;
    }

    /** setPositiveButtonText */
    public o d(String text) {
        args.putString(SimpleDialogFragment.ARG_POSITIVE, text);
        return this;
    }

    /** setNegativeButtonText */
    public o e(String text) {
        args.putString(SimpleDialogFragment.ARG_NEGATIVE, text);
        return this;
    }
}
