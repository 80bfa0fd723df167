/*
 * Fills a request-confirmation screen from a payment and a view model: payment fields go into the
 * avatar, amount, message, name and alias views, and the view model gives a loading LiveData, a
 * result-state LiveData and the slider's accept action. executeBindings works in stages: the low
 * five bits of mDirtyFlags say which input changed, and each stage adds higher bits that record
 * the branch it took; later stages test those bits to decide whether to read more data. The card
 * and the group show only when nothing is loading and no result state exists, and the result state
 * is observed only while not loading.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.lifecycle.LiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter;
import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pReceiptMainframe;
import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.RequestConfirmViewModel;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.extensions.StringKt;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.model.PaymentWithDetails;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;

public class RequestConfirmBinding extends FragmentP2pRequestConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression go to indices 11 to 15, after the tagged slots 0
        // to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_layout, 11);
        sViewsWithIds.put(R.id.sv_printer, 12);
        sViewsWithIds.put(R.id.rp_receipt, 13);
        sViewsWithIds.put(R.id.iv_arrow, 14);
        sViewsWithIds.put(R.id.wPaymentSource, 15);
    }

    // listeners
    private RequestConfirmBindingImplRequestConfirmSliderHandler sliderListener;

    // bit 0: request state, bit 1: loading state, bit 2: payment, bit 3: view model, bit 4: invalidate all;
    // higher bits record which conditional branches are taken
    private long mDirtyFlags = -1L;

    public RequestConfirmBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RequestConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: id 0 for the result state and id 1 for loading.
        // The arguments follow the parent's parameter order, not index order.
        super(bindingComponent, root, 2,
            (CardView) bindings[6],
            (Group) bindings[10],
            (ImageView) bindings[14],
            (ImageView) bindings[7],
            (View) bindings[11],
            (RoundedImageView) bindings[3],
            (ReceiptPrinter) bindings[13],
            (Slider) bindings[9],
            (ScrollView) bindings[12],
            (TextView) bindings[2],
            (EmojiAppCompatTextView) bindings[8],
            (TextView) bindings[4],
            (TextView) bindings[5],
            (CoordinatorLayout) bindings[0],
            (FrameLayout) bindings[15],
            (ConstraintLayout) bindings[1]
        );

        // initialize components
        this.cardView.setTag(null);
        this.group.setTag(null);
        this.secondImage.setTag(null);
        this.avatarImage.setTag(null);
        this.slider.setTag(null);
        this.titleText.setTag(null);
        this.emojiText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.constraintLayout.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 (0x10) is part of every mask tested in executeBindings (0x14, 0x18, 0x1a,
            // 0x1b, 0x1f), so a full invalidate refreshes every view.
            mDirtyFlags = 16;
        }
        this.requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // The ids match the updateLiveDataRegistration calls in executeBindings: 0 is the
                // result state and 1 the loading flag.
                return onChangeRequestState((androidx.lifecycle.MutableLiveData<P2pReceiptMainframe>) object, fieldId);
            case 1:
                return onChangeProgressVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRequestState(androidx.lifecycle.MutableLiveData<P2pReceiptMainframe> ViewModelViewRequestState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        };
        return false;
    }

    private boolean onChangeProgressVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelViewProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        };
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 137: payment variable id, 176: view model variable id
        if (137 == variableId) {
            this.setPayment((PaymentWithDetails) variable);
        }
        else if (176 == variableId) {
            this.setViewModel((RequestConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 (0x4) is only in masks 0x14 and 0x1f, so a new payment updates the payment views and
     * the card but not the slider, the divider or the group.
     */
    public void setPayment(PaymentWithDetails Payment) {
        this.paymentWithDetails = Payment;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    /**
     * Bit 3 (0x8) reruns every view model stage and, through mask 0x18, rebuilds the slider
     * listener.
     */
    public void setViewModel(RequestConfirmViewModel ViewModel) {
        this.requestConfirmViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Branch bits added below: 0x20/0x40 for result state present/missing, 0x80/0x100 for
        // loading/not loading, 0x200/0x400 for pay name null/non-null, 0x800/0x1000 for message
        // empty/non-empty.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PaymentWithDetails payment = paymentWithDetails;
        final RequestConfirmViewModel viewModel = requestConfirmViewModel;

        // 0x14 means the payment changed or everything was invalidated; otherwise every payment
        // local is set to null and the payment views are left as they are.
        long paymentDirty = dirtyFlags & 0x14L;
        boolean messageOrImageVisible = true;
        String paymentGetDetailsImgId;
        String paymentGetPayName;
        boolean payNameNotNull;
        boolean detailsImageVisible;
        String amountWithCurrency;
        String paymentGetProfileId;
        String paymentGetContactImageURI;
        String paymentGetAlias;
        String formattedAlias;
        String paymentGetMessage;
        if (paymentDirty != 0L) {
            BigDecimal paymentGetAmount;
            // A null payment gives null for every field, and the formatters and adapters below
            // receive those nulls.
            if (payment != null) {
                paymentGetDetailsImgId = payment.getDetailsImgId();
                paymentGetAmount = payment.getAmount();
                paymentGetProfileId = payment.getProfileId();
                paymentGetContactImageURI = payment.getContactImageURI();
                paymentGetAlias = payment.getAlias();
                paymentGetMessage = payment.getMessage();
                paymentGetPayName = payment.getPayName();
            } else {
                paymentGetPayName = null;
                paymentGetDetailsImgId = null;
                paymentGetAmount = null;
                paymentGetProfileId = null;
                paymentGetContactImageURI = null;
                paymentGetAlias = null;
                paymentGetMessage = null;
            }
            boolean detailsImgIdEmpty = TextUtils.isEmpty(paymentGetDetailsImgId);
            formattedAlias = PhoneNumberHelper.formatForDisplay(paymentGetAlias);
            payNameNotNull = paymentGetPayName != null;
            if (paymentDirty != 0L) {
                if (payNameNotNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Example: an amount of -125.50 is formatted as 125.50, so a negative amount is shown
            // by its size; the region's currency symbol is added last.
            BigDecimal paymentGetAmountAbs = paymentGetAmount != null ? paymentGetAmount.abs() : null;
            detailsImageVisible = !detailsImgIdEmpty;
            String formattedAmount = DateAmountFormatter.formatAmount(paymentGetAmountAbs);
            amountWithCurrency = RegionConfig.getInstance().formatWithSymbol(formattedAmount);
        } else {
            payNameNotNull = false;
            amountWithCurrency = null;
            detailsImageVisible = false;
            paymentGetProfileId = null;
            paymentGetPayName = null;
            paymentGetDetailsImgId = null;
            paymentGetMessage = null;
            paymentGetContactImageURI = null;
            paymentGetAlias = null;
            formattedAlias = null;
        }

        long viewModelDirty = dirtyFlags & 0x1fL;
        RequestConfirmBindingImplRequestConfirmSliderHandler ViewModelOnSliderUpdated;
        Boolean viewModelProgressVisibleGetValue;
        boolean notLoading;
        if (viewModelDirty != 0L) {
            // The listener is rebuilt only when the view model changed or on a full invalidate; a
            // change in loading or result state leaves the slider alone.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                RequestConfirmBindingImplRequestConfirmSliderHandler handler = this.sliderListener;
                if (handler == null) {
                    handler = new RequestConfirmBindingImplRequestConfirmSliderHandler();
                    this.sliderListener = handler;
                }
                // withViewModel returns null only for a null view model, which the check above
                // already excludes.
                ViewModelOnSliderUpdated = handler.withViewModel(viewModel);
            } else {
                ViewModelOnSliderUpdated = null;
            }
            LiveData<Boolean> ViewModelProgressVisible;
            if (viewModel != null) {
                ViewModelProgressVisible = viewModel.getLoading();
            } else {
                ViewModelProgressVisible = null;
            }
            // Registering as field 1 makes later loading changes reach onChangeProgressVisible,
            // which sets bit 1.
            updateLiveDataRegistration(1, ViewModelProgressVisible);
            if (ViewModelProgressVisible != null) {
                viewModelProgressVisibleGetValue = ViewModelProgressVisible.getValue();
            } else {
                viewModelProgressVisibleGetValue = null;
            }
            // A null value unboxes to false, so a missing view model or an unset loading flag
            // counts as not loading and takes 0x100.
            notLoading = !ViewDataBinding.safeUnbox(viewModelProgressVisibleGetValue);
            if (viewModelDirty != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            ViewModelOnSliderUpdated = null;
            viewModelProgressVisibleGetValue = null;
            notLoading = false;
        }

        // The truncated name is computed only when a pay name exists (0x400); the null case is
        // handled further down.
        String displayName = (0x400L & dirtyFlags) != 0L ? StringKt.truncate(paymentGetPayName, 30) : null;
        boolean cardViewVisible;
        boolean requestStateMissing;
        // The result state is read and observed only while not loading; during loading it is not
        // touched, and the loading state alone hides the card and the group.
        if ((dirtyFlags & 0x100L) != 0L) {
            LiveData<P2pReceiptMainframe> viewModelViewRequestState;
            if (viewModel != null) {
                viewModelViewRequestState = viewModel.getResultState();
            } else {
                viewModelViewRequestState = null;
            }
            cardViewVisible = false;
            updateLiveDataRegistration(0, viewModelViewRequestState);
            // Missing means no LiveData or a null value; any non-null result state hides the card
            // and the group.
            if ((viewModelViewRequestState != null ? viewModelViewRequestState.getValue() : null) == null) {
                requestStateMissing = true;
            } else {
                requestStateMissing = false;
            }
        } else {
            cardViewVisible = false;
            requestStateMissing = false;
        }

        long stateDirty = dirtyFlags & 0x1fL;
        if (stateDirty != 0L) {
            // While loading, the state counts as present, so the card and the group stay hidden
            // whatever the result state is.
            if (!notLoading) {
                requestStateMissing = false;
            }
            if (stateDirty != 0L) {
                if (requestStateMissing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        } else {
            requestStateMissing = false;
        }

        // For a null pay name no truncated value was computed, so the subtitle gets the null name
        // itself.
        if ((dirtyFlags & 0x14L) != 0L) {
            if (!payNameNotNull) {
                displayName = paymentGetPayName;
            }
        } else {
            displayName = null;
        }

        // 0x40 means not loading and no result state; only then does the message decide whether
        // the card shows.
        long messageDirty = dirtyFlags & 0x40L;
        boolean messageNotEmpty;
        if (messageDirty != 0L) {
            if (payment != null) {
                // The message is read again from the payment because the payment stage is skipped
                // when only the loading or result state changed, which leaves the local null.
                paymentGetMessage = payment.getMessage();
            }
            messageNotEmpty = !TextUtils.isEmpty(paymentGetMessage);
            if (messageDirty != 0L) {
                if (messageNotEmpty) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            messageNotEmpty = false;
        }

        if ((dirtyFlags & 0x800L) != 0L) {
            // With an empty message the card can still show for a details image; the id is read
            // again for the same reason as the message.
            detailsImageVisible = !TextUtils.isEmpty(payment != null ? payment.getDetailsImgId() : paymentGetDetailsImgId);
        }

        // Example: not loading, no result state and a message of "Thanks" gives true; an empty
        // message with a details image id gives true; both empty gives false.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (!messageNotEmpty) {
                messageOrImageVisible = detailsImageVisible;
            }
        } else {
            messageOrImageVisible = false;
        }

        long cardDirty = dirtyFlags & 0x1fL;
        // cardViewVisible starts false and takes the message-or-image value only when the state is
        // missing, so loading or a present result state hides the card.
        if (cardDirty != 0L && requestStateMissing) {
            cardViewVisible = messageOrImageVisible;
        }
        if (cardDirty != 0L) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.cardView, cardViewVisible);
        }
        if ((0x1bL & dirtyFlags) != 0L) {
            // The group shows in exactly the case where the card is considered: not loading and no
            // result state.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.group, requestStateMissing);
        }
        if ((0x14L & dirtyFlags) != 0L) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.secondImage, detailsImageVisible);
            BindingAdapters.loadPlaceholderImage(this.avatarImage, paymentGetContactImageURI, paymentGetProfileId, paymentGetAlias, paymentGetPayName);
            TextViewBindingAdapter.setText(this.titleText, amountWithCurrency);
            TextViewBindingAdapter.setText(this.emojiText, paymentGetMessage);
            BindingAdapters.setTextFromAny(this.subtitleText, displayName);
            TextViewBindingAdapter.setText(this.amountText, formattedAlias);
        }
        if ((0x1aL & dirtyFlags) != 0L) {
            // The divider gets the raw loading Boolean, which can be null, not its negation.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.divider, viewModelProgressVisibleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // A null view model sets a null listener on the slider.
            this.slider.setSliderListener(ViewModelOnSliderUpdated);
        }
    }
    /**
     * Connects the slider callback to the view model: withViewModel stores the target and
     * onSliderUpdated calls acceptRequest on it. One instance is reused across binds, so only the
     * latest view model receives the call.
     */
    public static class RequestConfirmBindingImplRequestConfirmSliderHandler implements SliderChangeListener{
        private RequestConfirmViewModel value;
        public RequestConfirmBindingImplRequestConfirmSliderHandler withViewModel(RequestConfirmViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onSliderUpdated(){
            this.value.acceptRequest();
        }
    }
}
