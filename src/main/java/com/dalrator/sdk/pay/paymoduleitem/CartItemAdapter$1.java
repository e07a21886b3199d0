package com.dalrator.sdk.pay.paymoduleitem;

import java.util.ArrayList;
import java.util.List;

import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.DoubleOperationUtil;

class CartItemAdapter$1
  implements GoodItemAdapter.GoodItemListener
{
  final CartItemAdapter adapter;
  final CartItem cartItem;
  final CartItemAdapter.ViewHolder holder;

  CartItemAdapter$1(CartItemAdapter adapter, CartItem cartItem, CartItemAdapter.ViewHolder holder)
  {
    this.adapter = adapter;
    this.cartItem = cartItem;
    this.holder = holder;
  }

  /**
   * Shows the booth's sums for its checked goods and its check box; a change by the user is kept
   * and the whole cart is redrawn, so the cart total follows.
   */
  public void onGoodsChanged(boolean byUser)
  {
    List<Goods> checked = new ArrayList<Goods>();
    for (Goods goods : this.cartItem.goodsList) {
      if (goods.isCheck) {
        checked.add(goods);
      }
    }
    double postage = ShoppingPeople.postageOf(checked);
    this.holder.total.setText(ShoppingPeople.RMB + DoubleOperationUtil.add(ShoppingPeople.priceOf(checked), postage));
    this.holder.post.setText("含运费 " + ShoppingPeople.RMB + postage);
    this.holder.totalTax.setText("不含税");
    this.holder.boothCheckBox.setChecked(this.adapter.isSelectAll(this.cartItem.goodsList));
    if (byUser)
    {
      ShoppingPeople.saveShoppingCatContext2SharedP();
      this.adapter.notifyCartItemAdapter();
    }
  }
}
