/*
 * Holds a recycler view with title, subtitle, empty and action texts, and keeps a
 * GiftCardViewModel in viewModelList. setListItems, abstract here, takes a value of that type.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import giftcard.GiftCardViewModel;

public abstract class RecyclerListBinding
  extends ViewDataBinding
{
  public final TextView actionText;
  public final TextView emptyText;
  public final RecyclerView recyclerView;
  public final TextView subtitleText;
  public final TextView titleText;
  protected GiftCardViewModel viewModelList;
  
  /**
   * The four TextViews map in order to title, subtitle, empty and action text. A swap compiles but
   * mislabels the list.
   */
  protected RecyclerListBinding(Object paramObject, View paramView, int paramInt, RecyclerView paramRecyclerView, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4)
  {
    super(paramObject, paramView, paramInt);
    this.recyclerView = paramRecyclerView;
    this.titleText = paramTextView1;
    this.subtitleText = paramTextView2;
    this.emptyText = paramTextView3;
    this.actionText = paramTextView4;
  }
  
  public abstract void setListItems(GiftCardViewModel paramGiftCardViewModel);
}
