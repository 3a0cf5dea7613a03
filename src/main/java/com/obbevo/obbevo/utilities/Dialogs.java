/*
 * Builds and shows an alert with the given title and message and a single OK button whose null
 * listener just dismisses it. Because setCancelable is false, the back key cannot close it.
 */
package com.obbevo.obbevo.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Dialogs {
	public static AlertDialog show(final Context context, final String title, final String message) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
		dialog.show();
		return dialog;
	}
}
