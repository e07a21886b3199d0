/*
 * Click handler for a booth row's action button; the adapter's per-position flag chooses between
 * checking out this booth's goods and removing all of them from the cart.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import android.view.View;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;

class CartItemAdapter$4
  implements View.OnClickListener
{
  final CartItemAdapter adapter;
  final int position;
  final CartItem cartItem;
  final CartItemAdapter.ViewHolder holder;

  CartItemAdapter$4(CartItemAdapter adapter, int position, CartItem cartItem, CartItemAdapter.ViewHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.cartItem = cartItem;
    this.holder = holder;
  }

  /**
   * "去结算" checks out this booth's checked goods alone (the other booths' goods are unchecked);
   * "全删", while editing, deletes all the booth's goods.
   */
  public void onClick(View view)
  {
    // When the flag is true, the button checks out; otherwise the else branch below removes the
    // booth's goods.
    if (this.adapter.click2EditByPosition(this.position))
    {
      boolean any = false;
      for (Goods goods : ShoppingPeople.shoppingPeople.getShops())
      {
        // Lines of other booths are unchecked, so the payment screen, which reads the checked
        // goods, sees only this booth's selection.
        if (!this.cartItem.goodsList.contains(goods)) {
          goods.isCheck = false;
        }
        // Records whether any line is still checked; only this booth's lines can be, because the
        // others were just cleared.
        any |= goods.isCheck;
      }
      // Saved before the empty check, so the unchecking of other booths is kept even when the
      // toast stops checkout.
      ShoppingPeople.saveShoppingCatContext2SharedP();
      if (!any)
      {
        MousekeTools.showToast("请选择商品", this.adapter.context);
        return;
      }
      SpotLiveEngine.engine().levelHandler().display(String.valueOf(DalratorConfSetting.Spotlayout_shangcheng_paycost), null, null);
    }
    else
    {
      // Removes the booth's lines from the shared cart list, saves it, and redraws; the booth row
      // then disappears because the cart is regrouped.
      ShoppingPeople.shoppingPeople.getShops().removeAll(this.cartItem.goodsList);
      ShoppingPeople.saveShoppingCatContext2SharedP();
      this.adapter.notifyCartItemAdapter();
    }
  }
}
