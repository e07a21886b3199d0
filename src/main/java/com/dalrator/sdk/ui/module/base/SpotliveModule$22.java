/*
 * Runnable that clears the module's htmlIsShowing flag when it runs.
 */
package com.dalrator.sdk.ui.module.base;

class SpotliveModule$22
  implements Runnable
{
  final SpotliveModule module;
  
  SpotliveModule$22(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void run()
  {
    this.module.htmlIsShowing = false;
  }
}
