/*
 * Submits the profile form. Last name and display name are required. The form fields, the picked
 * birthday and the gender code are packed into one JSON string under the requestData key and
 * posted with UploadFilesAndMapTask to the edit-user-info URL. The $21$1 listener finishes the
 * login flow on success.
 */
package com.dalrator.sdk.ui.module.base;

import android.view.View;
import android.widget.Toast;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.ui.module.task.UploadFilesAndMapTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SpotliveModule$21
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$21(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    if (AvoidDoubleClick.clickAble())
    {
      String lastNameText = this.module.lastName.getText().toString().trim();
      String firstNameText = this.module.firstName.getText().toString().trim();
      String displayNameText = this.module.displayName.getText().toString().trim();
      // First name may be empty; a missing last name or display name shows the
      // incomplete-information toast instead.
      if ((!lastNameText.equals("")) && (!displayNameText.equals("")))
      {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        String requestData;
        try
        {
          JSONObject requestJson = new JSONObject();
          // The birthday comes from the picker's "yyyy-MM-dd" (empty parts when none was picked);
          // fields this form does not collect are sent as empty strings.
          String[] birthParts = (this.module.birth.getText().toString() + "--").split("-", -1);
          // For "1990-05-07", the padded text "1990-05-07--" splits with empty tails kept into
          // year 1990, month 05 and day 07. With no date picked, "--" gives three empty strings.
          requestJson.put("birthDay", birthParts[2]);
          requestJson.put("birthMonth", birthParts[1]);
          requestJson.put("birthYear", birthParts[0]);
          requestJson.put("contactPhone", "");
          requestJson.put("email", "");
          requestJson.put("firstName", firstNameText);
          // The chosen gender text is converted by the module's static genderCode before it is
          // sent.
          requestJson.put("gender", SpotliveModule.genderCode(this.module, this.module.sexChooseStr));
          requestJson.put("lastName", lastNameText);
          requestJson.put("organization", "");
          requestJson.put("street", "");
          requestJson.put("username", displayNameText);
          requestData = requestJson.toString();
        }
        catch (JSONException jsonException)
        {
          jsonException.printStackTrace();
          // If building the JSON fails, requestData is stored as null and the upload still runs.
          requestData = null;
        }
        requestMap.put("requestData", requestData);
        // No files are attached, only the request map.
        UploadFilesAndMapTask uploadTask = new UploadFilesAndMapTask(this.module.context, null, requestMap);
        uploadTask.setCurrentUrl(DalratorConfSetting.CR_Edit_UserInfo_URL_New);
        uploadTask.setResponseListener(new SpotliveModule$21$1(this));
        uploadTask.execute();
      }
      else
      {
        Toast.makeText(this.module.context, MousekeTools.getTextFromResId(this.module.context, ResourceIds.of("R.string._incomplete_information_")), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
