/*
 * Click handler that opens QrCodeScannerActivity from the module's context, with the extra
 * qrcode_action_key set to 4.
 */
package com.dalrator.sdk.ui.module.base;

import android.content.Intent;
import android.view.View;

import com.dalrator.sdk.tools.AvoidDoubleClick;
import com.dalrator.sdk.tools.qrcode.Zxing.QrCodeScannerActivity;

class SpotliveModule$3
  implements View.OnClickListener
{
  final SpotliveModule module;
  
  SpotliveModule$3(SpotliveModule module)
  {
    this.module = module;
  }
  
  public void onClick(View view)
  {
    // A tap for which clickAble returns false starts nothing.
    if (AvoidDoubleClick.clickAble())
    {
      Intent intent = new Intent();
      intent.setClass(this.module.context, QrCodeScannerActivity.class);
      intent.putExtra("qrcode_action_key", 4);
      this.module.context.startActivity(intent);
    }
  }
}
