/*
 * Holds an icon and four text views from one layout, with label, date and value slots and an
 * abstract setter for each.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.Calendar;

public abstract class DatePickerBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView titleText;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView dateText;

  protected String mLabel;

  /**
   * Stored as a Calendar, unlike the two String slots, so nothing here formats it for dateText.
   */
  protected Calendar mDate;

  protected String mValue;

  protected DatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView labelText, TextView valueText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.dateText = dateText;
  }

  /**
   * All three setters are abstract, so the class declares no body for them and their effect on the
   * views comes from the subclass.
   */
  public abstract void setLabel(String label);

  public abstract void setDate(Calendar date);

  public abstract void setValue(String value);
}
