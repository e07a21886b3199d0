/*
 * Click handler that calls the module's showXieyi; a tap for which AvoidDoubleClick.clickAble
 * returns false does nothing.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;

import com.dalrator.sdk.tools.AvoidDoubleClick;

class SpotliveModule$16
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$16(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    if (AvoidDoubleClick.clickAble()) {
      this.module.showXieyi();
    }
  }
}
