/*
 * Backs a ListView with the rows list, showing each element as a TextView. The adapter reuses the
 * TextView the list hands back or makes a new one, gives it padding and dark gray text, then
 * leaves the text and tap handling to the subclass's bind.
 */
package com.dalrator.sdk.ui.view;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrator.apps.main.ThemeColors;

/** A list adapter that shows each element as one row of text. */
public abstract class TextRowAdapter<T> extends BaseAdapter {

	protected final Context context;
	protected List<T> rows = new ArrayList<T>();

	protected TextRowAdapter(Context context) {
		this.context = context;
	}

	/** Fills an element's row: its text, and what a tap does. */
	protected abstract void bind(TextView row, T element);

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows its slot and not its element when rows
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
		// The padding is a fortieth of the screen width, for example 20 px on a screen 800 px
		// wide.
		int padding = context.getResources().getDisplayMetrics().widthPixels / 40;
		row.setPadding(padding, padding, padding, padding);
		row.setTextColor(ThemeColors.darkGray);
		bind(row, rows.get(position));
		return row;
	}
}
