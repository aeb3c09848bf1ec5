// Stand-in for eu.inmite.android.lib.dialogs.BaseDialogBuilder of the android-styled-dialogs library
// (not served here).
package eu.inmite.android.lib.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class BaseDialogBuilder {

    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    /** The dialog's arguments, filled by the setters here and in the subclass. */
    final Bundle args = new Bundle();
    private final FragmentManager fragmentManager;
    private String tag = "simple_dialog";

    protected BaseDialogBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        args.putInt(ARG_REQUEST_CODE, -42);
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true);
    }

    /** Whether a tap outside closes the dialog; Back always does. */
    public BaseDialogBuilder setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        return this;
    }

    /** Every caller keeps the light style, the only one this stand-in draws, so this changes nothing. */
    public BaseDialogBuilder useDarkTheme(boolean dark) {
        return this;
    }

    /** The code handed back to the activity's listener methods. */
    public BaseDialogBuilder setRequestCode(int requestCode) {
        args.putInt(ARG_REQUEST_CODE, requestCode);
        return this;
    }

    /** The fragment tag. */
    public BaseDialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Adds the dialog fragment to the fragment manager. */
    public DialogFragment show() {
        // Always a SimpleDialogFragment here; in the library the builder names the fragment class
        // that show() creates.
        DialogFragment fragment = new SimpleDialogFragment();
        fragment.setArguments(args);
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
