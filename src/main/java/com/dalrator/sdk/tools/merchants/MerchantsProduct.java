/*
 * Wraps one product object from the server. fetch posts a product request through BaseTask, and
 * getProducts turns the answer into a list of wrappers. toGoodsJson maps a product onto the field
 * names the cart's goods use.
 */
package com.dalrator.sdk.tools.merchants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.module.task.BaseTask;

/** A product of a booth, as the server lists it. */
public class MerchantsProduct {

	final JSONObject json;

	public MerchantsProduct(JSONObject json) {
		this.json = json;
	}

	public String getId() {
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name");
	}

	public String getPrice() {
		return json.optString("price");
	}

	public MerchantsImage getProductImg() {
		return new MerchantsImage(json.optString("image"));
	}

	/** As cart goods: {"goodsId", "goodsName", "goodsPrice", "goodsInventory", "boothId", "boothName", "postage"}. */
	public JSONObject toGoodsJson() throws JSONException {
		// The server's "stock" becomes goodsInventory (0 when missing), and a missing postage
		// becomes 0. The price is passed on as the server's string.
		return new JSONObject().put("goodsId", getId()).put("goodsName", getName()).put("goodsPrice", getPrice()).put("goodsInventory", json.optInt("stock"))
				.put("boothId", json.optString("boothId")).put("boothName", json.optString("boothName")).put("postage", json.optDouble("postage", 0));
	}

	public interface ProductsListener {
		void onProducts(List<MerchantsProduct> products);
	}

	/** Reads the server's products (all, or the one with the id); none when it can't. */
	public static void fetch(Context context, String id, final ProductsListener listener) {
		BaseTask task = new BaseTask(context);
		// JSONObject.quote escapes and quotes the id, e.g. 42 becomes {"id":"42"}; a null id sends
		// an empty object, which asks for all products.
		task.setRequest(DalratorConfSetting.CR_get_All_product, id == null ? "{}" : "{\"id\":" + JSONObject.quote(id) + "}");
		task.hideDialog(true);
		task.setResponseListener(new BaseTask.ResponseListener() {
			@Override
			public void onSuccess(String json) {
				try {
					listener.onProducts(getProducts(json));
				} catch (JSONException e) {
					// An answer that cannot be parsed is treated like a failure, so the listener
					// gets an empty list instead of an exception.
					onFailed(json);
				}
			}

			@Override
			public void onFailed(String json) {
				listener.onProducts(new ArrayList<MerchantsProduct>());
			}
		});
		task.execute();
	}

	/** The products of a server answer {"products": [...]}. */
	public static List<MerchantsProduct> getProducts(String answer) throws JSONException {
		List<MerchantsProduct> products = new ArrayList<MerchantsProduct>();
		// Throws if the answer is not an object, or if "products" is missing or not an array, so
		// the caller must catch JSONException.
		JSONArray array = new JSONObject(answer).getJSONArray("products");
		for (int i = 0; i < array.length(); i++) {
			products.add(new MerchantsProduct(array.getJSONObject(i)));
		}
		return products;
	}
}
