/*
 * Click handler that opens a page chosen by the current app. Each of the two Lanzhuanggui variants
 * gets its own bundled HTML page, and any other app falls back to the module's showXieyi.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;

import com.dalrator.sdk.engine.CurrentApp;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.tools.AvoidDoubleClick;

class SpotliveModule$12
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$12(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    // A tap for which clickAble returns false opens nothing.
    if (AvoidDoubleClick.clickAble()) {
      if (CurrentApp.currentAppIsLanzhuanggui()) {
        MousekeTools.showHtmlModule(this.module.context, "lazyboss_xieyi.htm");
      } else if (CurrentApp.currentAppIsLanzhuanggui_booth()) {
        MousekeTools.showHtmlModule(this.module.context, "lazyboss_booth_xieyi.htm");
      } else {
        this.module.showXieyi();
      }
    }
  }
}
