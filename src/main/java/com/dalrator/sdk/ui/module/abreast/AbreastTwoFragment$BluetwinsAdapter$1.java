/*
 * Click listener for one row of the adapter's product list: it stores the adapter and row index,
 * then on click turns that product into a one-unit goods entry, adds it to the shared cart, and
 * refreshes the fragment's cart button.
 */
package com.dalrator.sdk.ui.module.abreast;

import android.view.View;

import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingCatButton;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.tools.merchants.MerchantsProduct;
import com.dalrator.sdk.ui.module.subsidy.MerchantsGoodsDetailsModule;

class AbreastTwoFragment$BluetwinsAdapter$1
  implements View.OnClickListener
{
  final AbreastTwoFragment.BluetwinsAdapter adapter;
  /**
   * Fixed when the listener is built, so the list must still hold this index at click time.
   */
  final int position;

  AbreastTwoFragment$BluetwinsAdapter$1(AbreastTwoFragment.BluetwinsAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  // Adds one unit of the clicked product to the cart and refreshes the cart badge.
  public void onClick(View view)
  {
    MerchantsProduct product = this.adapter.products.get(this.position);
    Goods goods = MerchantsGoodsDetailsModule.getGoodsFromMerchantsGoods(product, null);
    goods.setGoodsNum(1);
    ShoppingPeople shoppingPeople = ShoppingPeople.shoppingPeople;
    shoppingPeople.addGoodsToShoppingCart(goods);
    ShoppingCatButton shoppingCat = this.adapter.fragment.getShoppingCat();
    // Without a cart button, the cart still changes and only the badge refresh is skipped.
    if (shoppingCat != null) {
      shoppingCat.updateShoppingCatNum();
    }
  }
}
