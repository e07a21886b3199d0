/*
 * Callback that TelLoginTask runs for the SMS form. clear() empties the phone and password fields.
 * It then moves the pager to page 2 when register is set; otherwise it shows a success dialog
 * whose ok handler finishes the login.
 */
package com.dalrator.sdk.ui.module.base;

import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.ui.view.AyDialog;

class SpotliveModule$19$1
  implements SpotliveModule.ClearSmsLoginUiListener
{
  final SpotliveModule$19 clickListener;
  
  SpotliveModule$19$1(SpotliveModule$19 clickListener)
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
    if (this.clickListener.module.register) {
      this.clickListener.module.loginViewpager.setCurrentItem(2);
    } else {
      AyDialog.showSimpleMsgOnlyOk(this.clickListener.module.context, MousekeTools.getTextFromResId(this.clickListener.module.context, "_login_success_"), new SpotliveModule$19$1$1(this));
    }
    // The SMS countdown is stopped in both branches, provided the button exists.
    if (this.clickListener.module.viewpager2_getcode != null) {
      this.clickListener.module.viewpager2_getcode.stopTimer();
    }
  }
}
