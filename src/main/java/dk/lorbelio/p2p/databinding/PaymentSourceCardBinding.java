/*
 * Renders a sending payment source as a card: a bank logo, the account name, a formatted account
 * number, a check box and an icon. A selected flag drives a disabled look. When selected, the card
 * hides the check box, shows iconView, uses the disabled background and lighter colours, and
 * disables the check box and title. It also replaces the account number with a not-available text.
 * setAccount sets dirty bit 0 and setSelected sets bit 1, and each requests a rebind.
 * executeBindings derives every value, then applies only the view groups whose bits are set.
 */
package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.galbeto.design.component.paymentsource.BankIconBinder;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.FormatUtils;

public class PaymentSourceCardBinding extends PaymentSourceItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots 6 and 7 are found by id. The other views are found through their binding tags, which
     * the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wAccountInfo, 6);
        sViewsWithIds.put(R.id.ivBankLogo, 7);
    }

    // bit 0: account, bit 1: selected, bit 2: full rebind
    private long mDirtyFlags = -1;
    /**
     * Holds the bank logo view that executeBindings passes to BankIconBinder. It is kept here
     * rather than in the base class.
     */
    private final ImageView mBoundView1;

    public PaymentSourceCardBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots, indexes 0 to 7, with the CardView at slot 0 as the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PaymentSourceCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[4]
                , (CardView) bindings[0]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[6]
        );
        this.checkBox.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.mBoundView1 = (ImageView) bindings[1];
        this.mBoundView1.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. The 0x5, 0x6 and 0x7 masks all include it, so every view
            // group is reapplied.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 143 and 75 are the same ids that setAccount and setSelected pass to
        // notifyPropertyChanged.
        if (143 == variableId) {
            setAccount((PaymentSource.SendingAccount) variable);
        }
        else if (75 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelected(@Nullable Boolean selected) {
        this.selectedFlag = selected;
        synchronized(this) {
            // Bit 1 marks the selection as changed. It gates the visibility, enabled state,
            // background, colour and text-style group.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public void setAccount(@Nullable PaymentSource.SendingAccount account) {
        this.sendingAccount = account;
        synchronized(this) {
            // Bit 0 marks the account as changed. It gates the title text, and together with bit 1
            // it gates the logo and subtitle.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String accountNumber = null;
        // The fields are read into locals once, so one pass works on a single consistent snapshot.
        PaymentSource.SendingAccount account = sendingAccount;
        String accountBank = null;
        String accountName = null;
        Drawable cardViewR_drawableBg_cardJavaLangObjectNullCardViewGetContextR_drawableBg_cardDisabled = null;
        Boolean selected = selectedFlag;
        boolean isSelected = false;
        boolean notSelected = false;
        boolean enabled = false;
        int checkBoxVisibility = 0;
        int iconViewVisibility = 0;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        // 0x7 means the account, the selection or a full rebind changed. Without any of these, no
        // view is touched.
        if ((dirtyFlags & 0x7L) != 0) {
            if (null != account) {
                accountBank = account.getBankIdentifier();
            }
            // safeUnbox turns a null selection into false, so an unset flag renders as not
            // selected.
            isSelected = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
            // Bit 0x2000 is set only when not selected, and it makes the account number formatted
            // below. A selected card never formats it because the subtitle shows the not-available
            // text instead.
            if ((dirtyFlags & 0x7L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x4000L;
                } else {
                    // the account number is only read when not selected
                    dirtyFlags |= 0x2000L;
                }
            }
            // Selected hides the check box and shows iconView, and unselected does the reverse.
            if ((dirtyFlags & 0x6L) != 0) {
                // Example: isSelected true gives the check box GONE and iconView VISIBLE. false
                // gives the reverse.
                checkBoxVisibility = isSelected ? View.GONE : View.VISIBLE;
                iconViewVisibility = isSelected ? View.VISIBLE : View.GONE;
                if (isSelected) {
                    cardViewR_drawableBg_cardJavaLangObjectNullCardViewGetContextR_drawableBg_cardDisabled = AppCompatResources.getDrawable(cardView.getContext(), R.drawable.bg_card_disabled);
                } else {
                    cardViewR_drawableBg_cardJavaLangObjectNullCardViewGetContextR_drawableBg_cardDisabled = AppCompatResources.getDrawable(cardView.getContext(), R.drawable.bg_card);
                }
                if (isSelected) {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.dark_blue_80);
                } else {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.dark_blue);
                }
                if (isSelected) {
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.dark_blue_60);
                } else {
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.dark_blue);
                }
            }
            // notSelected is computed on every 0x7 pass because the logo alpha below needs it even
            // when only the account changed.
            notSelected = !isSelected;
            if ((dirtyFlags & 0x6L) != 0) {
                enabled = ViewDataBinding.safeUnbox(notSelected);
            }
            // 0x5 means the account changed or a full rebind. The name goes through FormatHelper,
            // which receives null when there is no account.
            if ((dirtyFlags & 0x5L) != 0) {
                if (null != account) {
                    accountName = account.getAccountName();
                }
                accountName = FormatHelper.getInstance().format(accountName);
            }
        }
        // Example: account set and not selected gives dirtyFlags 0x2001 here, so the number is
        // formatted for the region from RegionConfig.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (null != account) {
                accountNumber = FormatUtils.formatAccountForCountry(account.getAccountNumber(), RegionConfig.getInstance());
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // isSelected is recomputed from the stored flag on every pass. So an account change on
            // a selected card still shows the not-available text, not the new number.
            accountNumber = isSelected ? subtitleText.getResources().getString(R.string.payment_source_picker_source_not_available) : accountNumber;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // An account-only change, with flags 1, skips this block and leaves enabled state,
            // colours and background as they were.
            checkBox.setEnabled(enabled);
            checkBox.setVisibility(checkBoxVisibility);
            ViewBindingAdapter.setBackground(cardView, cardViewR_drawableBg_cardJavaLangObjectNullCardViewGetContextR_drawableBg_cardDisabled);
            iconView.setVisibility(iconViewVisibility);
            titleText.setEnabled(enabled);
            titleText.setTextColor(titleTextColor);
            subtitleText.setTextColor(subtitleTextColor);
            // The text style of the subtitle follows the same selected state as its colour.
            BindingAdapters.setTextStyle(subtitleText, isSelected);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The logo falls back to the big padded bank drawable. notSelected is passed through
            // with the bank identifier, which is null when there is no account.
            BankIconBinder.setBankIconWithAlpha(mBoundView1, accountBank, R.drawable.ic_bank_w_padding_big, notSelected);
            TextViewBindingAdapter.setText(this.subtitleText, accountNumber);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(titleText, accountName);
        }
    }
}
