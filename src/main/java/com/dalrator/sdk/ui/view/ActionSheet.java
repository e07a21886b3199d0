/*
 * Shows a list of choices with a cancel button as a DialogFragment, set up through Builder: each
 * setter writes a field of one new sheet, and show adds it to the fragment manager under the tag
 * "actionSheet". Tapping a choice calls onOtherButtonClick and then, as the dialog closes,
 * onDismiss with isCancel false; any other way of closing reports isCancel true. The listener is
 * called without a null check, so it must be set before show.
 */
package com.dalrator.sdk.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/** A sheet of choices with a cancel button, shown as a dialog fragment. */
public class ActionSheet extends DialogFragment {

	public interface ActionSheetListener {
		void onDismiss(ActionSheet actionSheet, boolean isCancel);

		void onOtherButtonClick(ActionSheet actionSheet, int index);
	}

	private String cancelTitle;
	private String[] titles;
	private ActionSheetListener listener;
	/**
	 * Starts true and only a choice clears it, so the cancel button, back key and outside touch
	 * all count as cancelling.
	 */
	private boolean cancelled = true;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setItems(titles, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelled = false;
				listener.onOtherButtonClick(ActionSheet.this, which);
			}
		}).setNegativeButton(cancelTitle, null).create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		listener.onDismiss(this, cancelled);
	}

	public static class Builder {
		private final FragmentManager fragmentManager;
		private final ActionSheet sheet = new ActionSheet();

		Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			sheet.cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			sheet.titles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			// DialogFragment.setCancelable governs the back key as well as touches outside.
			sheet.setCancelable(cancelable);
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			sheet.listener = listener;
			return this;
		}

		public ActionSheet show() {
			sheet.show(fragmentManager, "actionSheet");
			return sheet;
		}
	}
}
