/*
 * Validates the phone-and-password login form and, when it passes, starts TelLoginTask with no SMS
 * code; the $15$1 callback then clears the form and hides the login UI. The phone text is prefixed
 * with phoneTag only when the France tag is selected. It is then converted with getLoginId and
 * stored on the module together with the trimmed password.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;
import android.widget.Toast;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.ui.fragment.GetUserInfoInterface;
import com.dalrator.sdk.ui.module.task.TelLoginTask;

class SpotliveModule$15
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$15(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    if (AvoidDoubleClick.clickAble())
    {
      String phoneText = this.module.phone.getText().toString().trim();
      // French numbers are sent with their country prefix
      if ((!this.module.phoneTag.equals(this.module.chinaTag)) && (this.module.phoneTag.equals(this.module.franceTag))) {
        phoneText = this.module.phoneTag + this.module.phone.getText().toString().trim();
      }
      this.module.loginId = this.module.getLoginId(phoneText);
      this.module.loginPsd = this.module.psd.getText().toString().trim();
      GetUserInfoInterface userInfoInterface;
      // Checks run in order and stop at the first failure: an ID under 11 characters, then a
      // password under 6, then an empty field. An empty ID has length 0, so it gets the phone
      // prompt rather than the incomplete-information toast.
      if ((this.module.loginId != null) && (this.module.loginId.length() < 11))
      {
        Toast.makeText(this.module.context, MousekeTools.getTextFromResId(this.module.context, "login_enter_phone_tishi"), Toast.LENGTH_SHORT).show();
      }
      else if ((this.module.loginPsd != null) && (this.module.loginPsd.length() < 6))
      {
        Toast.makeText(this.module.context, MousekeTools.getTextFromResId(this.module.context, "login_enter_psd_tishi"), Toast.LENGTH_SHORT).show();
      }
      else if ((this.module.loginId.equals("")) || (this.module.loginPsd.equals("")))
      {
        Toast.makeText(this.module.context, MousekeTools.getTextFromResId(this.module.context, ResourceIds.of("R.string._incomplete_information_")), Toast.LENGTH_SHORT).show();
      }
      else
      {
        try
        {
          // If the module does not implement GetUserInfoInterface, the cast throws and the task
          // receives null instead.
          userInfoInterface = (GetUserInfoInterface)this.module;
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
          userInfoInterface = null;
        }
        new TelLoginTask(this.module.loginId, this.module.loginPsd, null, this.module.context, userInfoInterface, this.module, new SpotliveModule$15$1(this)).execute();
      }
    }
  }
}
