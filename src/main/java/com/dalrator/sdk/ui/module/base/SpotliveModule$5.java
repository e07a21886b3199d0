/*
 * Click handler that opens UI type 10096 for the current transaction. It passes the transaction's
 * parent ID, the engine's userInfo and the module's context.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.engine.SpotLiveEngine;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;

class SpotliveModule$5
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$5(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    if (AvoidDoubleClick.clickAble())
    {
      Long transactionId = this.module.transaction.getTransactionId();
      // The first item of type "22" under the transaction is read, but its ID is used only on the
      // home page.
      Item item = MousekeTools.getItemsFromType(transactionId, "22", 0).get(0);
      // On the home page the item itself is the target
      Long targetId;
      if (transactionId.longValue() == DalratorConfSetting.HomePageId.longValue()) {
        targetId = item.getItemId();
      } else {
        targetId = transactionId;
      }
      int uiType = 10096;
      // The parent ID comes from the module's transaction, whichever target was chosen.
      MousekeTools.displayNextUi(targetId, this.module.transaction.getParentId(), uiType, "", null, SpotLiveEngine.userInfo, this.module.context);
    }
  }
}
