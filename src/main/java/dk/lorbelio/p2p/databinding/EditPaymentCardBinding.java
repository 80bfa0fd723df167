/*
 * Holds the views of one layout bound to an EditPaymentCardViewModel: a save button, a divider,
 * three card views, a number field, a loading view, a scroll view, title, description and error
 * texts, a nested state binding, constraint and coordinator layouts, and a toast container. The
 * constructor only stores these references; it binds no data.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.toast.actionable.ActionableToastsContainer;

import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class EditPaymentCardBinding extends ViewDataBinding {
  public final Button saveButton;

  public final View divider;

  /**
   * Three separate CardView fields; nothing in this class ties them to each other or to an index.
   */
  public final CardView cardOne;

  public final CardView cardTwo;

  public final CardView cardThree;

  public final EditText numberEdit;

  public final LoadingView loadingView;

  public final ScrollView scrollView;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView errorText;

  /**
   * A nested binding, so the state view's own children are reached through its fields.
   */
  public final ViewEditPaymentCardBinding stateView;

  public final ConstraintLayout constraintContainer;

  public final CoordinatorLayout coordinator;

  public final ActionableToastsContainer toastsContainer;

  /**
   * Neither written nor read in this class, and no setter for it is declared here.
   */
  protected EditPaymentCardViewModel mCardViewModel;

  protected EditPaymentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, View divider, CardView cardOne, CardView cardTwo, CardView cardThree,
      EditText numberEdit, LoadingView loadingView, ScrollView scrollView, TextView titleText,
      TextView descriptionText, TextView errorText, ViewEditPaymentCardBinding stateView,
      ConstraintLayout constraintContainer, CoordinatorLayout coordinator,
      ActionableToastsContainer toastsContainer) {
    // The first three arguments go unchanged to ViewDataBinding; the fifteen references that
    // follow are stored in the order they are assigned below.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.divider = divider;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.numberEdit = numberEdit;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.stateView = stateView;
    this.constraintContainer = constraintContainer;
    this.coordinator = coordinator;
    this.toastsContainer = toastsContainer;
  }
}
