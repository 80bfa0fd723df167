/*
 * Binds the contact picker's search-results view and adds static inflate helpers. The
 * three-argument inflateSearchResults passes DataBindingUtil's default component to the
 * four-argument form. That form calls ViewDataBinding.inflateInternal with the
 * view_contact_picker_search_results layout and casts the result to this type. The object it
 * returns holds final references to the results list, an icon, four text views and the content
 * layout, plus one ViewState value from ContactPickerViewModel2.
 */
package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2;

public abstract class ContactPickerSearchResultsBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final RecyclerView resultsList;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView emptyText;

  public final TextView countText;

  public final ConstraintLayout contentLayout;

  /**
   * Current state of the results; protected so subclasses can keep it while binding.
   */
  protected ContactPickerViewModel2.ViewState mViewModel;

  protected ContactPickerSearchResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconView, RecyclerView resultsList, TextView titleText,
      TextView subtitleText, TextView emptyText, TextView countText,
      ConstraintLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.resultsList = resultsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.countText = countText;
    this.contentLayout = contentLayout;
  }

  /**
   * attachToRoot works as it does in LayoutInflater: when true the inflated view is added to root,
   * and when false root only supplies layout parameters and may be null.
   */
  public static ContactPickerSearchResultsBinding inflateSearchResults(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component last installed with
    // DataBindingUtil.setDefaultComponent, or null if none was installed.
    return inflateSearchResults(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: callers that don't need to choose a binding component should use the
   * three-argument overload.
   */
  @Deprecated
  public static ContactPickerSearchResultsBinding inflateSearchResults(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // The cast holds only when the layout's binding class is this type or a subclass of it;
    // otherwise a ClassCastException is thrown here.
    return ((ContactPickerSearchResultsBinding)ViewDataBinding.inflateInternal(inflater, dk.lorbelio.mobilepay.R.layout.view_contact_picker_search_results, root, attachToRoot, bindingComponent));
  }
}
