package com.dalrator.sdk.pay;

import org.json.JSONException;
import org.json.JSONObject;

/** One goods line of the cart: a product of a booth, its price, stock and the number wanted. */
public class Goods {

	/** Checked for checkout. */
	public boolean isCheck = true;
	String goodsId, goodsName, goodsPrice, boothId, boothName;
	int goodsNum, goodsInventory;
	double postage;

	/** From {"goodsId", "goodsName", "goodsPrice", "goodsNum", "goodsInventory", "boothId", "boothName", "postage", "isCheck"}. */
	public static Goods fromJson(JSONObject json) {
		Goods goods = new Goods();
		goods.goodsId = json.optString("goodsId");
		goods.goodsName = json.optString("goodsName");
		goods.goodsPrice = json.optString("goodsPrice", "0");
		goods.goodsNum = json.optInt("goodsNum", 1);
		goods.goodsInventory = json.optInt("goodsInventory");
		goods.boothId = json.optString("boothId");
		goods.boothName = json.optString("boothName");
		goods.postage = json.optDouble("postage", 0);
		goods.isCheck = json.optBoolean("isCheck", true);
		return goods;
	}

	public JSONObject toJson() {
		try {
			return new JSONObject().put("goodsId", goodsId).put("goodsName", goodsName).put("goodsPrice", goodsPrice).put("goodsNum", goodsNum)
					.put("goodsInventory", goodsInventory).put("boothId", boothId).put("boothName", boothName).put("postage", postage).put("isCheck", isCheck);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getGoodsName() {
		return goodsName;
	}

	/** The unit price, as text. */
	public String getGoodsPrice() {
		return goodsPrice;
	}

	public int getGoodsInventory() {
		return goodsInventory;
	}
}
