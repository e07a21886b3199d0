/*
 * Builds a query field, a search button and a list; a search posts the kind and the trimmed query,
 * fills the list with each result's name, and a tap opens that result as goods details or a
 * merchant screen, depending on kind.
 */
package com.dalrator.sdk.ui.module.search;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.dalrator.sdk.pay.ShopDetailsModule;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.merchants.Merchants;
import com.dalrator.sdk.ui.module.base.SpotliveModule;
import com.dalrator.sdk.ui.module.task.BaseTask;
import com.dalrator.sdk.ui.view.AyListView;

/** The goods search: a query and the server's matches; a tap opens a match. */
public class SearchModule extends SpotliveModule {

	/** The merchant search. */
	public static class Booths extends SearchModule {
		public Booths(Context context) {
			super(context, "booths", "搜索商家");
		}
	}

	private final String kind;
	private final EditText query;
	private final ArrayAdapter<String> adapter;
	/**
	 * Kept index for index with the adapter's rows, so a clicked position picks its own JSON
	 * result.
	 */
	private final List<JSONObject> results = new ArrayList<JSONObject>();

	public SearchModule(Context context) {
		this(context, "goods", "搜索商品");
	}

	SearchModule(Context context, String kind, String title) {
		super(context);
		this.kind = kind;
		setTitle(title);
		query = new EditText(context);
		query.setHint(title);
		currentLayout.addView(query, params);
		addButton("搜索", view -> search());
		AyListView list = new AyListView(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		list.setAdapter(adapter);
		list.setOnItemClickListener((parent, view, position, id) -> open(results.get(position)));
		currentLayout.addView(list, params);
	}

	private void search() {
		BaseTask task = new BaseTask(context);
		// JSONObject.quote escapes the query, so typing a"b sends the q value "a\"b".
		task.setRequest(DalratorConfSetting.CR_Search_URL, "{\"kind\":\"" + kind + "\",\"q\":" + JSONObject.quote(query.getText().toString().trim()) + "}");
		task.setResponseListener(new BaseTask.ResponseListener() {
			@Override
			public void onSuccess(String json) {
				results.clear();
				adapter.clear();
				try {
					JSONArray found = new JSONObject(json).getJSONArray("results");
					for (int i = 0; i < found.length(); i++) {
						results.add(found.getJSONObject(i));
						adapter.add(found.getJSONObject(i).optString("name"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				setNodataDesc("没有找到");
				if (results.isEmpty()) {
					showNodataLayout();
				} else {
					hideNodataLayout();
				}
			}

			@Override
			public void onFailed(String json) {
				// A failed request is shown as an empty result, which clears the list and shows
				// the no-data text.
				onSuccess("{\"results\":[]}");
			}
		});
		task.execute();
	}

	private void open(JSONObject result) {
		// Goods open by the result's id, which is 0 when it has none; any other kind builds a
		// Merchants from the whole result.
		if (kind.equals("goods")) {
			spotlive().levelHandler().display(ShopDetailsModule.NAME, result.optLong("id"), null);
		} else {
			goDetailModule(context, new Merchants(result));
		}
	}
}
