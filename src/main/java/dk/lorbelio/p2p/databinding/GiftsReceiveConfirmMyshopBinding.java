/*
 * Keeps the MyShop pay-out confirm screen in step with its view model. LiveData callbacks and
 * setViewModel() only OR bits into dirtyFlags and request a rebind; executeBindings() later takes
 * the flags and updates only the views whose masks overlap them. The loading value sets the
 * slider's enabled state and the loading view. It also decides, through the internal 0x40 bit,
 * whether the confirm-enabled LiveData is read to set the group's visibility. Pay-out details feed
 * the logo, amount, title, subtitle and footer, and one reused PayoutSliderListener passes slider
 * confirmation to the view model.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GetMyShopPayOutDetailsResult;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GiftPayOutToMyShopConfirmViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.progress.LoadingView;

import java.math.BigDecimal;

/**
 * Binds the pay-out-to-MyShop confirm screen to GiftPayOutToMyShopConfirmViewModel. dirtyFlags
 * bits: 0x1 is the loading LiveData (slot 0), 0x2 the confirm-enabled LiveData (slot 1), 0x4 the
 * details LiveData (slot 2), 0x8 a replaced view model and 0x10 a full rebind. 0x20 and 0x40 are
 * set only inside executeBindings(), as 0x20 when loading and 0x40 when not.
 */
public class GiftsReceiveConfirmMyshopBinding extends FragmentGiftPayOutToMyShopConfirmBinding {

    /**
     * There are no included layouts, so mapBindings() locates views only by their binding tags and
     * by the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding tag get fixed slots 9 to 12 of the 13-slot array,
        // and the constructor casts those same slots, so both sets of numbers must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svPrinter, 9);
        sViewsWithIds.put(R.id.rpReceipt, 10);
        sViewsWithIds.put(R.id.svDataFrame, 11);
        sViewsWithIds.put(R.id.dataFrame, 12);
    }

    /**
     * Starts as -1, so every bit reads dirty until the constructor's invalidateAll() narrows it to 0x10.
     */
    private long        dirtyFlags            = -1;
    /**
     * Created on the first pass that has a non-null view model, then reused and rebound to
     * whichever view model is current.
     */
    private PayoutSliderListener payoutSliderListener;

