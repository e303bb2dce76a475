/*
 * Builds a ProgressDialog without showing it; a null message becomes "Loading...".
 */
package org.zalbeto.englishbasic.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class MsgUtil {

    public Dialog initCustomDialogProgress(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message == null ? "Loading..." : message);
        return dialog;
    }
}
