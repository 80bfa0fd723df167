/*
 * Binds an EditPaymentCardViewModel.CardState to a digital receipt toggle row made of a switch, a
 * loading animation, a title and a subtitle. Setting the state or invalidating sets dirty bits and
 * requests a rebind. executeBindings later snapshots and clears those bits under the lock. It
 * derives checked, enabled, visibility, text and colour from the state's subtype and pushes them
 * to the views inherited from StoreboxSettingBinding. The public constructor locates the views
 * once with mapBindings and hands them to the superclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapters.ViewBindingAdapters;
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel;

public class ProductPaymentBinding extends StoreboxSettingBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivStorebox, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvStoreboxTitle, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings fills a seven-slot array: slot 0 is the root layout, 1 to 4 the views located by
     * binding tag, 5 and 6 the id-mapped views.
     */
    public ProductPaymentBinding(DataBindingComponent mainComponent, View root) {
        this(mainComponent, root, mapBindings(mainComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductPaymentBinding(DataBindingComponent mainComponent, android.view.View root, Object[] bindings) {
        super(mainComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Switch) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the lookup tags leaves the mapped views untagged; setRootTag then attaches this
        // binding to the root view and invalidateAll schedules the first full bind.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggle.setTag(null);
        this.animation.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new state and 0x2 a full rebind; higher bits are only set locally in
     * executeBindings. The initial -1 is overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (153 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting together under the lock means a setViewModel during this pass sets
        // a fresh bit and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditPaymentCardViewModel.CardState cardState = viewModel;
        long cardStateChanged = dirtyFlags & 0x3L;
        boolean isError;
        boolean isEnabled;
        boolean isLoading;
        boolean isUnavailable;
        int titleColor;
        String titleString;
        boolean isAvailable;
        if (cardStateChanged != 0) {
            // Enabled is StoreboxActive, Disabled StoreboxInactive, and Loading Deleted (the
            // state set while the pay source request is pending). A null state matches no
            // instanceof check. The switch is then shown unchecked and disabled, the title shows
            // the receipt text in dark_blue_60 but stays hidden, and animation and subtitle are
            // hidden.
            isError = cardState instanceof EditPaymentCardViewModel.CardState.Error;
            isEnabled = cardState instanceof EditPaymentCardViewModel.CardState.StoreboxActive;
            isLoading = cardState instanceof EditPaymentCardViewModel.CardState.Deleted;
            isUnavailable = cardState instanceof EditPaymentCardViewModel.CardState.Unavailable;
            // extra bits mark which conditional expressions below must be evaluated
            if (cardStateChanged != 0) {
                long errorFlags;
                long colorFlag;
                // Error picks bits 0x20, 0x80 and 2048, any other state 0x10, 0x40 and 1024; of
                // these only 0x10 is read again, in the isDisabled test.
                if (isError) {
                    errorFlags = dirtyFlags | 0x20L | 0x80L;
                    colorFlag = 2048L;
                } else {
                    errorFlags = dirtyFlags | 0x10L | 0x40L;
                    colorFlag = 1024L;
                }
                dirtyFlags = errorFlags | colorFlag;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= isEnabled ? 512L : 256L;
            }
            titleColor = getColorFromResource(this.titleText,
                    isError ? dk.lorbelio.mobilepay.R.color.text_red : dk.lorbelio.mobilepay.R.color.dark_blue_60);
            titleString = isError ? this.titleText.getResources().getString(dk.lorbelio.mobilepay.R.string.card_settings_error)
                    : this.titleText.getResources().getString(dk.lorbelio.mobilepay.R.string.card_edit_digital_receipt_text);
            isAvailable = !isUnavailable;
            if ((dirtyFlags & 0x3L) != 0) {
                if (isAvailable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            titleString = null;
            isError = false;
            titleColor = 0;
            isAvailable = false;
            isEnabled = false;
            isLoading = false;
            isUnavailable = false;
        }
        // Example: Deleted leaves isAvailable true, so 0x8 is set, but notLoading is false, so the
        // switch hides while the animation shows; Unavailable leaves 0x8 clear, so notLoading is
        // false and the subtitle shows.
        boolean notLoading = (dirtyFlags & 0x8L) != 0 ? !isLoading : false;
        boolean isDisabled;
        // Computed when the state is not Error (0x10) or not StoreboxActive (256); if neither bit
        // is set, isError and isEnabled alone already decide the title and switch.
        if ((dirtyFlags & 0x110L) != 0) {
            isDisabled = cardState instanceof EditPaymentCardViewModel.CardState.StoreboxInactive;
        } else {
            isDisabled = false;
        }
        long bindFlags = dirtyFlags & 0x3L;
        boolean titleVisible;
        boolean toggleVisible;
        boolean toggleEnabled;
        // The title shows for Error or StoreboxInactive. The switch shows unless the state is
        // Unavailable or Deleted, and is enabled for StoreboxActive or StoreboxInactive. Example:
        // Error gives a visible, unchecked, disabled switch under a red error title.
        if (bindFlags != 0) {
            titleVisible = isError ? true : isDisabled;
            toggleVisible = !isAvailable ? false : notLoading;
            toggleEnabled = isEnabled ? true : isDisabled;
        } else {
            titleVisible = false;
            toggleEnabled = false;
            toggleVisible = false;
        }
        if (bindFlags != 0) {
            // Checked follows StoreboxActive alone, so StoreboxInactive shows an enabled but
            // unchecked switch.
            CompoundButtonBindingAdapter.setChecked(this.toggle, isEnabled);
            this.toggle.setEnabled(toggleEnabled);
            ViewBindingAdapters.setVisible(this.toggle, toggleVisible);
            ViewBindingAdapters.setVisible(this.animation, isLoading);
            TextViewBindingAdapter.setText(this.titleText, titleString);
            this.titleText.setTextColor(titleColor);
            ViewBindingAdapters.setVisible(this.titleText, titleVisible);
            ViewBindingAdapters.setVisible(this.subtitleText, isUnavailable);
        }
    }
}
