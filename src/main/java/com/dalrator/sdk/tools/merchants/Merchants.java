/*
 * Wraps a booth's server JSON. The address list is parsed once in the constructor, while the id,
 * name and mobiles are read from the JSON on each call.
 */
package com.dalrator.sdk.tools.merchants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A booth: {"id", "name", "mobiles", "image", "addresses": [{"streetAddress", "contactTelephone", "latitude", "longitude"}]}. */
public class Merchants {

	private final JSONObject json;
	private final List<MerchantsAddress> addresses = new ArrayList<MerchantsAddress>();

	public Merchants(JSONObject json) {
		this.json = json;
		JSONArray array = json.optJSONArray("addresses");
		// The null test in the condition turns a missing or non-array "addresses" into an empty
		// list.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject each = array.optJSONObject(i);
			MerchantsAddress address = new MerchantsAddress();
			address.streetAddress = each.optString("streetAddress");
			address.contactTelephone = each.optString("contactTelephone");
			// Absent or non-numeric coordinates become 0.
			address.latitude = each.optDouble("latitude", 0);
			address.longitude = each.optDouble("longitude", 0);
			addresses.add(address);
		}
	}

	public String getId() {
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name");
	}

	public String getMobiles() {
		return json.optString("mobiles");
	}

	public List<MerchantsAddress> getAddressesList() {
		// Returns the list built in the constructor itself, so changes made by callers show up in
		// later calls.
		return addresses;
	}

	public MerchantsAddress getFirstAddress() {
		// null when the booth has no addresses.
		return addresses.isEmpty() ? null : addresses.get(0);
	}

	public MerchantsImage getFirstImg() {
		// null when there is no "image" key; otherwise its value is taken as the image id.
		return json.has("image") ? new MerchantsImage(json.optString("image")) : null;
	}
}
