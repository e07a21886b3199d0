/*
 * Click handler for a booth row's edit button; the adapter keeps one flag per row position, and
 * this handler flips it.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import android.view.View;

class CartItemAdapter$3
  implements View.OnClickListener
{
  final CartItemAdapter adapter;
  final int position;
  final CartItemAdapter.ViewHolder holder;

  CartItemAdapter$3(CartItemAdapter adapter, int position, CartItemAdapter.ViewHolder holder)
  {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  /**
   * "编辑" / "完成": switches the row between normal and editing mode.
   */
  public void onClick(View view)
  {
    // Stores the negation of the row's current flag, e.g. false becomes true; notifyDataSetChanged
    // then rebuilds the rows so their buttons follow the flag.
    this.adapter.saveClick2EditWithPosition(this.position, !this.adapter.click2EditByPosition(this.position));
    this.adapter.notifyDataSetChanged();
  }
}
