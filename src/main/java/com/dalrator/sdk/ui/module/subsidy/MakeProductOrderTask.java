package com.dalrator.sdk.ui.module.subsidy;

import java.util.List;

import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.DoubleOperationUtil;
import com.dalrator.sdk.ui.module.suyun.order.OrderSubmitItem;
import com.dalrator.sdk.ui.module.suyun.order.SuyunOrderCart;
import com.dalrator.sdk.ui.module.suyun.order.SuyunSingleAddressInfo;

public class MakeProductOrderTask {

	/** An order of the goods with their sums (priced as the cart prices them), to the addresses (may be null). */
	public static OrderSubmitItem getOrderSubmitItem(List<Goods> goods, List<SuyunSingleAddressInfo> addresses) {
		OrderSubmitItem order = new OrderSubmitItem();
		if (addresses != null) {
			order.setAddresses(addresses);
		}
		SuyunOrderCart cart = order.getCart();
		cart.goods.addAll(goods);
		cart.subTotal = ShoppingPeople.priceOf(goods);
		cart.shipping = ShoppingPeople.postageOf(goods);
		cart.total = DoubleOperationUtil.add(cart.subTotal, cart.shipping);
		return order;
	}
}
