// Stand-in for eu.inmite.android.lib.dialogs.BaseDialogBuilder of the android-styled-dialogs library
// (not served here), under the short names its renamed build gives it.
package eu.inmite.android.lib.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class a {

    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    /** The dialog's arguments, filled by the setters here and in the subclass. */
    final Bundle args = new Bundle();
    private final FragmentManager fragmentManager;
    private String tag = "simple_dialog";

    protected a(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        args.putInt(ARG_REQUEST_CODE, -42);
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true);
    }

    /** setCancelableOnTouchOutside: whether a tap outside closes the dialog; Back always does. */
    public a a(boolean cancelableOnTouchOutside) {
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        return this;
    }

    /** A display switch that every caller turns off; this stand-in has no such option, so it changes nothing. */
    public a b(boolean off) {
        return this;
    }

    /** setRequestCode: handed back to the activity's listener methods. */
    public a a(int requestCode) {
        args.putInt(ARG_REQUEST_CODE, requestCode);
        return this;
    }

    /** setTag: the fragment tag. */
    public a a(String tag) {
        this.tag = tag;
        return this;
    }

    /** show(): adds the dialog fragment to the fragment manager. */
    public DialogFragment c() {
        DialogFragment fragment = new SimpleDialogFragment();
        fragment.setArguments(args);
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
