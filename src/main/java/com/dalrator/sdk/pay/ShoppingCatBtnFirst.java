/*
 * Basket icon inflated from a layout, with a badge holding the summed quantity of every goods
 * entry in the shared ShoppingPeople cart. init builds the views and ends by calling
 * updateShoppingCatNum. Within this class the badge text changes only when updateShoppingCatNum
 * runs again, so callers must invoke it after the cart changes.
 */
package com.dalrator.sdk.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.tools.imagecache.SpotliveImageView;
import com.dalrator.sdk.ui.view.BadgeView;

import java.util.List;

public class ShoppingCatBtnFirst
  extends RelativeLayout
{
  BadgeView badgeView;
  Context context;
  RelativeLayout layout;
  RelativeLayout.LayoutParams params;
  SpotliveImageView siv;
  int textSize;
  int num = 0;
  
  public ShoppingCatBtnFirst(Context context)
  {
    super(context);
    init(context);
  }
  
  public ShoppingCatBtnFirst(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  /**
   * Adds up each entry's goods number, and an entry whose getGoodsNum throws counts as 0. An empty
   * list gives 0, and quantities 2, 3 and one failing entry give 5.
   */
  private int getNum(List<Goods> shops)
  {
    int num = 0;
    for (Goods goods : shops)
    {
      int goodsNum = 0;
      try
      {
        goodsNum = goods.getGoodsNum();
      }
      catch (Exception e) {}
      num += goodsNum;
    }
    return num;
  }
  
  private void init(Context context)
  {
    this.textSize = (int)MousekeTools.getRightSize(12.0F, 10.0F, 15.0F);
    this.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    this.layout = (RelativeLayout)View.inflate(context, ResourceIds.of("R.layout.shoppingcat_btn"), null);
    addView(this.layout, this.params);
    this.siv = (SpotliveImageView)this.layout.findViewById(ResourceIds.of("R.id.shoppingcat_btn_img"));
    this.siv.setImageResource(ResourceIds.of("R.drawable.shopping_basket_icon"));
    this.badgeView = new BadgeView(context, this.siv);
    // num is still 0 here, so the badge reads "0" until the real count is read at the end of init.
    this.badgeView.setText("" + this.num);
    this.siv.setPadding(0, 0, 0, 0);
    // Badge text is two units smaller than textSize, with no margin around the badge.
    this.badgeView.setTextSize(this.textSize - 2);
    this.badgeView.setBadgeMargin(0);
    this.badgeView.setBadgePosition(2);
    this.badgeView.show();
    this.layout.setLayoutParams(this.params);
    updateShoppingCatNum();
  }
  
  protected void onFinishInflate()
  {
    super.onFinishInflate();
  }
  
  public void setShoppingCatImage(int resId)
  {
    if (this.siv != null) {
      this.siv.setImageResource(resId);
    }
  }
  
  public void updateShoppingCatNum()
  {
    this.num = getNum(ShoppingPeople.shoppingPeople.getShops());
    this.badgeView.setText("" + this.num);
  }
}
