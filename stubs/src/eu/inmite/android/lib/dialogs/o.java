// Stand-in for eu.inmite.android.lib.dialogs.SimpleDialogFragment.SimpleDialogBuilder of the
// android-styled-dialogs library (not served here), under the short name its renamed build gives it.
package eu.inmite.android.lib.dialogs;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class o extends a<o> {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    protected o(FragmentManager fragmentManager) {
        super(fragmentManager, SimpleDialogFragment.class);
    }

    @Override
    protected o self() {
        return this;
    }

    /** setTitle */
    public o b(String title) {
        this.title = title;
        return this;
    }

    /** setMessage */
    public o c(String message) {
        this.message = message;
        return this;
    }

    /** setPositiveButtonText */
    public o d(String text) {
        this.positiveText = text;
        return this;
    }

    /** setNegativeButtonText */
    public o e(String text) {
        this.negativeText = text;
        return this;
    }

    @Override
    protected Bundle arguments() {
        Bundle args = new Bundle();
        args.putString(SimpleDialogFragment.ARG_TITLE, title);
        args.putString(SimpleDialogFragment.ARG_MESSAGE, message);
        args.putString(SimpleDialogFragment.ARG_POSITIVE, positiveText);
        args.putString(SimpleDialogFragment.ARG_NEGATIVE, negativeText);
        return args;
    }
}
