/*
 * Converts a product into cart Goods through its goods JSON, turning a JSONException into an
 * unchecked IllegalStateException.
 */
package com.dalrator.sdk.ui.module.subsidy;

import org.json.JSONException;

import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;

public class MerchantsGoodsDetailsModule {

	/** One unit of the product as cart goods. */
	public static Goods getGoodsFromMerchantsGoods(MerchantsProduct product, Object extra) {
		try {
			return Goods.fromJson(product.toGoodsJson());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
