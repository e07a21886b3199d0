/*
 * Click handler that passes the tap to the module's static playOrPauseMusic with the owning module
 * instance.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;

class SpotliveModule$11
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$11(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    SpotliveModule.playOrPauseMusic(this.module);
  }
}
