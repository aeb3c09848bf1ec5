// Stand-in for eu.inmite.android.lib.dialogs.BaseDialogBuilder of the android-styled-dialogs library
// (not served here), under the short names its renamed build gives it.
package eu.inmite.android.lib.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class a<T extends a<T>> {

    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    private final FragmentManager fragmentManager;
    private final Class<? extends DialogFragment> dialogClass;
    private String tag = "simple_dialog";
    private int requestCode = -42;
    private boolean cancelable = true;
    private boolean cancelableOnTouchOutside = true;

    protected a(FragmentManager fragmentManager, Class<? extends DialogFragment> dialogClass) {
        this.fragmentManager = fragmentManager;
        this.dialogClass = dialogClass;
    }

    protected abstract T self();

    /** The builder's own arguments (title, message, buttons). */
    protected abstract Bundle arguments();

    /** setCancelable */
    public T a(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    /** setCancelableOnTouchOutside */
    public T b(boolean cancelableOnTouchOutside) {
        this.cancelableOnTouchOutside = cancelableOnTouchOutside;
        if (cancelableOnTouchOutside) {
            cancelable = true;
        }
        return self();
    }

    /** setRequestCode: handed back to the activity's listener methods. */
    public T a(int requestCode) {
        this.requestCode = requestCode;
        return self();
    }

    /** setTag: the fragment tag. */
    public T a(String tag) {
        this.tag = tag;
        return self();
    }

    /** show(): adds the dialog fragment to the fragment manager. */
    public DialogFragment c() {
        Bundle args = arguments();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        DialogFragment fragment;
        try {
            fragment = dialogClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
