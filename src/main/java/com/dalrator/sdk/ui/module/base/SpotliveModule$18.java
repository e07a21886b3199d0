/*
 * Click handler that returns the login pager to its first page, page 0.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;

class SpotliveModule$18
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$18(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    this.module.loginViewpager.setCurrentItem(0);
  }
}
