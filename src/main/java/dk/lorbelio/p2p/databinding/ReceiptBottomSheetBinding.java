/*
 * Fills a receipt sheet from three inputs: a P2pReceiptMainframe model, a loading LiveData and a
 * click listener. Part of that data is forwarded to an included detail binding. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings snapshots the
 * bits and derives display values from the model: a formatted amount, a date string, visibility
 * flags and a length-limited name. It writes only into views whose bits are set. The included
 * binding is kept in lockstep: it is invalidated, given the lifecycle owner, checked for pending
 * work and executed at the end of each pass of this binding.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm.P2pReceiptMainframe;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.extensions.StringKt;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.helper.TransactionRules;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

@SuppressWarnings("unchecked")
public class ReceiptBottomSheetBinding extends RequestConfirmReceiptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        // Fourteen binding slots in total; the root at slot 0 includes one layout, whose binding
        // lands in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
                new String[]{"view_receipt_bottom_with_transaction_details"},
                new int[]{9},
                new int[]{dk.lorbelio.mobilepay.R.layout.view_receipt_bottom_with_transaction_details});
        // These ids only expose views as fields in slots 10 to 13; nothing is bound to them.
        sViewIds = new SparseIntArray();
        sViewIds.put(dk.lorbelio.mobilepay.R.id.receipt_top, 10);
        sViewIds.put(dk.lorbelio.mobilepay.R.id.view, 11);
        sViewIds.put(dk.lorbelio.mobilepay.R.id.tv_title, 12);
        sViewIds.put(dk.lorbelio.mobilepay.R.id.wProfileInfo, 13);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final dk.lorbelio.p2p.databinding.ReceiptDetailBinding includedLayout;
    /**
     * Bits: 0x1 status LiveData, 0x2 model, 0x4 click listener, 0x8 full refresh. 0x10 and 0x20
     * are branch bits added only to the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;

    public ReceiptBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewIds));
    }

    /**
     * Field id 0 means the LiveData's value as a whole changed. Setting 0x1 and returning true
     * makes the base class schedule a rebind, so the new value reaches setFavorite.
     */
    private boolean onChangeStatusLiveData(MutableLiveData<Boolean> StatusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because it is only executed from this
        // binding's executeBindings.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit. Every mask in executeBindings includes it, so every view
            // and every input of the included layout is rewritten.
            mDirtyFlags = 8;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the LiveData registered in setStatusLiveData; any other id is
                // not observed.
                return onChangeStatusLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so LiveData it observes follows this screen's
        // lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (88 == variableId) {
            setStatusLiveData((MutableLiveData<Boolean>) variable);
        } else if (135 == variableId) {
            setRequestConfirmModel((P2pReceiptMainframe) variable);
        } else if (163 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    public void setStatusLiveData(@Nullable MutableLiveData<Boolean> StatusLiveData) {
        // Registering under local field id 0 moves the observer from any previous LiveData to this
        // one, so later value changes come back through onFieldChange.
        updateLiveDataRegistration(0, StatusLiveData);
        this.loading = StatusLiveData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    public void setRequestConfirmModel(@Nullable P2pReceiptMainframe RequestConfirmModel) {
        this.viewModel = RequestConfirmModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    protected void executeBindings() {
        // This local copy shadows the field, so the 0x10/0x20 bits set below stay in it and never
        // carry over into the next pass.
        long mDirtyFlags = 0;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MutableLiveData<Boolean> statusLiveData = this.loading;
        P2pReceiptMainframe requestConfirmModel = viewModel;
        View.OnClickListener clickListener = this.clickListener;
        boolean hasDisplayName = false;
        boolean loading;
        // safeUnbox turns a missing LiveData or a null value into false, so loading defaults to
        // false.
        if ((mDirtyFlags & 0x9L) != 0) {
            loading = safeUnbox(statusLiveData != null ? statusLiveData.getValue() : null);
        } else {
            loading = false;
        }
        long modelDirtyFlags = mDirtyFlags & 0xaL;
        String comment;
        String displayName;
        String note;
        boolean amountLabelEmpty;
        boolean noteVisible;
        boolean commentVisible;
        String amountLabel;
        String avatarId;
        String photoUrl;
        String dateString;
        boolean primary;
        String attachmentUrl;
        String name;
        String status;
        String formattedAmount;
        // Mask 0xa means a new model or a full refresh. With a null model every derived string is
        // null, so every emptiness check below reports empty.
        if (modelDirtyFlags != 0) {
            BigDecimal amount;
            Date date;
            String primaryAccountId;
            String accountId;
            if (requestConfirmModel != null) {
                amountLabel = requestConfirmModel.getCardType();
                avatarId = requestConfirmModel.getContactImageUri();
                date = requestConfirmModel.getDate();
                photoUrl = requestConfirmModel.getProfileId();
                amount = requestConfirmModel.getAmount();
                comment = requestConfirmModel.getComment();
                attachmentUrl = requestConfirmModel.getImgId();
                primaryAccountId = requestConfirmModel.getDebAccountTp();
                note = requestConfirmModel.getPaymentCardMaskedNumber();
                name = requestConfirmModel.getTitle();
                status = requestConfirmModel.getPhone();
                accountId = requestConfirmModel.getDebAccount();
                displayName = requestConfirmModel.getName();
            } else {
                displayName = null;
                primaryAccountId = null;
                note = null;
                amountLabel = null;
                date = null;
                accountId = null;
                avatarId = null;
                photoUrl = null;
                amount = null;
                comment = null;
                attachmentUrl = null;
                name = null;
                status = null;
            }
            amountLabelEmpty = TextUtils.isEmpty(amountLabel);
            // date and time separated by a middle dot
            dateString = DateAmountFormatter.formatDateAndTimeSeparated(date, "\u00b7");
            boolean commentEmpty = TextUtils.isEmpty(comment);
            boolean noteEmpty = TextUtils.isEmpty(note);
            // isPrimary receives the model's debit account together with its account type.
            primary = TransactionRules.isPrimary(accountId, primaryAccountId);
            // displayName is already a String, so this is just a non-null check.
            hasDisplayName = displayName instanceof String;
            // Records which name branch applies: 0x20 for a non-null name, 0x10 otherwise.
            if (modelDirtyFlags != 0) {
                // 0x20: display name gets truncated, 0x10: used as is
                if (hasDisplayName) {
                    mDirtyFlags |= 0x20L;
                } else {
                    mDirtyFlags |= 0x10L;
                }
            }
            // The sign is dropped before formatting: an amount of -25.50 is formatted from 25.50
            // and then wrapped by the region's currency format.
            BigDecimal absoluteAmount = amount != null ? amount.abs() : null;
            commentVisible = !commentEmpty;
            noteVisible = !noteEmpty;
            String amountString = DateAmountFormatter.formatAmount(absoluteAmount);
            formattedAmount = RegionConfig.getInstance().formatCurrency(amountString);
        } else {
            noteVisible = false;
            primary = false;
            amountLabelEmpty = false;
            commentVisible = false;
            status = null;
            attachmentUrl = null;
            amountLabel = null;
            displayName = null;
            photoUrl = null;
            name = null;
            note = null;
            formattedAmount = null;
            avatarId = null;
            dateString = null;
            comment = null;
        }
        long clickDirtyFlags = mDirtyFlags & 0xcL;
        String truncatedName;
        // Only a non-null name (branch bit 0x20) is passed to truncate with a limit of 30.
        if ((mDirtyFlags & 0x20L) != 0) {
            truncatedName = StringKt.truncate(displayName, 30);
        } else {
            truncatedName = null;
        }
        long modelDirtyFlagsAfterBranch = mDirtyFlags & 0xaL;
        // If the model changed and the name is null, that null passes straight through. If the
        // model did not change, the value goes unused because the writes below share the same
        // mask.
        if (modelDirtyFlagsAfterBranch != 0) {
            if (!hasDisplayName) {
                truncatedName = displayName;
            }
        } else {
            truncatedName = null;
        }
        // All model-derived values reach the views and the included binding together. The amount
        // label's emptiness drives setExpanded, and a non-empty note shows the icon.
        if (modelDirtyFlagsAfterBranch != 0) {
            VisibilityAdapter.setVisible(this.icon, noteVisible);
            BindingAdapters.loadImageWithPlaceholder(this.avatar, attachmentUrl, dk.lorbelio.mobilepay.R.drawable.ic_attached_image_shape);
            this.includedLayout.setName(name);
            this.includedLayout.setPrimary(primary);
            this.includedLayout.setExpanded(amountLabelEmpty);
            this.includedLayout.setNote(note);
            this.includedLayout.setAmount(amountLabel);
            // The photo loader gets the untruncated display name, unlike amountText below.
            BindingAdapters.loadPlaceholderImage(this.photo, avatarId, photoUrl, status, displayName);
            TextViewBindingAdapter.setText(this.titleText, formattedAmount);
            TextViewBindingAdapter.setText(this.messageText, comment);
            VisibilityAdapter.setVisible(this.messageText, commentVisible);
            // amountText shows the possibly truncated name, not an amount.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setTextFromAny(this.amountText, truncatedName);
            TextViewBindingAdapter.setText(this.dateText, dateString);
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        // The loading state from the LiveData drives the included layout's favorite flag.
        if ((mDirtyFlags & 0x9L) != 0) {

            this.includedLayout.setFavorite(loading);
        }
        // Mask 0xc: a new click listener or a full refresh passes the listener on to the included
        // layout's action.
        if (clickDirtyFlags != 0) {

            this.includedLayout.setActionClick(clickListener);
        }
        // Runs the included binding's pending updates now, so values set on it above are applied
        // in this same pass.
        executeBindingsOn(includedLayout);
    }

    private ReceiptBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, the status LiveData; the slots are handed to
        // the parent's view fields in its declared order.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
                , (TextView) bindings[1]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[12]
                , (android.view.View) bindings[11]
                , (RelativeLayout) bindings[13]
        );
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includedLayout = (dk.lorbelio.p2p.databinding.ReceiptDetailBinding) bindings[9];
        // Registering the included binding makes the base class treat it as a child of this
        // binding.
        setContainedBinding(this.includedLayout);
        this.photo.setTag(null);

        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);



        setRootTag(root);
        // Schedules the first full bind, which also invalidates the included binding.
        invalidateAll();
    }
}
