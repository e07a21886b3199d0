/*
 * Same basket icon and cart-quantity badge, but the icon fills its parent, the badge gets its own
 * background color, and counts above 99 display as "99+". setBadgeViewTopRight can be called after
 * construction to switch the badge to the zero-padding, zero-margin, smaller-text setup that
 * ShoppingCatBtnFirst uses by default. updateShoppingCatNum re-reads the shared cart and redraws
 * the text.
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

public class ShoppingCatButton
  extends RelativeLayout
{
  private BadgeView badgeView;
  boolean hide = false;
  private RelativeLayout layout;
  private RelativeLayout.LayoutParams params_match;
  private SpotliveImageView siv;
  private int textSize;
  private int num = 0;
  
  public ShoppingCatButton(Context context)
  {
    super(context);
    init(context);
  }
  
  public ShoppingCatButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }
  
  /**
   * Sums goods numbers across the cart, and an entry whose getGoodsNum throws counts as 0.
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
    this.textSize = (int)MousekeTools.getRightSize(11.0F, 9.0F, 12.0F);
    this.params_match = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    this.layout = (RelativeLayout)View.inflate(context, ResourceIds.of("R.layout.shoppingcat_btn"), null);
    addView(this.layout, this.params_match);
    this.siv = (SpotliveImageView)this.layout.findViewById(ResourceIds.of("R.id.shoppingcat_btn_img"));
    this.siv.setImageResource(ResourceIds.of("R.drawable.shopping_basket_icon"));
    this.siv.setLayoutParams(this.params_match);
    this.badgeView = new BadgeView(context, this.siv);
    // num is still 0 at this point, so the badge first reads "0" until updateShoppingCatNum runs
    // at the end of init.
    setBadgeViewText();
    this.badgeView.setTextSize(this.textSize);
    this.badgeView.setBadgeBackgroundColor(getResources().getColor(ResourceIds.of("R.color.red_dalrator_color")));
    this.badgeView.show();
    this.layout.setLayoutParams(this.params_match);
    updateShoppingCatNum();
  }
  
  /**
   * Caps only the display, not the stored count: num 120 shows "99+" and num 99 shows "99".
   */
  private void setBadgeViewText()
  {
    if (this.num > 99)
    {
      this.badgeView.setText("99+");
      return;
    }
    this.badgeView.setText("" + this.num);
  }
  
  protected void onFinishInflate()
  {
    super.onFinishInflate();
  }
  
  public void setBadgeViewTopRight()
  {
    this.siv.setPadding(0, 0, 0, 0);
    // Shrinks from the textSize set in init, so calling this twice keeps the same size rather than
    // shrinking further.
    this.badgeView.setTextSize(this.textSize - 2);
    this.badgeView.setBadgeMargin(0);
    this.badgeView.setBadgePosition(2);
    this.badgeView.show();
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
    setBadgeViewText();
  }
}
