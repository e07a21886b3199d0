/*
 * Validates the SMS form on the second page and starts TelLoginTask with phone, password and SMS
 * code, passing null for GetUserInfoInterface and $19$1 as the callback. The phone text is
 * prefixed with phoneTag only for the France tag, then goes through getLoginId. The password, SMS
 * code and repeated password are trimmed and stored on the module before any check.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;
import android.widget.Toast;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.ui.module.task.TelLoginTask;

class SpotliveModule$19
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$19(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    if (AvoidDoubleClick.clickAble())
    {
      String phoneText = this.module.viewpager2_phone.getText().toString().trim();
      // French numbers are sent with their country prefix
      if ((!this.module.phoneTag.equals(this.module.chinaTag)) && (this.module.phoneTag.equals(this.module.franceTag))) {
        phoneText = this.module.phoneTag + this.module.viewpager2_phone.getText().toString().trim();
      }
      this.module.loginId = this.module.getLoginId(phoneText);
      this.module.loginPsd = this.module.viewpager2_psd.getText().toString().trim();
      this.module.loginSmsCode = this.module.viewpager2_code_num.getText().toString().trim();
      this.module.loginPsdAg = this.module.viewpager2_psd_ag.getText().toString().trim();
      // Checks stop at the first failure: a password under 6 characters, then an empty ID,
      // password or code, then a password that differs from its repeat. For example, "abc123" and
      // "abc124" pass the first two checks and fail at the mismatch. No minimum ID length is
      // checked here.
      if ((this.module.loginPsd != null) && (this.module.loginPsd.length() < 6))
      {
        Toast.makeText(this.module.context, MousekeTools.getTextFromResId(this.module.context, "login_enter_psd_tishi"), Toast.LENGTH_SHORT).show();
      }
      else if ((this.module.loginId.equals("")) || (this.module.loginPsd.equals("")) || (this.module.loginSmsCode.equals("")))
      {
        Toast.makeText(this.module.context, MousekeTools.getTextFromResId(this.module.context, ResourceIds.of("R.string._incomplete_information_")), Toast.LENGTH_SHORT).show();
      }
      else if (!this.module.loginPsd.equals(this.module.loginPsdAg))
      {
        MousekeTools.showToast("密码输入不一致", this.module.context);
      }
      else
      {
        new TelLoginTask(this.module.loginId, this.module.loginPsd, this.module.loginSmsCode, this.module.context, null, this.module, new SpotliveModule$19$1(this)).execute();
      }
    }
  }
}