    public GiftsReceiveConfirmMyshopBinding(DataBindingComponent bindingComponent,
            View view) {
        // 13 is the slot count: indices 0 to 8 come from binding tags in the layout and 9 to 12
        // from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private GiftsReceiveConfirmMyshopBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 is the number of observed LiveData slots, matching cases 0 to 2 in onFieldChange().
        super(bindingComponent, root, 3, (ConstraintLayout) bindings[12], (Group) bindings[8],
                (RoundedImageView) bindings[3], (LoadingView) bindings[6],
                (ConstraintLayout) bindings[0], (ReceiptPrinter) bindings[10],
                (Slider) bindings[7], (ScrollView) bindings[11], (ScrollView) bindings[9],
                (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[5]);
        // The binding tags have done their job of locating views in mapBindings() and are cleared
        // once the views are held in fields.
        group.setTag(null);
        merchantLogo.setTag(null);
        loadingView.setTag(null);
        container.setTag(null);
        slider.setTag(null);
        amountText.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is waiting for executeBindings(), which resets the field
            // to 0.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, yet it matches every mask tested in executeBindings(), so the next pass rebinds
            // every view.
            dirtyFlags = 0x10L;
        }
        // Schedules the binding pass after the lock is released.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot, not the handler name, decides the bit. Slot 0 is getLoadingState(), 1 is
        // getConfirmEnabled() and 2 is getDetailsState(), as registered in executeBindings().
        switch (localFieldId) {
        case 0:
            return onChangeReceiveInfo((MutableLiveData<Boolean>) object, fieldId);
        case 1:
            return onChangeIsBusy((MutableLiveData<Boolean>) object, fieldId);
        case 2:
            return onChangeIsConfirmed((MutableLiveData<GetMyShopPayOutDetailsResult.PayOutDetailsLoaded>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsConfirmed(MutableLiveData<GetMyShopPayOutDetailsResult.PayOutDetailsLoaded> object, int fieldId) {
        // Field id 0 means the LiveData value itself changed; any other id is ignored and reported
        // as no change.
        if (fieldId == 0) {
            synchronized (this) {
                // 0x4 sends the next pass into the details block, whose mask is 0x1c.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsBusy(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x2 makes the loading state be re-read (mask 0x1b), which sets 0x40 when not
                // loading so that the confirm-enabled value is read again. The slider and loading
                // view are left alone because their mask 0x19 excludes 0x2.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeReceiveInfo(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x1 reaches the loading view, the slider and the group, since each of their
                // masks contains 0x1.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 176 is the view model variable id; any other id is left unbound and reported with false.
        if (176 == variableId) {
            setViewModel((GiftPayOutToMyShopConfirmViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(GiftPayOutToMyShopConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 lies in the loading, details and listener masks, so both LiveData are
            // re-registered and the slider listener is rebound to the new instance.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under the lock means that changes arriving during
            // this pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final GiftPayOutToMyShopConfirmViewModel mViewModel = this.mViewModel;
        boolean groupVisibleBind = false;
        Boolean viewModelLoadingStateGet;
        boolean notLoading;
        boolean sliderEnabledAndroidBind;
        PayoutSliderListener sliderListenerPayoutSliderListener;
        String logoUrl;
        String currencyBinding;
        String reference;
        String referenceTextBinding;
        String payoutAmountBinding;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1b covers loading, confirm-enabled, view model and full rebind. The
            // confirm-enabled bit is included because the loading value decides whether that
            // LiveData is read at all.
            long loadingStateFlags = dirtyFlags & 0x1bL;
            if (loadingStateFlags != 0) {
                final LiveData<Boolean> viewModelLoadingState = mViewModel != null ? mViewModel.getLoadingState() : null;
                // The slot 0 registration is replaced on each pass, so a new view model's LiveData
                // is observed in place of the old one; a null view model registers nothing.
                updateLiveDataRegistration(0, viewModelLoadingState);
                viewModelLoadingStateGet = viewModelLoadingState != null ? viewModelLoadingState.getValue() : null;
                // safeUnbox turns a null value into false, so "no value yet" counts as not
                // loading.
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingStateGet);
                if (loadingStateFlags != 0) {
                    // 0x40 makes the confirm state be read below
                    if (notLoading) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // 0x19 leaves out the confirm-enabled bit, so a confirm change on its own keeps
                // the slider's current enabled state. The value here always equals notLoading.
                sliderEnabledAndroidBind = (dirtyFlags & 0x19L) != 0
                        ? ViewDataBinding.safeUnbox(Boolean.valueOf(notLoading)) : false;
            } else {
                sliderEnabledAndroidBind = false;
                notLoading = false;
                viewModelLoadingStateGet = null;
            }

            // A view model is required here; without one, the listener handed to the slider below
            // is null.
            if ((dirtyFlags & 0x18L) != 0 && mViewModel != null) {
                if (payoutSliderListener == null) {
                    payoutSliderListener = new PayoutSliderListener();
                }
                sliderListenerPayoutSliderListener = payoutSliderListener.bindViewModel(mViewModel);
            } else {
                sliderListenerPayoutSliderListener = null;
            }

            // 0x1c is details, view model or full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {
                final LiveData<GetMyShopPayOutDetailsResult.PayOutDetailsLoaded> viewModelDetailsState = mViewModel != null ? mViewModel.getDetailsState() : null;
                updateLiveDataRegistration(2, viewModelDetailsState);
                final GetMyShopPayOutDetailsResult.PayOutDetailsLoaded viewModelDetailsStateGet = viewModelDetailsState != null
                        ? viewModelDetailsState.getValue() : null;
                final BigDecimal viewModelDetailsStateGetAmount;
                final String viewModelDetailsStateGetFromName;
                // Until details arrive, the logo URL and every text are bound as null.
                if (viewModelDetailsStateGet != null) {
                    logoUrl = viewModelDetailsStateGet.getLogoUrl();
                    currencyBinding = viewModelDetailsStateGet.getCurrency();
                    viewModelDetailsStateGetAmount = viewModelDetailsStateGet.getAmount();
                    viewModelDetailsStateGetFromName = viewModelDetailsStateGet.getFromName();
                    reference = viewModelDetailsStateGet.getReference();
                } else {
                    reference = null;
                    logoUrl = null;
                    currencyBinding = null;
                    viewModelDetailsStateGetAmount = null;
                    viewModelDetailsStateGetFromName = null;
                }
                // The formatted amount goes into amountText. The title is a resource string with
                // the sender name as its format argument, the subtitle shows the currency string
                // and the footer shows the reference.
                payoutAmountBinding = DateAmountFormatter.formatAmountWithCurrency(viewModelDetailsStateGetAmount);
                referenceTextBinding = titleText.getResources()
                        .getString(R.string.gifts_receive_confirm_myshop_from, viewModelDetailsStateGetFromName);
            } else {
                referenceTextBinding = null;
                payoutAmountBinding = null;
                reference = null;
                logoUrl = null;
                currencyBinding = null;
            }
        } else {
            sliderEnabledAndroidBind = false;
            notLoading = false;
            referenceTextBinding = null;
            payoutAmountBinding = null;
            reference = null;
            logoUrl = null;
            sliderListenerPayoutSliderListener = null;
            currencyBinding = null;
            viewModelLoadingStateGet = null;
        }

        boolean confirmDisabled;
        // Read only when this pass saw "not loading" (0x40). While loading, confirmDisabled stays
        // false and slot 1 keeps whatever registration it already had.
        if ((dirtyFlags & 0x40L) != 0) {
            final LiveData<Boolean> viewModelConfirmEnabled = mViewModel != null ? mViewModel.getConfirmEnabled() : null;
            updateLiveDataRegistration(1, viewModelConfirmEnabled);
            // A null confirm-enabled LiveData or value unboxes to false, so it counts as disabled.
            confirmDisabled = !ViewDataBinding.safeUnbox(viewModelConfirmEnabled != null ? viewModelConfirmEnabled.getValue() : null);
        } else {
            confirmDisabled = false;
        }

        // The group shows only when not loading and confirm is not enabled. For example,
        // loading=false with confirmEnabled=false gives true, while loading=true gives false
        // whatever confirm holds.
        long groupFlags = dirtyFlags & 0x1bL;
        if (groupFlags != 0 && notLoading) {
            groupVisibleBind = confirmDisabled;
        }
        if (groupFlags != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.group, groupVisibleBind);
        }
        // The details views change together, only on details, view model or full-rebind bits.
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters.loadMerchantLogo(this.merchantLogo, logoUrl);
            TextViewBindingAdapter.setText(this.amountText, payoutAmountBinding);
            TextViewBindingAdapter.setText(this.titleText, referenceTextBinding);
            TextViewBindingAdapter.setText(this.subtitleText, currencyBinding);
            TextViewBindingAdapter.setText(this.footerText, reference);
        }
        // The loading view gets the raw Boolean, which may be null before the LiveData has a
        // value.
        if ((dirtyFlags & 0x19L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingStateGet);
            this.slider.setEnabled(sliderEnabledAndroidBind);
        }
        // The listener is replaced only on a view model change or a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {
            this.slider.setSliderListener(sliderListenerPayoutSliderListener);
        }
        // The slider label is a fixed resource, so only a full rebind sets it.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters2.setSliderText(this.slider,
                    this.slider.getResources().getString(R.string.gifts_receive_payout_slider));
        }
    }

    /**
     * Adapts the slider callback to the view model's onSliderConfirmed(), holding one view model
     * at a time.
     */
    public static class PayoutSliderListener implements SliderChangeListener {
        private GiftPayOutToMyShopConfirmViewModel viewModel;

        @Override public void onSliderUpdated() {
            viewModel.onSliderConfirmed();
        }

        public PayoutSliderListener bindViewModel(GiftPayOutToMyShopConfirmViewModel value) {
            this.viewModel = value;
            // A null view model yields no listener, so the result can go straight to
            // setSliderListener().
            return (value == null) ? null : this;
        }
    }
}
