/*
 * Binds the gift confirmation screen's views to a GiftsConfirmViewModel and keeps them in step
 * with the view model's LiveData values. A change is recorded as a bit in mDirtyFlags under the
 * object lock, and a rebind is then requested. A change can come from setViewModel, from
 * invalidateAll, or from a registered LiveData reaching onFieldChange. executeBindings takes and
 * clears those bits, reads only the view-model values the bits select, and registers each LiveData
 * in a numbered slot so a later change maps back to its bit. It then updates only the views tied
 * to those bits. The included info box binding is invalidated, given the lifecycle owner and
 * executed together with this binding. Taps on the confirm button and the slider's callback return
 * through onPositionClick and onIndexed to the view model.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.math.BigDecimal;

import dk.lorbelio.p2p.BR;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.gifts.DeliveryOption;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmAction;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmData;
import dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmViewModel;
import dk.lorbelio.p2p.feature.gifts.model.GiftType;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;
import dk.lorbelio.p2p.feature.util.extensions.StringKt;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

/**
 * Implements both callback interfaces so the two listener objects created in the constructor can
 * call back into this binding, passing the id they were built with.
 */
public class GiftsConfirmBindingImpl extends GiftCardConfirmBinding implements dk.lorbelio.p2p.generated.callback.SliderCallbackAdapter.IndexedCallback,
        dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    /**
     * Describes, for the 23-slot binding array, that slot 14 under the root layout (index 0) is an
     * inflated view_info_box layout; the constructor casts that slot to DrawableTextBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to slots 15 to 22, so mapBindings can
     * place them in the array and the superclass receives them as plain view references.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"view_info_box"},
            new int[] {14},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_info_box});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svPrinter, 15);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.rpReceipt, 16);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.dataFrame, 17);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wConfirmTop, 18);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wIcons, 19);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wReceiver, 20);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.brBody, 21);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wPaymentSources, 22);
    }
    // listeners
    private final dk.lorbelio.p2p.feature.component.slider.SliderChangeListener mSliderListener;
    /**
     * Built once in the constructor with id 1 (this click listener) and id 2 (the slider
     * listener), and attached only in a pass where bit 0x200 is set; both callbacks ignore the id
     * they get back.
     */
    private final android.view.View.OnClickListener mPreviewClickListener;

    public GiftsConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 23-element array; the count must cover
        // the highest slot used, 22, and match the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private GiftsConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, 0 to 7, that onFieldChange handles; each array
        // index ties a cast to one view, so a wrong index would throw ClassCastException when the
        // layout is bound.
        super(bindingComponent, root, 8
            , (dk.lorbelio.p2p.feature.component.RoundedDrawableButton) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (com.galbeto.design.component.giftcard.GiftCardComponent) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[16]
            , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[13]
            , (android.widget.ScrollView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (dk.lorbelio.p2p.databinding.DrawableTextBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            );
        // The bound views carry lookup tags that mapBindings uses to find them; once found, the
        // tags are cleared.
        this.confirmButton.setTag(null);
        this.giftCard.setTag(null);
        this.primaryGroup.setTag(null);
        this.secondaryGroup.setTag(null);
        this.imageView.setTag(null);
        this.logoImage.setTag(null);
        this.loadingView.setTag(null);
        this.contentLayout.setTag(null);
        this.slider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.totalText.setTag(null);
        // Links includedView to this binding as its container, so the included info box binding
        // belongs to this one.
        setContainedBinding(this.includedView);
        // Ties the root view to this binding so the binding can later be fetched from that view.
        setRootTag(root);
        // listeners
        mSliderListener = new dk.lorbelio.p2p.generated.callback.SliderCallbackAdapter(this, 2);
        // Id 1 reaches onPositionClick and id 2 reaches onIndexed; both go through the same
        // view-model field.
        mPreviewClickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // Forces the first full pass; the field initializer had set every bit, and invalidateAll
        // replaces that with 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR'd: 0x200 is inside every mask executeBindings tests, so
                // this one bit reruns every section, including the one-time listener, drawable and
                // text setup, and any earlier bits add nothing.
                mDirtyFlags = 0x200L;
        }
        // The included info box is invalidated too, so its own bindings are redone in the same
        // cycle.
        includedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a change not yet bound means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings flushes it.
        if (includedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 176 is the variable id for viewModel, the only variable this layout accepts; any other
        // id returns false so the caller knows the variable doesn't belong here.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is in every mask except the one that guards one-time setup, so a new view model
     * re-reads and re-registers all its values without reattaching listeners. Passing null makes
     * every read yield null or false.
     */
    public void setViewModel(@Nullable dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id 176 so observers of this binding hear that the view model changed.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the info box's LiveData observers follow the same lifecycle as
        // this binding's.
        includedView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit: 0 recipient name 0x1, 1 canConfirm 0x2, 2 info box 0x4, 3 alias LiveData
        // 0x8, 4 delivery method 0x10, 5 profile id LiveData 0x20, 6 total amount 0x40, 7 confirm
        // status 0x80. The slots must match the updateLiveDataRegistration calls; an unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewInfoBox((dk.lorbelio.p2p.databinding.DrawableTextBinding) object, fieldId);
            case 3 :
                return onChangeViewModelReceiver((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelGift((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.gifts.DeliveryOption>) object, fieldId);
            case 5 :
                return onChangeViewModelMessage((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelAmount((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.math.BigDecimal>) object, fieldId);
            case 7 :
                return onChangeViewModelDetails((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmAction>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only BR._all, a whole-value change, marks the bit; any other field id returns false, so
        // no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects mask 0x302, which re-reads canConfirm and sets the info box root's
     * visibility.
     */
    private boolean onChangeViewModelFlag(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewInfoBox(dk.lorbelio.p2p.databinding.DrawableTextBinding ViewInfoBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is registered with the LiveData from getRecipientAlias, so bit 0x8 drives titleText
     * (mask 0x308) and the placeholder image (mask 0x329).
     */
    private boolean onChangeViewModelReceiver(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelReceiver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects mask 0x310, which re-reads the delivery option and updates secondaryGroup
     * and amountText.
     */
    private boolean onChangeViewModelGift(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.gifts.DeliveryOption> ViewModelGift, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is registered with the LiveData from getRecipientProfileId; bit 0x20 only feeds the
     * placeholder image through mask 0x329.
     */
    private boolean onChangeViewModelMessage(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 selects mask 0x340, which reformats the total amount into subtitleText.
     */
    private boolean onChangeViewModelAmount(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.math.BigDecimal> ViewModelAmount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 selects mask 0x380, which re-reads the confirm status for primaryGroup and
     * loadingView.
     */
    private boolean onChangeViewModelDetails(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmAction> ViewModelDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving while this pass runs sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one view model for the whole pass even if setViewModel runs
        // meanwhile.
        GiftsConfirmViewModel viewModel = this.viewModel;
        String viewModelTitleValue;
        String viewModelMessageValue;
        String viewModelReceiverValue;
        boolean viewModelTitleValueIsString;
        DeliveryOption viewModelGiftValue;
        boolean giftIsImmediate;
        boolean giftIsUnspecified;
        boolean giftIsMoneyGift;
        boolean giftIsMarketplaceProduct;
        boolean detailsIsCancelGift;
        boolean detailsIsConfirmGift;
        Boolean viewModelCanConfirmValue;
        String formattedAmount;

        // 0x3fb covers every bit that leads to a view-model read; without one, the defaults below
        // apply and only the included binding runs.
        if ((dirtyFlags & 0x3fbL) != 0) {
            // 0x329 is 0x200, 0x100, 0x20, 0x8 and 0x1: a change to any of the three recipient
            // values re-reads all three, because loadPlaceholderImage takes all three.
            if ((dirtyFlags & 0x329L) != 0) {
                NonNullLiveData<String> viewModelTitle;
                NonNullLiveData<String> viewModelMessage;
                NonNullLiveData<String> viewModelReceiver;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getRecipientName();
                    // read viewModel.message
                    viewModelMessage = viewModel.getRecipientAlias();
                    // read viewModel.receiver
                    viewModelReceiver = viewModel.getRecipientProfileId();
                } else {
                    viewModelTitle = null;
                    viewModelReceiver = null;
                    viewModelMessage = null;
                }
                // Each call replaces the observer held in that slot, and a null clears it; slot 3
                // gets the alias LiveData and slot 5 the profile id LiveData, matching
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelTitle);
                updateLiveDataRegistration(3, viewModelMessage);
                updateLiveDataRegistration(5, viewModelReceiver);
                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleValue = null;
                }
                if (viewModelMessage != null) {
                    viewModelMessageValue = viewModelMessage.getValue();
                } else {
                    viewModelMessageValue = null;
                }
                viewModelReceiverValue = viewModelReceiver != null ? viewModelReceiver.getValue() : null;
                long titleDirtyFlags = dirtyFlags & 0x301L;
                if (titleDirtyFlags != 0) {
                    // instanceof is false for null, so a null name takes the 0x400 branch and is
                    // bound as null, while any String sets 0x800 and is truncated below.
                    viewModelTitleValueIsString = viewModelTitleValue instanceof String;
                    // mark which branch of the title expression has to be evaluated
                    if (viewModelTitleValueIsString) {
                        // The branch bits 0x400 and 0x800 are set only on the local copy and never
                        // stored in mDirtyFlags.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                } else {
                    viewModelTitleValueIsString = false;
                }
            } else {
                viewModelTitleValue = null;
                viewModelMessageValue = null;
                viewModelReceiverValue = null;
                viewModelTitleValueIsString = false;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                NonNullLiveData<Boolean> viewModelCanConfirm;
                if (viewModel != null) {
                    // read viewModel.canConfirm
                    viewModelCanConfirm = viewModel.getCanConfirm();
                } else {
                    viewModelCanConfirm = null;
                }
                // Registering slot 1 lets a later canConfirm change set bit 0x2 through
                // onFieldChange.
                updateLiveDataRegistration(1, viewModelCanConfirm);
                if (viewModelCanConfirm != null) {
                    viewModelCanConfirmValue = viewModelCanConfirm.getValue();
                } else {
                    viewModelCanConfirmValue = null;
                }
            } else {
                viewModelCanConfirmValue = null;
            }
            long giftDirtyFlags = dirtyFlags & 0x310L;
            if (giftDirtyFlags != 0) {
                LiveData<DeliveryOption> viewModelGift;
                if (viewModel != null) {
                    // read viewModel.gift
                    viewModelGift = viewModel.getDeliveryMethod();
                } else {
                    viewModelGift = null;
                }
                updateLiveDataRegistration(4, viewModelGift);
                if (viewModelGift != null) {
                    viewModelGiftValue = viewModelGift.getValue();
                } else {
                    viewModelGiftValue = null;
                }
                // With a null value all three instanceof tests are false, so 0x1000 is set, the
                // ScheduledDelivery test fails and both secondaryGroup and amountText get false.
                giftIsImmediate = viewModelGiftValue instanceof DeliveryOption.ImmediateDelivery;
                giftIsUnspecified = viewModelGiftValue instanceof DeliveryOption.UnspecifiedDelivery;
                // Only a non-immediate option needs the ScheduledDelivery test, which is marked
                // by 0x1000. 0x2000 means the result is already known to be true.
                if (giftIsImmediate) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                viewModelGiftValue = null;
                giftIsImmediate = false;
                giftIsUnspecified = false;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                NonNullLiveData<BigDecimal> viewModelAmount;
                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.getTotalAmount();
                } else {
                    viewModelAmount = null;
                }
                updateLiveDataRegistration(6, viewModelAmount);
                BigDecimal viewModelAmountValue;
                if (viewModelAmount != null) {
                    viewModelAmountValue = viewModelAmount.getValue();
                } else {
                    viewModelAmountValue = null;
                }
                // abs turns a negative total such as -125.50 into 125.50 before formatting; a null
                // total passes null to formatAmount.
                String amountText = DateAmountFormatter.formatAmount(viewModelAmountValue != null ? viewModelAmountValue.abs() : null);
                // The region configuration adds the currency to text that has already been
                // formatted.
                formattedAmount = RegionConfig.getInstance().formatCurrency(amountText);
            } else {
                formattedAmount = null;
            }
            // getGiftsConfirmData is a plain getter with no slot, so it is re-read only on 0x100
            // or 0x200; a later change to the gift type shows only after a new view model or
            // invalidateAll.
            if ((dirtyFlags & 0x300L) != 0) {
                GiftsConfirmData confirmData;
                if (viewModel != null) {
                    // read viewModel.confirmData
                    confirmData = viewModel.getGiftsConfirmData();
                } else {
                    confirmData = null;
                }
                GiftType giftType;
                if (confirmData != null) {
                    giftType = confirmData.getGiftType();
                } else {
                    giftType = null;
                }
                // A null confirmData or gift type leaves both flags false.
                giftIsMoneyGift = giftType == GiftType.MoneyGift;
                giftIsMarketplaceProduct = giftType == GiftType.MarketplaceProduct;
            } else {
                giftIsMoneyGift = false;
                giftIsMarketplaceProduct = false;
            }
            if ((dirtyFlags & 0x380L) != 0) {
                NonNullLiveData<GiftConfirmAction> viewModelDetails;
                if (viewModel != null) {
                    // read viewModel.details
                    viewModelDetails = viewModel.getConfirmStatus();
                } else {
                    viewModelDetails = null;
                }
                updateLiveDataRegistration(7, viewModelDetails);
                GiftConfirmAction viewModelDetailsValue;
                if (viewModelDetails != null) {
                    viewModelDetailsValue = viewModelDetails.getValue();
                } else {
                    viewModelDetailsValue = null;
                }
                // A null status, or a status of neither subtype, leaves both primaryGroup and
                // loadingView with false.
                detailsIsCancelGift = viewModelDetailsValue instanceof GiftConfirmAction.CancelGift;
                detailsIsConfirmGift = viewModelDetailsValue instanceof GiftConfirmAction.ConfirmGift;
            } else {
                detailsIsConfirmGift = false;
                detailsIsCancelGift = false;
            }
        } else {
            // Every later mask is then zero, so none of these defaults reaches a view.
            detailsIsConfirmGift = false;
            giftIsMoneyGift = false;
            giftIsMarketplaceProduct = false;
            viewModelTitleValue = null;
            viewModelGiftValue = null;
            viewModelMessageValue = null;
            viewModelReceiverValue = null;
            viewModelCanConfirmValue = null;
            formattedAmount = null;
            detailsIsCancelGift = false;
            giftIsImmediate = false;
            giftIsUnspecified = false;
            viewModelTitleValueIsString = false;
        }
        String viewModelTitleTruncated;
        if ((dirtyFlags & 0x800L) != 0) {
            // Passes the recipient name with a limit of 30 to StringKt.truncate; this runs only
            // when the name is a String.
            viewModelTitleTruncated = StringKt.truncate(viewModelTitleValue, 30);
        } else {
            viewModelTitleTruncated = null;
        }
        // This is the ScheduledDelivery test marked at 0x1000. It yields false when the option
        // was immediate.
        boolean giftIsScheduledOrImmediate = (dirtyFlags & 0x1000L) != 0 ? viewModelGiftValue instanceof DeliveryOption.ScheduledDelivery : false;
        // For a non-String name, which here can only be null, the raw value is bound unchanged.
        long titleDirtyFlags = dirtyFlags & 0x301L;
        if (titleDirtyFlags != 0) {
            if (!viewModelTitleValueIsString) {
                viewModelTitleTruncated = viewModelTitleValue;
            }
        } else {
            viewModelTitleTruncated = null;
        }
        // Tracing the cases: Immediate sets 0x2000, skips the test and becomes true below;
        // Scheduled passes the 0x1000 test; Unspecified gives false here but true for amountText.
        long giftDirtyFlags = dirtyFlags & 0x310L;
        if (giftDirtyFlags != 0) {
            // An immediate delivery also shows the secondary group. The visible cases are
            // ImmediateDelivery or ScheduledDelivery.
            if (giftIsImmediate) {
                giftIsScheduledOrImmediate = true;
            }
        } else {
            giftIsScheduledOrImmediate = false;
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {
            // Set up only on 0x200; the listeners call back into this binding, which reads the
            // current viewModel at tap time, so a new view model needs no reattachment.
            this.confirmButton.setOnClickListener(mPreviewClickListener);
            dk.lorbelio.p2p.feature.component.RoundedDrawableButton viewConfirmButton = this.confirmButton;
            viewConfirmButton.setDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(viewConfirmButton.getContext(), dk.lorbelio.mobilepay.R.drawable.ic_preview));
            dk.lorbelio.p2p.feature.component.RoundedDrawableButton viewConfirmButton1 = this.confirmButton;
            viewConfirmButton1.setText(viewConfirmButton1.getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_preview_gift));
            this.slider.setSliderListener(mSliderListener);
            dk.lorbelio.p2p.feature.component.slider.Slider viewSlider = this.slider;
            BindingAdapters2.setSliderText(viewSlider, viewSlider.getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_confirmation_slider_text));
            // Sets the icon on the included info box binding, loaded with the root view's context.
            this.includedView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_info_dark_24dp));
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Marketplace products show giftCard, while money gifts show logoImage and feeText.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.giftCard, giftIsMarketplaceProduct);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.logoImage, giftIsMoneyGift);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.feeText, giftIsMoneyGift);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // CancelGift shows primaryGroup, while ConfirmGift shows loadingView.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.primaryGroup, detailsIsCancelGift);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, detailsIsConfirmGift);
        }
        if (giftDirtyFlags != 0) {
            // Visible for ImmediateDelivery or ScheduledDelivery; amountText is visible only for
            // UnspecifiedDelivery.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.secondaryGroup, giftIsScheduledOrImmediate);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.amountText, giftIsUnspecified);
        }
        if ((dirtyFlags & 0x329L) != 0) {
            // Arguments in order: null, profile id, alias, then recipient name, all read in the
            // 0x329 block.
            BindingAdapters.loadPlaceholderImage(this.imageView, null, viewModelReceiverValue, viewModelMessageValue, viewModelTitleValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // titleText shows the value read from getRecipientAlias.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMessageValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, formattedAmount);
        }
        if (titleDirtyFlags != 0) {
            // totalText shows the recipient name, cut by truncate when it is a String.
            BindingAdapters.setTextFromAny(this.totalText, viewModelTitleTruncated);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // The Boolean is null when there is no view model.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.includedView.getRoot(), viewModelCanConfirmValue);
        }
        // Flushes the included info box binding in the same pass, after this binding's own views.
        executeBindingsOn(includedView);
    }
    // callback impls
    @Override
    public final void onIndexed(int position) {
        // localize variables for thread safety
        // viewModel
        dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Triggered by the slider adapter built with id 2; the position is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Without a view model the slider event is dropped.
            viewModel.onConfirm();
        }
    }
    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        dk.lorbelio.p2p.feature.gifts.confirm.GiftsConfirmViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reached from the confirm button, which shows the preview icon and the gifts_preview_gift
        // text; the position and view are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The confirm button tap ends here, in emitOrderId, only while a view model is set.
            viewModel.emitOrderId();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
