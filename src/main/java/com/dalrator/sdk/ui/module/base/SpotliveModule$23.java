/*
 * Date-set listener that writes the chosen date into the birth field as year-month-day, with the
 * month and day padded to two digits.
 */
package com.dalrator.sdk.ui.module.base;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SpotliveModule$23
  implements DatePickerDialog.OnDateSetListener
{
  final SpotliveModule module;
  
  SpotliveModule$23(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
  {
    // DatePicker months are zero-based
    int month = monthOfYear + 1;
    StringBuffer monthBuffer = new StringBuffer();
    // For 1990 with monthOfYear 4 and day 7, the text becomes "1990-05-07"; values of 10 and above
    // are appended unpadded.
    if (month < 10)
    {
      monthBuffer.append("0").append(month);
    }
    else
    {
      monthBuffer.append(month);
    }
    StringBuffer dayBuffer = new StringBuffer();
    if (dayOfMonth < 10)
    {
      dayBuffer.append("0").append(dayOfMonth);
    }
    else
    {
      dayBuffer.append(dayOfMonth);
    }
    this.module.birth.setText(year + "-" + monthBuffer + "-" + dayBuffer);
  }
}
