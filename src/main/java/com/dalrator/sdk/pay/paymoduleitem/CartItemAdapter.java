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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One row per CartItem (booth) from ShoppingPeople, each nesting a GoodItemAdapter for its goods.
 * In clickMap, true means a row is in normal mode (edit/checkout) and false means editing mode
 * (done/delete all).
 */
public class CartItemAdapter
  extends BaseAdapter
{
  private CheckAdapterListener checkAdapterListener;
  private Map<Integer, Boolean> clickMap;
  Context context;
  private List<CartItem> cartItems;
  private LinearLayout.LayoutParams bottomP;
  private Drawable rightIcon;
  private int txtSize = DalratorConfSetting.window_title_txtsize - 3;
  
  public CartItemAdapter(Context paramContext)
  {
    this.context = paramContext;
    this.cartItems = ShoppingPeople.shoppingPeople.initCartItemList();
    initClickMap(this.cartItems);
    // At construction the listener is still null, so this call does nothing. onCheck fires only
    // from notifyCartItemAdapter after setCheckAdapterListener.
    check();
    // Sizes derive from screen width: the icon is 1/18 and the bottom bar height is 1/8. A 720 px
    // screen gives 40 and 90.
    int i = SpotliveTabBarRootActivity.getScreenWidth() / 18;
    this.rightIcon = MousekeTools.setDrawableSize(paramContext, MousekeTools.getRightIconRes(), i);
    i = SpotliveTabBarRootActivity.getScreenWidth() / 8;
    this.bottomP = new LinearLayout.LayoutParams(-1, i);
  }
  
  private void check()
  {
    if (this.checkAdapterListener != null) {
      this.checkAdapterListener.onCheck();
    }
  }
  
  /**
   * Sets positions 0 to size-1 to true, so every refresh returns all rows to normal mode. Keys
   * beyond the new size are kept, not removed.
   */
  private void initClickMap(List<CartItem> paramList)
  {
    int j = paramList.size();
    if (this.clickMap == null) {
      this.clickMap = new HashMap();
    }
    int i = 0;
    while (i < j)
    {
      this.clickMap.put(Integer.valueOf(i), Boolean.valueOf(true));
      i += 1;
    }
  }
  
  /**
   * Precondition: the position was stored by initClickMap or saveClick2EditWithPosition. Otherwise
   * get returns null and unboxing throws.
   */
  final boolean click2EditByPosition(int paramInt)
  {
    return ((Boolean)this.clickMap.get(Integer.valueOf(paramInt))).booleanValue();
  }
  
  /**
   * True only for a non-empty list where every goods is checked. A null or empty booth shows as
   * unchecked.
   */
  final boolean isSelectAll(List<Goods> paramList)
  {
    if ((paramList != null) && (paramList.size() != 0))
    {
      Iterator<Goods> iterator = paramList.iterator();
      while (iterator.hasNext()) {
        if (!((Goods)iterator.next()).isCheck) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  final void saveClick2EditWithPosition(int paramInt, boolean paramBoolean)
  {
    this.clickMap.put(Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean));
  }
  
  /**
   * A null or empty list changes and saves nothing. Otherwise every isCheck is set and the whole
   * cart is persisted.
   */
  final void selectAll(List<Goods> paramList, boolean paramBoolean)
  {
    if ((paramList == null) || (paramList.size() == 0)) {
      return;
    }
    Iterator<Goods> iterator = paramList.iterator();
    while (iterator.hasNext()) {
      ((Goods)iterator.next()).isCheck = paramBoolean;
    }
    ShoppingPeople.saveShoppingCatContext2SharedP();
  }
  
  public int getCount()
  {
    return this.cartItems.size();
  }
  
  /**
   * Returns the position, not the CartItem, so callers must index cartItems themselves.
   */
  public Object getItem(int paramInt)
  {
    return Integer.valueOf(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return 0L;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CartItem localCartItem = (CartItem)this.cartItems.get(paramInt);
    ViewHolder localViewHolder;
    if (paramView == null)
    {
      localViewHolder = new ViewHolder();
      paramView = View.inflate(this.context, ResourceIds.of("R.layout.cart_spitbybooth_item"), null);
      localViewHolder.boothName = ((TextView)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_name")));
      paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_bottom")).setLayoutParams(this.bottomP);
      localViewHolder.heji = ((TextView)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_heji")));
      localViewHolder.total = ((TextView)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_total")));
      localViewHolder.post = ((TextView)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_post")));
      localViewHolder.totalTax = ((TextView)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_tax")));
      localViewHolder.paySoon = ((AyButton)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_paysoon")));
      localViewHolder.boothCheckBox = ((CheckBox)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_checkBox")));
      localViewHolder.boothEdit = ((TextView)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_edit")));
      localViewHolder.productList = ((AyListView)paramView.findViewById(ResourceIds.of("R.id.cart_spit_item_booth_products")));
      localViewHolder.total.setTextColor(ThemeColors.orange);
      localViewHolder.heji.setTextColor(ThemeColors.darkGray);
      localViewHolder.post.setTextColor(ThemeColors.darkGray);
      localViewHolder.totalTax.setTextColor(ThemeColors.darkGray);
      localViewHolder.boothEdit.setTextColor(ThemeColors.darkGray);
      localViewHolder.total.setTextSize(this.txtSize);
      localViewHolder.heji.setTextSize(this.txtSize - 1);
      localViewHolder.post.setTextSize(this.txtSize - 1);
      localViewHolder.totalTax.setTextSize(this.txtSize - 1);
      localViewHolder.boothEdit.setTextSize(this.txtSize);
      paramView.setTag(localViewHolder);
    }
    else
    {
      localViewHolder = (ViewHolder)paramView.getTag();
    }
    // Rebuilt on every bind, recycled views included, so the nested list and all listeners below
    // act on this row's CartItem and position rather than a previous one.
    localViewHolder.itemAdapter = new GoodItemAdapter(this.context, localCartItem.goodsList);
    localViewHolder.productList.setAdapter(localViewHolder.itemAdapter);
    localViewHolder.itemAdapter.setGoodItemListener(new CartItemAdapter$1(this, localCartItem, localViewHolder));
    localViewHolder.boothName.setText(localCartItem.boothName);
    localViewHolder.boothName.setCompoundDrawables(null, null, this.rightIcon, null);
    localViewHolder.heji.setText("合计:");
    // The mode decides both the labels and whether the nested goods show delete buttons.
    if (click2EditByPosition(paramInt))
    {
      localViewHolder.boothEdit.setText("编辑");
      localViewHolder.paySoon.setText("去结算");
      localViewHolder.boothEdit.setTextColor(ThemeColors.darkGray);
      if (localViewHolder.itemAdapter != null) {
        localViewHolder.itemAdapter.showDeleteBtn(false, true);
      }
    }
    else
    {
      localViewHolder.boothEdit.setText("完成");
      localViewHolder.boothEdit.setTextColor(ThemeColors.blue);
      localViewHolder.paySoon.setText("全删");
      if (localViewHolder.itemAdapter != null) {
        localViewHolder.itemAdapter.showDeleteBtn(true, true);
      }
    }
    localViewHolder.paySoon.setSpecialBtnNoYuanjiao(this.context, ThemeColors.orange, ThemeColors.darkRed, ThemeColors.white);
    // Recomputed on each bind from the goods' isCheck flags, so it follows changes made through
    // the nested list.
    localViewHolder.boothCheckBox.setChecked(isSelectAll(localCartItem.goodsList));
    localViewHolder.boothCheckBox.setOnClickListener(new CartItemAdapter$2(this, localCartItem, localViewHolder));
    localViewHolder.boothEdit.setOnClickListener(new CartItemAdapter$3(this, paramInt, localViewHolder));
    localViewHolder.paySoon.setOnClickListener(new CartItemAdapter$4(this, paramInt, localCartItem, localViewHolder));
    return paramView;
  }
  
  /**
   * Order matters: reload the items, reset modes to match the new size, redraw, then notify the
   * listener so totals reflect the new data.
   */
  public void notifyCartItemAdapter()
  {
    this.cartItems = ShoppingPeople.shoppingPeople.initCartItemList();
    initClickMap(this.cartItems);
    notifyDataSetChanged();
    check();
  }
  
  public void setCheckAdapterListener(CheckAdapterListener paramCheckAdapterListener)
  {
    this.checkAdapterListener = paramCheckAdapterListener;
  }
  
  public static abstract interface CheckAdapterListener
  {
    public abstract void onCheck();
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
    
    ViewHolder() {}
  }
}
