/*
 * Callback that the password-login click passes to TelLoginTask. clear() empties the phone and
 * password fields, skipping any that are null, then hides the login UI.
 */
package com.dalrator.sdk.ui.module.base;

class SpotliveModule$15$1
  implements SpotliveModule.ClearSmsLoginUiListener
{
  final SpotliveModule$15 clickListener;
  
  SpotliveModule$15$1(SpotliveModule$15 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  public void clear()
  {
    if (this.clickListener.module.phone != null) {
      this.clickListener.module.phone.setText("");
    }
    if (this.clickListener.module.psd != null) {
      this.clickListener.module.psd.setText("");
    }
    this.clickListener.module.hideLoginUi();
  }
}
