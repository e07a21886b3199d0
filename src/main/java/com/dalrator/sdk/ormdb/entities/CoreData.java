/*
 * Stores the server's item list in SQLite, in two tables: items and named settings. There is a
 * single instance per process. saveItemList replaces both tables in one transaction. Reads go
 * through items(), which filters, sorts by itemId and skips the first index rows.
 * readSingleSettingWithKey reads one setting.
 */
package com.dalrator.sdk.ormdb.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The content the server lists: items and settings, kept in SQLite. */
public class CoreData extends SQLiteOpenHelper {

	/**
	 * Item's constructor reads columns by position (0 itemId, 3 title to 6 time). Reordering this
	 * array changes what each getter returns.
	 */
	private static final String[] ITEM_COLUMNS = { "itemId", "parentId", "type", "title", "subtitle", "description", "time" };
	private static CoreData coreData;

	/**
	 * Creates the instance lazily, under a lock, on the application context, so later callers
	 * share it whatever Context they pass.
	 */
	public static synchronized CoreData get(Context context) {
		if (coreData == null) {
			coreData = new CoreData(context.getApplicationContext());
		}
		return coreData;
	}

	private CoreData(Context context) {
		super(context, "coredata.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because itemId is the primary key, insert returns -1 for a duplicate id instead of
		// throwing, and the first row with that id stays.
		db.execSQL("CREATE TABLE item (itemId INTEGER PRIMARY KEY, parentId INTEGER, type TEXT, title TEXT, subtitle TEXT, description TEXT, time TEXT)");
		db.execSQL("CREATE TABLE var_setting (name TEXT, domain TEXT, value TEXT, PRIMARY KEY (name, domain))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Replaces both tables with the server's item list: {"items": [...], "settings": [...]}. */
	public void saveItemList(String json) {
		SQLiteDatabase db = getWritableDatabase();
		// A JSONException skips setTransactionSuccessful, so endTransaction rolls back the deletes
		// too, and the old rows stay.
		db.beginTransaction();
		try {
			JSONObject list = new JSONObject(json);
			db.delete("item", null, null);
			JSONArray items = list.optJSONArray("items");
			// A missing "items" array skips the loop, which leaves the table empty after the
			// delete.
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				ContentValues values = new ContentValues();
				for (String column : ITEM_COLUMNS) {
					// optString with a null fallback turns a missing key into NULL. Numbers arrive
					// as text, and the INTEGER columns convert values such as "42".
					values.put(column, item.optString(column, null));
				}
				db.insert("item", null, values);
			}
			db.delete("var_setting", null, null);
			JSONArray settings = list.optJSONArray("settings");
			for (int i = 0; settings != null && i < settings.length(); i++) {
				JSONObject setting = settings.getJSONObject(i);
				ContentValues values = new ContentValues();
				// A setting with no name or domain throws, which rolls back the whole list.
				values.put("name", setting.getString("name"));
				values.put("domain", setting.getString("domain"));
				// A missing value is stored as "".
				values.put("value", setting.optString("value"));
				db.insert("var_setting", null, values);
			}
			db.setTransactionSuccessful();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	/** The items under a parent with a type, from the index'th on. */
	public List<Item> itemsOfType(Long parentId, String type, int index) {
		// A null parentId becomes the text "null", which matches no row, so the result is an empty
		// list.
		return items("parentId = ? AND type = ?", new String[] { String.valueOf(parentId), type }, index);
	}

	public Item item(Long itemId, Long parentId) {
		List<Item> items = items("itemId = ? AND parentId = ?", new String[] { String.valueOf(itemId), String.valueOf(parentId) }, 0);
		return items.isEmpty() ? null : items.get(0);
	}

	private List<Item> items(String where, String[] args, int index) {
		List<Item> items = new ArrayList<Item>();
		// The limit "index, -1" is an offset with no row limit. For example, with 5 matching rows,
		// index 2 returns the 3rd to 5th by itemId.
		Cursor cursor = getReadableDatabase().query("item", ITEM_COLUMNS, where, args, null, null, "itemId", index + ", -1");
		try {
			while (cursor.moveToNext()) {
				items.add(new Item(cursor));
			}
		} finally {
			cursor.close();
		}
		return items;
	}

	/** A setting by its name and domain, or null. */
	public VarSetting readSingleSettingWithKey(String name, String domain) {
		Cursor cursor = getReadableDatabase().query("var_setting", new String[] { "value" }, "name = ? AND domain = ?", new String[] { name, domain }, null, null, null);
		try {
			// The key (name, domain) allows at most one row, so the first row is the only one.
			return cursor.moveToNext() ? new VarSetting(cursor.getString(0)) : null;
		} finally {
			cursor.close();
		}
	}

	/** One piece of content: a page, a link, a media file. */
	public static class Item {

		private final Long itemId;
		private final String title, subtitle, description, time;

		Item(Cursor cursor) {
			itemId = cursor.getLong(0);
			title = cursor.getString(3);
			subtitle = cursor.getString(4);
			description = cursor.getString(5);
			time = cursor.getString(6);
		}

		public Long getItemId() {
			return itemId;
		}

		public String getTitle() {
			return title;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getDescription() {
			return description;
		}

		public String getTime() {
			return time;
		}
	}

	/** One setting of the app. */
	public static class VarSetting {

		private final String value;

		VarSetting(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
