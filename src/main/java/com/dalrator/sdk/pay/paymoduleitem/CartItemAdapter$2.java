/*
 * Click handler for a booth row's check box; it applies the box's state to each goods line of that
 * booth, then redraws the cart.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import android.view.View;

class CartItemAdapter$2
  implements View.OnClickListener
{
  final CartItemAdapter adapter;
  final CartItem cartItem;
  final CartItemAdapter.ViewHolder holder;

  CartItemAdapter$2(CartItemAdapter adapter, CartItem cartItem, CartItemAdapter.ViewHolder holder)
  {
    this.adapter = adapter;
    this.cartItem = cartItem;
    this.holder = holder;
  }

  /**
   * The booth's check box checks or unchecks all its goods.
   */
  public void onClick(View view)
  {
    // The box has already toggled when onClick runs, so isChecked is the new state.
    this.adapter.selectAll(this.cartItem.goodsList, this.holder.boothCheckBox.isChecked());
    this.adapter.notifyCartItemAdapter();
  }
}
