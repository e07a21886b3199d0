/*
 * Listener for the SMS code button on the second login page. onClick disables the phone field and
 * returns the number to send the code to, prefixed with phoneTag only for the France tag.
 * checkOver re-enables the field, and checkUser records on the module whether the number belongs
 * to a new user.
 */
package com.dalrator.sdk.ui.module.base;

import com.dalrator.sdk.ui.view.GetCodeForSMSButton;

class SpotliveModule$17
  implements GetCodeForSMSButton.SMSBtnListener
{
  final SpotliveModule module;
  
  SpotliveModule$17(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void checkOver()
  {
    this.module.viewpager2_phone.setEnabled(true);
  }
  
  public void checkUser(boolean newUser)
  {
    this.module.isNewUser = newUser;
  }
  
  public String onClick()
  {
    this.module.viewpager2_phone.setEnabled(false);
    String phoneText = this.module.viewpager2_phone.getText().toString().trim();
    // French numbers are sent with their country prefix
    if ((!this.module.phoneTag.equals(this.module.chinaTag)) && (this.module.phoneTag.equals(this.module.franceTag))) {
      phoneText = this.module.phoneTag + this.module.viewpager2_phone.getText().toString().trim();
    }
    return phoneText;
  }
}
