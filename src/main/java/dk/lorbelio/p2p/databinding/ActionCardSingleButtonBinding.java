package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardSingleButtonItem;

/**
 * An action card with one button. It holds an ViewBaseActionCardBinding as a field, so the views of that
 * layout are reached through actionCardBinding rather than directly.
 */
public abstract class ActionCardSingleButtonBinding
  extends ViewDataBinding
{
  public final ViewBaseActionCardBinding actionCardBinding;
  public final Button button;
  public final CardView cardView;
  public final View dividerView;
  public final FrameLayout frameLayout;
  /**
   * The item bound to the card. It stays null until set.
   */
  protected ActionCardSingleButtonItem item;
  
  protected ActionCardSingleButtonBinding(Object paramObject, View paramView, int paramInt, ViewBaseActionCardBinding paramActionCardBinding2, Button paramButton, CardView paramCardView, View paramView2, FrameLayout paramFrameLayout)
  {
    super(paramObject, paramView, paramInt);
    this.actionCardBinding = paramActionCardBinding2;
    this.button = paramButton;
    this.cardView = paramCardView;
    this.dividerView = paramView2;
    this.frameLayout = paramFrameLayout;
  }
}
