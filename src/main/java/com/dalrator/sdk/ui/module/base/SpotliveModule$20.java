package com.dalrator.sdk.ui.module.base;

import android.view.View;

class SpotliveModule$20
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$20(SpotliveModule module)
  {
    this.module = module;
  }
  
  /**
   * Hands every click straight to the module, with no double-click guard.
   */
  public void onClick(View view)
  {
    SpotliveModule.pickBirthday(this.module);
  }
}
