// Stand-in for eu.inmite.android.lib.dialogs.SimpleDialogFragment of the android-styled-dialogs
// library (not served here).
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
 * with the builder's request code, to the activity when it implements ISimpleDialogListener (buttons) or ISimpleDialogCancelListener
 * (cancel).
 */
public class SimpleDialogFragment extends DialogFragment {

    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";
    static final String ARG_POSITIVE = "positive_button";
    static final String ARG_NEGATIVE = "negative_button";

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        // The context is ignored here, while the library's builder keeps it to resolve string
        // resource ids.
        return new SimpleDialogBuilder(fragmentManager);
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
                // Only the activity is asked here; the library first offers the click to the
                // target fragment and falls back to the activity.
                if (!(getActivity() instanceof ISimpleDialogListener)) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((ISimpleDialogListener) getActivity()).onPositiveButtonClicked(requestCode());
                } else {
                    ((ISimpleDialogListener) getActivity()).onNegativeButtonClicked(requestCode());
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
        dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // As with the buttons, only the activity hears of a cancel here, never a target fragment
        // as in the library.
        if (getActivity() instanceof ISimpleDialogCancelListener) {
            ((ISimpleDialogCancelListener) getActivity()).onCancelled(requestCode());
        }
    }

    private int requestCode() {
        return getArguments().getInt(BaseDialogBuilder.ARG_REQUEST_CODE);
    }

    public static class SimpleDialogBuilder extends BaseDialogBuilder {

        protected SimpleDialogBuilder(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public SimpleDialogBuilder setTitle(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

        public SimpleDialogBuilder setMessage(String message) {
            args.putString(ARG_MESSAGE, message);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            args.putString(ARG_POSITIVE, text);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(String text) {
            args.putString(ARG_NEGATIVE, text);
            return this;
        }
    }
}
