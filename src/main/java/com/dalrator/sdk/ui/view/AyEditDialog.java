/*
 * Shows a titled alert dialog that holds one EditText and passes the trimmed entry to the listener
 * when OK is pressed; cancel closes the dialog without calling it. The two public methods differ
 * only in the input type they hand to the shared private builder, which sets whether text or a
 * decimal number is typed.
 */
package com.dalrator.sdk.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.dalrator.sdk.engine.MousekeTools;

/** Dialogs that ask for one value. */
public class AyEditDialog {

	public interface AyEditDialogListener {
		/** Called after OK with what was typed. */
		void afterClick(String value);
	}

	/** Asks for free text. */
	public static void showEditDialogInputText(Context context, String title, AyEditDialogListener listener) {
		show(context, title, InputType.TYPE_CLASS_TEXT, listener);
	}

	/** Asks for a number. */
	public static void showEditDialog(Context context, String title, AyEditDialogListener listener) {
		// The decimal flag lets the user type a fraction such as 35.5 as well as whole numbers.
		show(context, title, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, listener);
	}

	private static void show(Context context, String title, int inputType, final AyEditDialogListener listener) {
		final EditText input = new EditText(context);
		input.setInputType(inputType);
		new AlertDialog.Builder(context).setTitle(title).setView(input).setNegativeButton(MousekeTools.getTextFromResId(context, "cancel"), null)
				.setPositiveButton(MousekeTools.getTextFromResId(context, "ok"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text is trimmed, so "  12 " reaches the listener as "12", and an
						// empty field gives "".
						listener.afterClick(input.getText().toString().trim());
					}
				}).show();
	}
}
