/*
 * Holds references to the views of a calendar-style layout as final fields, and keeps five
 * protected slots for values bound into it: two label strings, a hint, a Calendar and an enabled
 * flag. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding, then stores each view reference unchanged.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import java.util.Calendar;

public abstract class CalendarBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ImageView secondIcon;

  public final TitleBinding headerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final ConstraintLayout layout;

  public final ConstraintLayout secondLayout;

  protected String labelText;

  protected String valueText;

  protected String hintText;

  protected Calendar calendar;

  /**
   * Boxed Boolean, so it reads null, not false, until something assigns it.
   */
  protected Boolean enabled;

  protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView secondIcon, TitleBinding headerView, TextView titleText,
      TextView subtitleText, TextView footerText, ConstraintLayout layout,
      ConstraintLayout secondLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.secondIcon = secondIcon;
    this.headerView = headerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.layout = layout;
    this.secondLayout = secondLayout;
  }
}
