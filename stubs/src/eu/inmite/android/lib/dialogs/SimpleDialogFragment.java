// Stand-in for eu.inmite.android.lib.dialogs.SimpleDialogFragment of the android-styled-dialogs
// library (not served here), with the renamed members the app calls.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A dialog with a title, a message and up to two buttons. A button press or a cancel is reported,
 * with the builder's request code, to the activity when it implements c (buttons) or d (cancel).
 */
public class SimpleDialogFragment extends DialogFragment {

    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";
    static final String ARG_POSITIVE = "positive_button";
    static final String ARG_NEGATIVE = "negative_button";

    /** createBuilder */
    public static o a(Context context, FragmentManager fragmentManager) {
        return new o(fragmentManager);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getString(ARG_TITLE));
        builder.setMessage(args.getString(ARG_MESSAGE));
        DialogInterface.OnClickListener report = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!(getActivity() instanceof c)) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((c) getActivity()).a(requestCode());
                } else {
                    ((c) getActivity()).b(requestCode());
                }
            }
        };
        if (args.getString(ARG_POSITIVE) != null) {
            builder.setPositiveButton(args.getString(ARG_POSITIVE), report);
        }
        if (args.getString(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), report);
        }
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(a.ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() instanceof d) {
            ((d) getActivity()).c(requestCode());
        }
    }

    private int requestCode() {
        return getArguments().getInt(a.ARG_REQUEST_CODE);
    }
}
