/*
 * Holds the views of a sending account details screen as final, non-null fields. These are a
 * submit button, a plain EditText, a BankAccountEditText, a custom keyboard view, title and
 * subtitle texts, and a coordinator layout. The constructor runs the ViewDataBinding setup first
 * and then stores each view. A bindable AccountDetailsViewModel field sits alongside them.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galbeto.design.component.paymentsource.BankAccountEditText;

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.AccountDetailsViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;

public abstract class SendingAccountDetailsBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;
    /**
     * An ordinary EditText, kept apart from the BankAccountEditText declared below. The two are
     * different input views and must not be confused when passing them to the constructor.
     */
    @NonNull
    public final EditText accountNumberInput;
    @NonNull
    public final CustomKeyboardView keyboardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final BankAccountEditText bankAccountInput;
    @Bindable
    protected AccountDetailsViewModel accountDetailsViewModel;

    protected SendingAccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText accountNumberInput
        , CustomKeyboardView keyboardView
        , TextView titleText
        , TextView subtitleText
        , CoordinatorLayout coordinatorLayout
        , BankAccountEditText bankAccountInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.accountNumberInput = accountNumberInput;
        this.keyboardView = keyboardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coordinatorLayout = coordinatorLayout;
        this.bankAccountInput = bankAccountInput;
    }

}
