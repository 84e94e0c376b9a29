/*
 * Builds a two-button alert. The positive button opens the store listing for this app's own
 * package name, found at the moment of the tap. The negative button has no listener, so it only
 * dismisses the dialog.
 */
package com.zv.baku2015.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zv.baku2015.R;

/**
 * Tells that a newer version exists. "Update" opens the app's store page, "Close" just closes.
 */
public class NewVersionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.new_version_title)
                .setMessage(R.string.new_version_message)
                .setPositiveButton(R.string.new_version_update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read when the button is pressed, so the dialog must
                        // still be attached to its activity at that moment.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getActivity().getPackageName())));
                    }
                })
                .setNegativeButton(R.string.new_version_close, null)
                .create();
    }
}
