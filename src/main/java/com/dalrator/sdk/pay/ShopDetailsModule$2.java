/*
 * Handler that, on message code 1, copies the current goods' price and stock into the module's
 * views and sets the quantity picker's starting count and upper bound; any other code is ignored.
 */
package com.dalrator.sdk.pay;

import android.os.Handler;
import android.os.Message;

class ShopDetailsModule$2
  extends Handler
{
  final ShopDetailsModule module;
  
  ShopDetailsModule$2(ShopDetailsModule module)
  {
    this.module = module;
  }
  
  public void handleMessage(Message message)
  {
    // Stays 0 unless stock is positive. Stock of -3 shows "0" with count 0 and max 0, while stock
    // 5 shows "5" with count 1 and max 5.
    int shownInventory = 0;
    switch (message.what)
    {
    case 1:
      if (this.module.goods_current == null)
      {
        this.module.price_context.setText("暂无");
        this.module.kucun_context.setText("暂无");
        this.module.numberButton.setCount(0);
        this.module.numberButton.setMaxNumber(0);
        break;
      }
      this.module.price_context.setText(this.module.goods_current.getGoodsPrice());
      if (this.module.kucun_context != null)
      {
        int goodsInventory = this.module.goods_current.getGoodsInventory();
        if (goodsInventory <= 0)
        {
          this.module.numberButton.setCount(0);
        }
        else
        {
          this.module.numberButton.setCount(1);
          shownInventory = goodsInventory;
        }
        this.module.kucun_context.setText("" + shownInventory);
        this.module.numberButton.setMaxNumber(shownInventory);
      }
      break;
    default:
      break;
    }
  }
}
