/*
 * Handles messages posted to the module's handler. Code 1 looks up the current transaction's items
 * of type "510" and starts the module's music player with the first one. Every other code is
 * ignored.
 */
package com.dalrator.sdk.ui.module.base;

import android.os.Handler;
import android.os.Message;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.ormdb.entities.CoreData.Item;

import java.util.List;

class SpotliveModule$10
  extends Handler
{
  final SpotliveModule module;
  
  SpotliveModule$10(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    default: 
      break;
    case 1: 
      Long transactionId = this.module.transaction.getTransactionId();
      List<Item> items = MousekeTools.getItemsFromType(transactionId, "510", 0);
      // An empty list leaves the player untouched, and only the first item is used.
      if (items.size() > 0)
      {
        this.module.initMusicPlayer(items.get(0));
      }
      break;
    }
  }
}
