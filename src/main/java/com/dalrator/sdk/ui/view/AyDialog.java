/*
 * Builds and shows platform alert dialogs that hold a message, with button labels looked up by
 * resource name through MousekeTools. The caller only gets control back through the listener or
 * callback it passes, which runs when OK is pressed.
 */
package com.dalrator.sdk.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dalrator.sdk.engine.MousekeTools;

/** Message dialogs. */
public class AyDialog {

	public interface AyDialogListener {
		/** Called after OK. */
		void afterClick();
	}

	/**
	 * With no listener, pressing OK only closes the dialog.
	 */
	public static void showSimpleMsgOnlyOk(Context context, String msg) {
		showSimpleMsgOnlyOk(context, msg, null);
	}

	public static void showSimpleMsgOnlyOk(Context context, String msg, final AyDialogListener listener) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(MousekeTools.getTextFromResId(context, "ok"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.afterClick();
				}
			}
		}).show();
	}

	/** OK runs onOk; cancel only closes. */
	public static void showSimpleMsg(Context context, String msg, final View.OnClickListener onOk) {
		new AlertDialog.Builder(context).setMessage(msg).setNegativeButton(MousekeTools.getTextFromResId(context, "cancel"), null)
				.setPositiveButton(MousekeTools.getTextFromResId(context, "ok"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The callback is given null as its View, so it must not use its argument.
						onOk.onClick(null);
					}
				}).show();
	}
}
