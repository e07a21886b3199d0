/*
 * Ok handler of the success dialog shown after an SMS login. It moves the pager back to page 0 and
 * hides the login UI, then marks user info as edited and saves it with the module's context.
 */
package com.dalrator.sdk.ui.module.base;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.ui.fragment.GetUserInfoInterface;
import com.dalrator.sdk.ui.view.AyDialog;

class SpotliveModule$19$1$1
  implements AyDialog.AyDialogListener
{
  final SpotliveModule$19$1 clearListener;
  
  SpotliveModule$19$1$1(SpotliveModule$19$1 clearListener)
  {
    this.clearListener = clearListener;
  }
  
  public void afterClick()
  {
    this.clearListener.clickListener.module.loginViewpager.setCurrentItem(0);
    this.clearListener.clickListener.module.hideLoginUi();
    GetUserInfoInterface userInfoInterface;
    // If the module does not implement GetUserInfoInterface, the cast throws and saveUserInfo
    // receives null.
    try
    {
      userInfoInterface = (GetUserInfoInterface)this.clearListener.clickListener.module;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      userInfoInterface = null;
    }
    DalratorLoginAdapter.tagEditUserInfo();
    DalratorLoginAdapter.saveUserInfo(this.clearListener.clickListener.module.context, userInfoInterface);
  }
}
