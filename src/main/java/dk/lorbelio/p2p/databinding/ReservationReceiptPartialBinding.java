/*
 * Binds a receipt view model onto a partial-reservation receipt layout that holds two included
 * child bindings, receiptHeader and headerView. setModel sets dirty bit 32, changes reported
 * through onFieldChange set bits 2 (description), 4 (payment details) and 16 (partial capture),
 * and invalidateAll() sets 64. executeBindings() reads each LiveData whose bit, or bit 32 or 64,
 * is set, registers it for later change events, and writes the values to its own views and the
 * children. It then runs the children's pending bindings. The header's two actions report back
 * through onPositionClick(), which calls showDetails() or hideDetails() on the current model.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.ReceiptViewModel;
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.util.Date;

/**
 * Implements the position callback so both header listeners share one dispatch method keyed by
 * position.
 */
public class ReservationReceiptPartialBinding extends ViewPosPartialReservationReceiptBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Position 2, attached as the header's secondary action; leads to hideDetails().
     */
    private final View.OnClickListener decreaseListener;
    /**
     * Position 1, attached as the header's primary action; leads to showDetails().
     */
    private final View.OnClickListener increaseListener;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with just the
     * full-rebind bit 64.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Root
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // 13 is the bindings array size; the container at slot 1 holds the include stored at slot
        // 8, and the container at slot 7 holds the include at slot 9.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{
            "view_pos_partial_reservation_receipt_header"
        }, new int[]{ 8 }, new int[]{ R.layout.view_pos_partial_reservation_receipt_header });
        sIncludes.setIncludes(7, new String[]{
            "view_pos_receipt_transaction_details"
        }, new int[]{ 9 }, new int[]{ R.layout.view_pos_receipt_transaction_details });
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 10 to 12.
        sViewsWithIds.put(R.id.spacer, 10);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 11);
        sViewsWithIds.put(R.id.iv_dashed_line, 12);
    }

    public ReservationReceiptPartialBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReservationReceiptPartialBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 5 is the count of local observable slots, matching cases 0 to 4 in onFieldChange().
        super(bindingComponent, root, 5, (ImageView) bindings[12], (TwoActionBinding) bindings[9],
            (CardAvatarBinding) bindings[8], (Space) bindings[10], (TextView) bindings[5],
            (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[4], (View) bindings[11],
            (View) bindings[2], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[1]);

        // Registers the included binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.headerView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.receiptHeader);
        this.amountView.setTag(null);
        this.dateView.setTag(null);
        this.merchantView.setTag(null);
        this.statusView.setTag(null);
        this.bottomDivider.setTag(null);
        this.containerLayout.setTag(null);
        this.detailsContainer.setTag(null);
        setRootTag(root);
        this.decreaseListener = new PositionClickListener(this, 2);
        this.increaseListener = new PositionClickListener(this, 1);
        // Marks everything dirty so the first executeBindings() pass binds every view.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the whole object, sets a bit; other ids return false and cause
     * no rebind.
     */
    private boolean onChangeHeaderModel(TwoActionBinding headerModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8 for slot 3 under the same rule as onChangeHeaderModel.
     */
    private boolean onChangeTransactionModel(CardAvatarBinding transactionModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * A LiveData value change arrives as fieldId 0; bit 4 reruns the payment block through masks
     * 100 and 118.
     */
    private boolean onChangePaymentModel(MutableLiveData<PaymentDetails> paymentModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 reaches the partial-capture block through masks 112 and 118.
     */
    private boolean onChangeFlagData(MutableLiveData<Boolean> flagData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 reaches the description block through masks 98 and 118.
     */
    private boolean onChangeTextData(MutableLiveData<String> textData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children count as pending too, since executeBindings() runs their bindings at its
        // end.
        if(this.receiptHeader.hasPendingBindings()) {
            return true;
        }
        if(this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 64 is in every mask executeBindings() checks, so it covers all
            // partial bits.
            this.mDirtyFlags = 64L;
        }
        // The children are invalidated as well, so their views are rebound in the same pass.
        this.receiptHeader.invalidateAll();
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings(). Slots 1, 2 and 4
        // must stay in step with those calls.
        switch(localFieldId) {
            case 0:
                return onChangeHeaderModel((TwoActionBinding) object, fieldId);
            case 1:
                return onChangeTextData((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangePaymentModel((MutableLiveData<PaymentDetails>) object, fieldId);
            case 3:
                return onChangeTransactionModel((CardAvatarBinding) object, fieldId);
            case 4:
                return onChangeFlagData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, which they need for their own LiveData observation.
        this.receiptHeader.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 176 is also the id setModel announces through notifyPropertyChanged.
        if (176 == variableId) {
            setModel((ReceiptViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        boolean modelNonNull = false;
        // Position 1 comes from increaseListener and position 2 from decreaseListener; any other
        // position does nothing.
        switch(position) {
            case 1:
                // The model is read at click time, so a null model turns the click into a no-op.
                final ReceiptViewModel mModel = this.mModel;
                modelNonNull = mModel != null;
                if(modelNonNull) {
                    mModel.showDetails();
                }
                break;
            case 2:
                final ReceiptViewModel model1 = this.mModel;
                modelNonNull = model1 != null;
                if(modelNonNull) {
                    model1.hideDetails();
                }
                break;
        }
    }

    @Override
    public void setModel(@Nullable ReceiptViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 32 reaches every model-dependent block in executeBindings(), because 98, 100 and 112 all
            // include it.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so every block in this pass uses the same model.
        final ReceiptViewModel mModel = this.mModel;
        boolean footerExpanded = false;
        String description = null;
        String status = null;
        String merchantName = null;
        String paymentIdText = null;
        String formattedDate = null;
        String orderIdText = null;
        boolean notPartialCapture = false;
        // 118 = 64 + 32 + 16 + 4 + 2, the union of the three inner masks, so this guard skips all
        // LiveData work when none of them apply.
        if ((dirtyFlags & 118L) != 0) {
            if ((dirtyFlags & 98L) != 0) {
                LiveData<String> descriptionData = null;
                if (mModel != null) {
                    descriptionData = mModel.getDescription();
                }
                // Registering null releases whatever slot 1 observed before, so a replaced or
                // cleared model stops dirtying this binding.
                updateLiveDataRegistration(1, descriptionData);
                if (descriptionData != null) {
                    // getValue() can be null before a value is set; description then stays null.
                    description = descriptionData.getValue();
                }
            }

            if ((dirtyFlags & 100L) != 0) {
                LiveData<PaymentDetails> paymentModel = null;
                if (mModel != null) {
                    paymentModel = mModel.getReceiptData();
                }
                updateLiveDataRegistration(2, paymentModel);
                PaymentDetails paymentDetails = null;
                if (paymentModel != null) {
                    paymentDetails = paymentModel.getValue();
                }

                String orderId = null;
                String paymentId = null;
                Date date = null;
                // With null details every field stays null, but the strings below are still built,
                // with null arguments.
                if (paymentDetails != null) {
                    status = paymentDetails.getStatusText();
                    orderId = paymentDetails.getOrderId();
                    paymentId = paymentDetails.getPaymentId();
                    date = paymentDetails.getDate();
                    merchantName = paymentDetails.getMerchantName();
                }
                orderIdText = getRoot().getResources().getString(R.string.receipt_success_order_id, orderId);
                paymentIdText = getRoot().getResources().getString(R.string.receipt_success_payment_id, paymentId);
                // Joins the date and time parts with a middle dot.
                formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(date, "\u00b7");
            }

            if((dirtyFlags & 112L) != 0) {
                final LiveData<Boolean> partialLive = mModel != null ? mModel.getPartialCapture() : null;
                updateLiveDataRegistration(4, partialLive);

                final Boolean isPartialCapture = partialLive != null ? partialLive.getValue() : null;

                // safeUnbox turns a null Boolean into false, so null or false gives
                // notPartialCapture true and an expanded header, and true gives false for both.
                notPartialCapture = !ViewDataBinding.safeUnbox(isPartialCapture);
                footerExpanded = ViewDataBinding.safeUnbox(notPartialCapture);
            }
        }


        // The listeners are fixed objects, so only a full rebind attaches them.
        if ((dirtyFlags & 64) != 0) {
            this.headerView.setPrimaryClickListener(this.increaseListener);
            this.headerView.setSecondaryClickListener(this.decreaseListener);
        }

        // Bit 32 or 64 alone also reaches here, so a new model rewrites these texts even before
        // its LiveData changes.
        if ((dirtyFlags & 100) != 0) {
            this.headerView.setTitle(orderIdText);
            this.headerView.setDescription(paymentIdText);
            TextViewBindingAdapter.setText(this.dateView, merchantName);
            TextViewBindingAdapter.setText(this.merchantView, formattedDate);
            TextViewBindingAdapter.setText(this.statusView, status);
        }

        if((dirtyFlags & 112) != 0) {
            // footerExpanded and notPartialCapture always hold the same value here, one for the
            // child and one for the background adapter.
            this.receiptHeader.setExpanded(footerExpanded);
            BindingAdapters.setReceiptBackground(this.bottomDivider, notPartialCapture);
        }

        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.amountView, description);
        }

        // Runs after this binding's own writes, so the children apply the values set on them in
        // this pass.
        executeBindingsOn(this.receiptHeader);
        executeBindingsOn(this.headerView);
    }
}
