package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;

/**
 * Two-way binds the gift greeting form. The amount and greeting fields mirror LiveData in the view
 * model, and the confirm button reports clicks through onPositionClick.
 */
public class GreetingBinding extends GiftGreetingBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    private final View.OnClickListener clickListener;
    // Dirty bits: 1 message, 2 amount input, 4 view model, 8 rebind everything
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wCard, 5);
        sparseIntArray.put(R.id.ivBackground, 6);
        sparseIntArray.put(R.id.ibClearAmount, 7);
        sparseIntArray.put(R.id.cvGreeting, 8);
        sparseIntArray.put(R.id.customKeyboard, 9);
    }

    public GreetingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }
    private GreetingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (Button) bindings[4], (CustomKeyboardView) bindings[9], (CardView) bindings[8], (CustomTouchEditText) bindings[1], (TextView) bindings[2], (EditText) bindings[3], (ImageButton) bindings[7], (ImageView) bindings[6], (CardView) bindings[5], (ConstraintLayout) bindings[0]);
        // All bits stay set until invalidateAll below narrows them to the full-rebind bit, so
        // hasPendingBindings is true either way.
        this.mDirtyFlags = -1;
        this.bConfirm.setTag(null);
        this.etAmount.setTag(null);
        this.tvCurrency.setTag(null);
        this.etGreeting.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must exist before the first full bind, which attaches it to bConfirm. Position 1 is
        // passed back to onPositionClick, which ignores it.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the message LiveData and 1 the amount input, matching the registrations
        // in executeBindings.
        if (localFieldId == 0) {
            return onPlaceholderChanged((NonNullLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onTextLiveDataChanged((MutableLiveData) object, fieldId);
    }

    private boolean onPlaceholderChanged(NonNullLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onTextLiveDataChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 127 is accepted, the same id setGreetingViewModel notifies.
        if (127 != variableId) {
            return false;
        }
        setGreetingViewModel((GiftGreetingConfigurationViewModel) variable);
        return true;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        GiftGreetingConfigurationViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null ? true : false;
        // A click that arrives without a view model is dropped.
        if (hasViewModel) {
            viewModel.onMoneyGiftConfigured();
        }
    }

    public void setGreetingViewModel(GiftGreetingConfigurationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String message;
        String str;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GiftGreetingConfigurationViewModel viewModel = this.viewModel;
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 13) != 0) {
                NonNullLiveData<String> message2 = viewModel != null ? viewModel.getMessage() : null;
                updateLiveDataRegistration(0, message2);
                if (message2 != null) {
                    message = message2.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData amountInput = viewModel != null ? viewModel.getAmountInput() : null;
                updateLiveDataRegistration(1, amountInput);
                if (amountInput != null) {
                    str = (String) amountInput.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
        } else {
            str = null;
            message = null;
        }
        // Listeners, text watchers and the currency symbol are set only on a full rebind. The
        // symbol is read once from RegionConfig and not observed, so a change shows only after
        // invalidateAll.
        if ((8 & dirtyFlags) != 0) {
            this.bConfirm.setOnClickListener(this.clickListener);
            TextViewBindingAdapter.setTextWatcher(this.etAmount, null, null, null, this.amountTextChanged);
            TextViewBindingAdapter.setText(this.tvCurrency, RegionConfig.getInstance().getCurrencySymbol());
            TextViewBindingAdapter.setTextWatcher(this.etGreeting, null, null, null, this.messageTextChanged);
        }
        // setText leaves the field alone when its text already matches, so the watcher writing the
        // same value back does not loop.
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etAmount, str);
        }
        if ((13 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etGreeting, message);
        }
    }

    private InverseBindingListener amountTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited amount into the view model. With no view model or no LiveData, the
            // edit stays only in the view.
            String amountInput = TextViewBindingAdapter.getTextString(GreetingBinding.this.etAmount);
            GiftGreetingConfigurationViewModel viewModel = GreetingBinding.this.viewModel;
            boolean z = viewModel != null;
            if (z) {
                MutableLiveData<String> amountInput2 = viewModel.getAmountInput();
                boolean z2 = amountInput2 != null;
                if (z2) {
                    amountInput2.setValue(amountInput);
                }
            }
        }
    };
    private InverseBindingListener messageTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the amount watcher, for the greeting text and the message LiveData.
            String message = TextViewBindingAdapter.getTextString(GreetingBinding.this.etGreeting);
            GiftGreetingConfigurationViewModel viewModel = GreetingBinding.this.viewModel;
            boolean z = viewModel != null;
            if (z) {
                MutableLiveData message2 = viewModel.getMessage();
                boolean z2 = message2 != null;
                if (z2) {
                    message2.setValue(message);
                }
            }
        }
    };
}
