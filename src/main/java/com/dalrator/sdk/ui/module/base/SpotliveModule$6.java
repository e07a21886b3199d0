/*
 * Click handler that routes by the title of the transaction's first type-"22" item. Two fixed
 * titles open UI 10096, two others open UI 10095, and any other title goes through the module's
 * displayNextLevel with type "22". On the home page, the item's ID replaces the transaction ID for
 * every route.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;

class SpotliveModule$6
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$6(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    if (AvoidDoubleClick.clickAble())
    {
      Long transactionId = this.module.transaction.getTransactionId();
      Item item = MousekeTools.getItemsFromType(transactionId, "22", 0).get(0);
      // On the home page the item itself is the target
      if (transactionId.longValue() == DalratorConfSetting.HomePageId.longValue()) {
        transactionId = item.getItemId();
      }
      String title = item.getTitle();
      // Titles must match exactly; any other text, including a variant with extra spaces, falls
      // through to displayNextLevel.
      if ((title.equals("搜索云商品")) || (title.equals("搜索商品-懒掌柜")))
      {
        int goodsSearchUi = 10096;
        MousekeTools.displayNextUi(transactionId, this.module.transaction.getParentId(), goodsSearchUi, "", null, SpotLiveEngine.userInfo, this.module.context);
      }
      else if ((title.equals("搜索云商家")) || (title.equals("搜索商家-懒掌柜")))
      {
        int merchantSearchUi = 10095;
        MousekeTools.displayNextUi(transactionId, this.module.transaction.getParentId(), merchantSearchUi, "", null, SpotLiveEngine.userInfo, this.module.context);
      }
      else
      {
        // The parent ID for each route comes from the module's transaction, not from the item.
        this.module.displayNextLevel(transactionId, this.module.transaction.getParentId(), "22", "", null);
      }
    }
  }
}
