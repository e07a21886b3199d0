package com.dalrator.sdk.pay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.paymoduleitem.CartItem;
import com.dalrator.sdk.pay.paymoduleitem.PayCallBackModule;

/** The cart and the delivery address, kept in SharedPreferences. */
public class ShoppingPeople {

	public static ShoppingPeople shoppingPeople = new ShoppingPeople();
	public static String RMB = "¥";

	private List<Goods> shops;

	private static SharedPreferences preferences() {
		return SpotLiveEngine.appContext.getSharedPreferences("cart", Context.MODE_PRIVATE);
	}

	/** Every goods line of the cart. */
	public List<Goods> getShops() {
		if (shops == null) {
			shops = new ArrayList<Goods>();
			try {
				JSONArray saved = new JSONArray(preferences().getString("shops", "[]"));
				for (int i = 0; i < saved.length(); i++) {
					shops.add(Goods.fromJson(saved.getJSONObject(i)));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return shops;
	}

	/** Keeps the whole cart. */
	public static void saveShoppingCatContext2SharedP() {
		JSONArray saved = new JSONArray();
		for (Goods goods : shoppingPeople.getShops()) {
			saved.put(goods.toJson());
		}
		preferences().edit().putString("shops", saved.toString()).apply();
	}

	/** Puts goods in the cart, or adds their number to the same goods already there. */
	public void addGoodsToShoppingCart(Goods goods) {
		for (Goods inCart : getShops()) {
			if (inCart.goodsId.equals(goods.goodsId)) {
				inCart.goodsNum += goods.goodsNum;
				saveShoppingCatContext2SharedP();
				return;
			}
		}
		getShops().add(goods);
		saveShoppingCatContext2SharedP();
	}

	/** The goods checked for checkout. */
	public List<Goods> getBuyShops() {
		List<Goods> buyShops = new ArrayList<Goods>();
		for (Goods goods : getShops()) {
			if (goods.isCheck) {
				buyShops.add(goods);
			}
		}
		return buyShops;
	}

	/** Price times number, summed over the checked goods. */
	public double getPriceForBuyShops() {
		return priceOf(getBuyShops());
	}

	/** The postage of the checked goods. */
	public double getTotalMoneyForPostageOfBuyShops() {
		return postageOf(getBuyShops());
	}

	/** Price times number, summed. */
	public static double priceOf(List<Goods> goodsList) {
		BigDecimal total = BigDecimal.ZERO;
		for (Goods goods : goodsList) {
			total = total.add(new BigDecimal(goods.goodsPrice).multiply(BigDecimal.valueOf(goods.goodsNum)));
		}
		return total.doubleValue();
	}

	/** Postage, once per goods line. */
	public static double postageOf(List<Goods> goodsList) {
		BigDecimal total = BigDecimal.ZERO;
		for (Goods goods : goodsList) {
			total = total.add(BigDecimal.valueOf(goods.postage));
		}
		return total.doubleValue();
	}

	/** The checked goods have been ordered: they leave the cart. */
	public void put2HasBuyShopsList() {
		for (Iterator<Goods> iterator = getShops().iterator(); iterator.hasNext();) {
			if (iterator.next().isCheck) {
				iterator.remove();
			}
		}
		saveShoppingCatContext2SharedP();
	}

	/** The cart by booth, in the order the booths first appear. */
	public List<CartItem> initCartItemList() {
		Map<String, CartItem> booths = new LinkedHashMap<String, CartItem>();
		for (Goods goods : getShops()) {
			CartItem booth = booths.get(goods.boothId);
			if (booth == null) {
				booth = new CartItem();
				booth.boothName = goods.boothName;
				booths.put(goods.boothId, booth);
			}
			booth.goodsList.add(goods);
		}
		return new ArrayList<CartItem>(booths.values());
	}

	/** The saved delivery address, or null. */
	public AddressInfo getAddressInfoFromShared() {
		SharedPreferences preferences = preferences();
		if (!preferences.contains("address")) {
			return null;
		}
		AddressInfo addressInfo = new AddressInfo();
		addressInfo.username = preferences.getString("username", "");
		addressInfo.phone = preferences.getString("phone", "");
		addressInfo.address = preferences.getString("address", "");
		return addressInfo;
	}

	public void saveAddressInfo(AddressInfo addressInfo) {
		preferences().edit().putString("username", addressInfo.username).putString("phone", addressInfo.phone).putString("address", addressInfo.address).apply();
	}

	/** Shows how a payment or an order ended (state 1: done). */
	public void showPayCallBackModule(int state, double total, String orderNumber) {
		PayCallBackModule module = (PayCallBackModule) SpotLiveEngine.engine().levelHandler().getModuleFromName(PayCallBackModule.NAME);
		module.showResult(state, total, orderNumber);
	}
}
