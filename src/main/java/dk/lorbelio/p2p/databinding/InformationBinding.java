/*
 * Abstract binding for a row with two icons, four label/value text pairs and a container, plus
 * eight bindable variables: five strings, two click listeners and a selection flag. The
 * constructor receives already-resolved views and stores them in final fields. A concrete subclass
 * must implement the eight setters so that it stores each variable and applies it to these views.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InformationBinding extends ViewDataBinding {

  public final ImageView icon;

  public final ImageView secondaryIcon;

  public final TextView labelOne;

  public final TextView valueOne;

  public final TextView labelTwo;

  public final TextView valueTwo;

  public final TextView labelThree;

  public final TextView valueThree;

  public final TextView labelFour;

  public final TextView valueFour;

  public final ConstraintLayout container;

  /**
   * Variable fields hold the values passed to the setters below. Each has a matching abstract
   * setter, and the concrete subclass decides which view each value reaches.
   */
  protected String title;

  protected String subtitle;

  protected String amount;

  protected String date;

  protected String reference;

  protected View.OnClickListener primaryClickListener;

  protected View.OnClickListener secondaryClickListener;

  /**
   * Boxed Boolean, so besides true and false it can be null, for example before setSelected is
   * called.
   */
  protected Boolean selected;

  /**
   * Every view is passed in by the subclass and none is looked up here; the base class receives
   * only the component, the root and _localFieldCount.
   */
  protected InformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, ImageView secondaryIcon, TextView labelOne,
      TextView valueOne, TextView labelTwo, TextView valueTwo, TextView labelThree,
      TextView valueThree, TextView labelFour, TextView valueFour, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.labelTwo = labelTwo;
    this.valueTwo = valueTwo;
    this.labelThree = labelThree;
    this.valueThree = valueThree;
    this.labelFour = labelFour;
    this.valueFour = valueFour;
    this.container = container;
  }

  public abstract void setReference(String reference);

  public abstract void setPrimaryClickListener(View.OnClickListener primaryClickListener);

  public abstract void setSecondaryClickListener(View.OnClickListener secondaryClickListener);

  public abstract void setSelected(Boolean selected);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setAmount(String amount);

  public abstract void setDate(String date);
}
