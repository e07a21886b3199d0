package com.dalrator.sdk.pay.paymoduleitem;

import java.util.ArrayList;
import java.util.List;

import com.dalrator.sdk.pay.Goods;

/** The goods of one booth in the cart. */
public class CartItem {
	public String boothName;
	public List<Goods> goodsList = new ArrayList<Goods>();
}
