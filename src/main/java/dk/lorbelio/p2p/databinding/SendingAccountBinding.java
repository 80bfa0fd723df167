/*
 * Displays a PaymentSource.SendingAccount in a card: a bank icon, the formatted account name, the
 * account number and the bank name. setAccount stores the account, sets bit 1 and requests a
 * rebind, while invalidateAll sets bit 2. executeBindings reads the four account fields and runs
 * the name through FormatHelper. It writes the icon and the three texts when either bit is set.
 * The account details container is only located by id.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galbeto.design.component.paymentsource.BankIconBinder;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.helper.FormatHelper;

public class SendingAccountBinding extends PaymentSourceBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 5 is the only view found by id. Slots 1 to 4 are the icon and three text views, and
        // slot 0 is the CardView root.
        sViewsWithIds.put(R.id.wAccountDetails, 5);
    }

    /**
     * Every bit is set at first, so the first pass binds all four views.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView mRootView;

    public SendingAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Id 143 routes to setAccount and is also the property id it notifies. Other ids return
        // false.
        if (143 == variableId) {
            setAccount((PaymentSource.SendingAccount) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setAccount(@Nullable PaymentSource.SendingAccount account) {
        // A null account is allowed and clears the views on the next pass.
        this.mSendingAccount = account;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentSource.SendingAccount mSendingAccount = this.mSendingAccount;
        String bankIdentifier;
        String name;
        String bankName;
        String number;
        String formattedName;
        if ((dirtyFlags & 3L) != 0L) {
            // Without an account every field becomes null. The text views are then set to null,
            // and the icon view is hidden.
            if (mSendingAccount != null) {
                bankIdentifier = mSendingAccount.getBankIdentifier();
                name = mSendingAccount.getAccountName();
                bankName = mSendingAccount.getBankName();
                number = mSendingAccount.getAccountNumber();
            } else {
                bankIdentifier = null;
                name = null;
                bankName = null;
                number = null;
            }
            // The name is formatted even when it is null, so without an account the name view
            // shows whatever FormatHelper returns for null.
            formattedName = FormatHelper.getInstance().format(name);
        } else {
            // In passes with neither bit set nothing is written below, so these nulls never reach
            // the views.
            formattedName = null;
            bankIdentifier = null;
            bankName = null;
            number = null;
        }
        if ((dirtyFlags & 3L) != 0) {
            // The bank drawable is the fallback for a bank the icon mapper does not know.
            BankIconBinder.setBankIconOrHide(this.iconView, bankIdentifier, R.drawable.ic_bank_w_padding_big);
            // The view shows the formatted name, not the raw account name.
            TextViewBindingAdapter.setText(this.nameText, formattedName);
            TextViewBindingAdapter.setText(this.numberText, number);
            TextViewBindingAdapter.setText(this.detailText, bankName);
        }
    }

    private SendingAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the icon, name text, number text and detail text in slot order 1
        // to 4, then the details container from slot 5.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5]);
        // The icon is bound here, so its tag is cleared along with those of the three text views.
        this.iconView.setTag(null);
        this.mRootView = (CardView) bindings[0];
        this.mRootView.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
