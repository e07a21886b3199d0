/*
 * Response listener for the profile upload. On success it clears the phone and password fields,
 * returns the pager to page 0 and hides the login UI, then marks user info as edited and saves it.
 */
package com.dalrator.sdk.ui.module.base;

import com.dalrator.sdk.adapter.DalratorLoginAdapter;
import com.dalrator.sdk.ui.fragment.GetUserInfoInterface;
import com.dalrator.sdk.ui.module.task.BaseTask;

class SpotliveModule$21$1
  implements BaseTask.ResponseListener
{
  final SpotliveModule$21 clickListener;
  
  SpotliveModule$21$1(SpotliveModule$21 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  /**
   * A failed upload changes nothing, so the form stays as filled.
   */
  public void onFailed(String response) {}
  
  public void onSuccess(String response)
  {
    if (this.clickListener.module.phone != null) {
      this.clickListener.module.phone.setText("");
    }
    if (this.clickListener.module.psd != null) {
      this.clickListener.module.psd.setText("");
    }
    this.clickListener.module.loginViewpager.setCurrentItem(0);
    this.clickListener.module.hideLoginUi();
    DalratorLoginAdapter.tagEditUserInfo();
    GetUserInfoInterface userInfoInterface;
    // If the cast fails, null is passed to saveUserInfo.
    try
    {
      userInfoInterface = (GetUserInfoInterface)this.clickListener.module;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      userInfoInterface = null;
    }
    DalratorLoginAdapter.saveUserInfo(this.clickListener.module.context, userInfoInterface);
  }
}
