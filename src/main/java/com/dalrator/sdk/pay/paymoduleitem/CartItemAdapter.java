/*
 * Adapter for the cart screen with one row per CartItem loaded from ShoppingPeople. Each row holds
 * a booth name, a nested product list with its own GoodItemAdapter, a booth check box and an edit
 * toggle. Each row's mode lives in clickMap, keyed by position: true means normal mode, and false
 * means edit mode with delete buttons and a different action label. notifyCartItemAdapter reloads
 * the items, resets every row to normal, redraws the list and then notifies the optional
 * CheckAdapterListener. Clicks are handled by the CartItemAdapter$1 to $4 listeners, which receive
 * the row's item, position and holder.
 */
package com.dalrator.sdk.pay.paymoduleitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrator.apps.main.ThemeColors;
import com.dalrator.sdk.engine.ResourceIds;
import com.dalrator.sdk.engine.MousekeTools;
import com.dalrator.sdk.pay.Goods;
import com.dalrator.sdk.pay.ShoppingPeople;
import com.dalrator.sdk.settings.DalratorConfSetting;
import com.dalrator.sdk.ui.stage.SpotliveTabBarRootActivity;
import com.dalrator.sdk.ui.view.AyButton;
import com.dalrator.sdk.ui.view.AyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartItemAdapter
  extends BaseAdapter
{
  private CheckAdapterListener checkAdapterListener;
  /**
   * Maps row position to mode flag. After initClickMap, every position below the current item
   * count has an entry.
   */
  private Map<Integer, Boolean> clickMap;
  Context context;
  private List<CartItem> cartItems;
  private LinearLayout.LayoutParams bottomP;
  private Drawable rightIcon;
  /**
   * Base text size for row labels, three below the configured window title size; secondary labels
   * use one less.
   */
  private int txtSize = DalratorConfSetting.window_title_txtsize - 3;
  
  public CartItemAdapter(Context context)
  {
    this.context = context;
    this.cartItems = ShoppingPeople.shoppingPeople.initCartItemList();
    initClickMap(this.cartItems);
    check();
    // The right icon is sized to one eighteenth of the screen width, and each row's bottom bar is
    // one eighth of the screen width tall.
    this.rightIcon = MousekeTools.setDrawableSize(context, MousekeTools.getRightIconRes(), SpotliveTabBarRootActivity.getScreenWidth() / 18);
    this.bottomP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SpotliveTabBarRootActivity.getScreenWidth() / 8);
  }
  
  private void check()
  {
    if (this.checkAdapterListener != null) {
      this.checkAdapterListener.onCheck();
    }
  }
  
  /**
   * Reuses the existing map and sets positions 0 to size-1 to true, so a reload puts every row
   * back in normal mode. Keys left over from a longer earlier list remain but lie beyond getCount.
   */
  private void initClickMap(List<CartItem> items)
  {
    if (this.clickMap == null) {
      this.clickMap = new HashMap<Integer, Boolean>();
    }
    for (int i = 0; i < items.size(); i++) {
      this.clickMap.put(i, true);
    }
  }
  
  /**
   * Unboxes the stored flag, so the position must already be in clickMap.
   */
  final boolean click2EditByPosition(int position)
  {
    return this.clickMap.get(position);
  }
  
  /**
   * True only when the list is non-empty and every goods is checked. A null or empty list gives
   * false, so an empty booth's box shows unchecked.
   */
  final boolean isSelectAll(List<Goods> goodsList)
  {
    if ((goodsList != null) && (goodsList.size() != 0))
    {
      for (Goods goods : goodsList) {
        if (!goods.isCheck) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  final void saveClick2EditWithPosition(int position, boolean click2Edit)
  {
    this.clickMap.put(position, click2Edit);
  }
  
  /**
   * Sets every goods' check flag, then persists the cart through ShoppingPeople. Null or empty
   * lists return before anything is saved.
   */
  final void selectAll(List<Goods> goodsList, boolean isCheck)
  {
    if ((goodsList == null) || (goodsList.size() == 0)) {
      return;
    }
    for (Goods goods : goodsList) {
      goods.isCheck = isCheck;
    }
    ShoppingPeople.saveShoppingCatContext2SharedP();
  }
  
  public int getCount()
  {
    return this.cartItems.size();
  }
  
  /**
   * Returns the position rather than the CartItem, and getItemId returns 0 for every row.
   */
  public Object getItem(int position)
  {
    return position;
  }
  
  public long getItemId(int position)
  {
    return 0L;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CartItem cartItem = this.cartItems.get(position);
    ViewHolder holder;
    // View lookups and styling run only for a newly inflated row; recycled rows take their holder
    // from the view's tag.
    if (convertView == null)
    {
      holder = new ViewHolder();
      convertView = View.inflate(this.context, ResourceIds.of("R.layout.cart_spitbybooth_item"), null);
      holder.boothName = (TextView)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_name"));
      convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_bottom")).setLayoutParams(this.bottomP);
      holder.heji = (TextView)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_heji"));
      holder.total = (TextView)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_total"));
      holder.post = (TextView)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_post"));
      holder.totalTax = (TextView)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_tax"));
      holder.paySoon = (AyButton)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_paysoon"));
      holder.boothCheckBox = (CheckBox)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_checkBox"));
      holder.boothEdit = (TextView)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_edit"));
      holder.productList = (AyListView)convertView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_products"));
      holder.total.setTextColor(ThemeColors.orange);
      holder.heji.setTextColor(ThemeColors.darkGray);
      holder.post.setTextColor(ThemeColors.darkGray);
      holder.totalTax.setTextColor(ThemeColors.darkGray);
      holder.boothEdit.setTextColor(ThemeColors.darkGray);
      holder.total.setTextSize(this.txtSize);
      holder.heji.setTextSize(this.txtSize - 1);
      holder.post.setTextSize(this.txtSize - 1);
      holder.totalTax.setTextSize(this.txtSize - 1);
      holder.boothEdit.setTextSize(this.txtSize);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    // A fresh GoodItemAdapter is built on each bind, so a recycled row shows this booth's goods
    // and not the previous booth's.
    holder.itemAdapter = new GoodItemAdapter(this.context, cartItem.goodsList);
    holder.productList.setAdapter(holder.itemAdapter);
    holder.itemAdapter.setGoodItemListener(new CartItemAdapter$1(this, cartItem, holder));
    holder.boothName.setText(cartItem.boothName);
    holder.boothName.setCompoundDrawables(null, null, this.rightIcon, null);
    holder.heji.setText("合计:");
    // Normal mode hides the product delete buttons and resets the edit label to dark gray, because
    // a recycled row may still be blue. Edit mode shows the delete buttons, turns the edit label
    // blue and changes the action button's label.
    if (click2EditByPosition(position))
    {
      holder.boothEdit.setText("编辑");
      holder.paySoon.setText("去结算");
      holder.boothEdit.setTextColor(ThemeColors.darkGray);
      if (holder.itemAdapter != null) {
        holder.itemAdapter.showDeleteBtn(false, true);
      }
    }
    else
    {
      holder.boothEdit.setText("完成");
      holder.boothEdit.setTextColor(ThemeColors.blue);
      holder.paySoon.setText("全删");
      if (holder.itemAdapter != null) {
        holder.itemAdapter.showDeleteBtn(true, true);
      }
    }
    holder.paySoon.setSpecialBtnNoYuanjiao(this.context, ThemeColors.orange, ThemeColors.darkRed, ThemeColors.white);
    // The booth box is set from isSelectAll on every bind, so it follows the goods' flags rather
    // than its own last state.
    holder.boothCheckBox.setChecked(isSelectAll(cartItem.goodsList));
    holder.boothCheckBox.setOnClickListener(new CartItemAdapter$2(this, cartItem, holder));
    holder.boothEdit.setOnClickListener(new CartItemAdapter$3(this, position, holder));
    holder.paySoon.setOnClickListener(new CartItemAdapter$4(this, position, cartItem, holder));
    return convertView;
  }
  
  public void notifyCartItemAdapter()
  {
    this.cartItems = ShoppingPeople.shoppingPeople.initCartItemList();
    initClickMap(this.cartItems);
    notifyDataSetChanged();
    check();
  }
  
  public void setCheckAdapterListener(CheckAdapterListener checkAdapterListener)
  {
    this.checkAdapterListener = checkAdapterListener;
  }
  
  public interface CheckAdapterListener
  {
    void onCheck();
  }
  
  class ViewHolder
  {
    CheckBox boothCheckBox;
    TextView boothEdit;
    TextView boothName;
    TextView heji;
    GoodItemAdapter itemAdapter;
    AyButton paySoon;
    TextView post;
    AyListView productList;
    TextView total;
    TextView totalTax;
  }
}
