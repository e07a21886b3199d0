/*
 * Switches the login pager to page 1 in new-user mode.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;

class SpotliveModule$13
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$13(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    this.module.isNewUser = true;
    this.module.loginViewpager.setCurrentItem(1);
    // The second page is reset before changeViewPager2 rebuilds it for the flag set just above.
    this.module.resetViewpager2();
    this.module.changeViewPager2(this.module.isNewUser);
  }
}
