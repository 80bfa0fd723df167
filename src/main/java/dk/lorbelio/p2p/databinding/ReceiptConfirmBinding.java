/*
 * Binds a confirmation receipt layout to a P2pConfirmViewModel2 and to a separate Boolean
 * LiveData, and passes their values to the header views and to an included detail binding. Setters
 * and LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them, re-reads only the LiveData whose bits are
 * set, re-registers observers for that LiveData and writes the affected views. Each observed
 * LiveData sits in a fixed local slot from 0 to 15, and onFieldChange turns a change in a slot
 * into that slot's dirty bit. The nested binding shares the lifecycle owner, is invalidated along
 * with this binding and is executed at the end of every pass.
 */
package dk.lorbelio.p2p.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.math.BigDecimal;
import java.util.Date;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pConfirmViewModel2;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.extensions.StringKt;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

public class ReceiptConfirmBinding extends ViewP2pReceiptBinding {

    /**
     * Thirteen binding slots; the included detail layout is attached under the root view (slot 0)
     * and its binding lands in slot 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the profile-info view id to slot 12, so mapBindings stores that view even though no
     * expression binds it; it reaches the superclass as a RelativeLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private ConfirmClickListener mConfirmViewModelOnContinueClickAndroidViewViewOnClickListener;
    // one bit per observed live data, the included binding and each variable
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(
                0, new String[]{"view_receipt_bottom_with_transaction_details"}, new int[]{11},
                new int[]{R.layout.view_receipt_bottom_with_transaction_details});
        sViewsWithIds = new SparseIntArray();
        // Slot 12 is the last of the thirteen slots, and the constructor below reads it as the
        // final superclass argument.
        sViewsWithIds.put(R.id.wProfileInfo, 12);
    }

    public ReceiptConfirmBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-element array indexed by the slot
        // numbers declared in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ReceiptConfirmBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 16 is the number of local observer slots, matching cases 0 to 15 in onFieldChange;
        // each array index must match the view type it is cast to here.
        super(bindingComponent, root, 16
                , (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.makeramen.roundedimageview.RoundedImageView) bindings[5], (android.widget.TextView) bindings[3]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[9], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[2]
                , (dk.lorbelio.p2p.databinding.ReceiptDetailBinding) bindings[11], (android.widget.RelativeLayout) bindings[12]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views, so they
        // are not treated as bound views later.
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.avatar.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        // Registering the included binding as contained lets the framework treat it as part of
        // this binding's hierarchy.
        setContainedBinding(this.nestedBinding);
        setRootTag(root);
        // Leaves only the full-invalidate bit set, replacing the initial -1, so the first pass
        // recomputes every view.
        invalidateAll();
    }

    /**
     * Slot 1 is where executeBindings registers the view model's alias text, so a change there
     * sets 0x2 and reruns the alias block and the nested expanded/amount setters. Only a field id
     * of 0 is treated as a change; anything else returns false and schedules nothing.
     */
    private boolean onChangeHeaderText(androidx.lifecycle.MutableLiveData<String> headerText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is outside the 0x3fefe group and is tested by no view block in executeBindings.
     */
    private boolean onChangeReceiptBottom(ReceiptDetailBinding receiptBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the LiveData passed to setLoading, so its changes set bit 0x1, which feeds the
     * nested favorite flag.
     */
    private boolean onChangeIsValid(androidx.lifecycle.MutableLiveData<Boolean> isValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAmount(androidx.lifecycle.MutableLiveData<BigDecimal> amount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardType(androidx.lifecycle.MutableLiveData<String> cardType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(androidx.lifecycle.MutableLiveData<String> message, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 carries the sender-name LiveData, so this bit reruns the avatar block.
     */
    private boolean onChangeRecipientName(androidx.lifecycle.MutableLiveData<String> recipientName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDate(androidx.lifecycle.MutableLiveData<Date> date, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImageUrl(androidx.lifecycle.MutableLiveData<String> imageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsChecked(androidx.lifecycle.MutableLiveData<Boolean> isChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 holds the view model's name, so a change reruns both the avatar block and the
     * displayed-name logic through mask 0x38000.
     */
    private boolean onChangeName(androidx.lifecycle.MutableLiveData<Object> name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransactionType(androidx.lifecycle.MutableLiveData<String> transactionType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAccountName(androidx.lifecycle.MutableLiveData<String> accountName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<String> subTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<Object> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed; when this binding is clean it also reports pending
            // work if the nested binding has any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (nestedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, because 0x20000 is part of every view mask in
            // executeBindings and already forces a full recompute.
            mDirtyFlags = 0x20000L;
        }
        // The included binding is invalidated too, so its views refresh on the same rebind.
        nestedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here must stay in step with the updateLiveDataRegistration calls,
        // because the slot decides which dirty bit a change sets. An unknown slot returns false
        // and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIsValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeHeaderText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeRecipientName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeDate((androidx.lifecycle.MutableLiveData<Date>) object, fieldId);
            case 4:
                return onChangeSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeAmount((androidx.lifecycle.MutableLiveData<BigDecimal>) object, fieldId);
            case 6:
                return onChangeMessage((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeImageUrl((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeReceiptBottom((ReceiptDetailBinding) object, fieldId);
            case 9:
                return onChangeTransactionType((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 10:
                return onChangeCardType((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeAccountName((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeTitle((androidx.lifecycle.MutableLiveData<Object>) object, fieldId);
            case 14:
                return onChangeIsChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeName((androidx.lifecycle.MutableLiveData<Object>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested binding observes its LiveData with the same lifecycle.
        nestedBinding.setLifecycleOwner(lifecycleOwner);
    }

    // 88 and 135 are the generated ids of the isValid and confirmViewModel variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, telling the caller that this binding does not accept
        // that variable.
        boolean variableSet = true;
        if (88 == variableId) {
            setLoading((androidx.lifecycle.MutableLiveData<Boolean>) variable);
        } else if (135 == variableId) {
            setConfirmViewModel((P2pConfirmViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable androidx.lifecycle.MutableLiveData<Boolean> IsValid) {
        // Moves the observer to the new LiveData in slot 0, so later value changes call
        // onChangeIsValid; the field and bit are then updated and a rebind is requested.
        updateLiveDataRegistration(0, IsValid);
        this.loading = IsValid;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 88 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setConfirmViewModel(@Nullable P2pConfirmViewModel2 ConfirmViewModel) {
        // No observer is registered here; executeBindings registers each LiveData the view model
        // returns. Bit 0x10000 is in every view-model mask, so a new model causes all of its
        // values to be re-read.
        this.confirmViewModel = ConfirmViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData isValid = ReceiptConfirmBinding.this.loading;
        P2pConfirmViewModel2 confirmViewModel = this.confirmViewModel;
        boolean isValidValue;
        // The standalone LiveData is read only when its own bit or a full invalidate is set;
        // safeUnbox turns a null LiveData or a null value into false.
        if ((dirtyFlags & 0x20001L) != 0) {
            isValidValue = ViewDataBinding.safeUnbox((isValid != null) ? (Boolean) isValid.getValue() : null);
        } else {
            isValidValue = false;
        }
        boolean nameInstanceOfString;
        String formattedAmount;
        boolean hasDateText;
        boolean hasReceiverName;
        String cardType;
        String accountText;
        boolean receiptEnabled;
        ConfirmClickListener continueClickListener;
        String dateTextValue;
        String aliasText;
        String senderName;
        String note;
        String receiverName;
        boolean aliasTextEmpty;
        Object name;
        String message;
        Boolean sendEnabled;
        Object title;
        String paymentDateText;
        // 0x3fefe covers bits 1 to 7 and 9 to 17, meaning every view-model input, the model itself
        // and a full invalidate; bit 0 and bit 8 alone skip this whole block.
        if ((dirtyFlags & 0x3fefeL) != 0) {
            // Each block below follows the same pattern: fetch the LiveData from the model (null
            // if there is no model), register it in its slot, then read the value or fall back to
            // null or false.
            if ((dirtyFlags & 0x30002L) != 0) {
                LiveData aliasTextData = (confirmViewModel != null) ? confirmViewModel.getAliasText() : null;
                updateLiveDataRegistration(1, aliasTextData);
                aliasText = (aliasTextData != null) ? (String) aliasTextData.getValue() : null;
                // Null and empty both give true; this value later drives the nested expanded flag.
                aliasTextEmpty = TextUtils.isEmpty(aliasText);
            } else {
                aliasText = null;
                aliasTextEmpty = false;
            }
            // Mask 0x38814 joins the four inputs that feed the avatar (slots 2, 4, 11 and 15) with
            // the model and invalidate bits.
            if ((dirtyFlags & 0x38814L) != 0) {
                LiveData senderNameData;
                LiveData noteData;
                LiveData messageData;
                LiveData nameData;
                if (confirmViewModel != null) {
                    senderNameData = confirmViewModel.getSenderName();
                    noteData = confirmViewModel.getNote();
                    messageData = confirmViewModel.getMessage();
                    nameData = confirmViewModel.getName();
                } else {
                    noteData = null;
                    messageData = null;
                    senderNameData = null;
                    nameData = null;
                }
                updateLiveDataRegistration(2, senderNameData);
                updateLiveDataRegistration(4, noteData);
                updateLiveDataRegistration(11, messageData);
                updateLiveDataRegistration(15, nameData);
                senderName = (senderNameData != null) ? (String) senderNameData.getValue() : null;
                note = (noteData != null) ? (String) noteData.getValue() : null;
                message = (messageData != null) ? (String) messageData.getValue() : null;
                name = (nameData != null) ? nameData.getValue() : null;
                // The name slot bit together with the model and invalidate bits decides whether
                // the displayed name must be recomputed.
                long nameDirty = dirtyFlags & 0x38000L;
                if (nameDirty != 0) {
                    nameInstanceOfString = name instanceof String;
                    if (nameDirty != 0) {
                        // selects which branch of the name expression is evaluated below
                        if (nameInstanceOfString) {
                            // These bits are set only in the local copy after mDirtyFlags was
                            // cleared; 0x80000 tells the code below to truncate a String name.
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                } else {
                    nameInstanceOfString = false;
                }
            } else {
                note = null;
                message = null;
                senderName = null;
                name = null;
                nameInstanceOfString = false;
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                LiveData paymentDate = (confirmViewModel != null) ? confirmViewModel.getPaymentDate() : null;
                updateLiveDataRegistration(3, paymentDate);
                // A null LiveData or a null date is still passed to the formatter, together with a
                // middle-dot separator between the date and time parts.
                paymentDateText = DateAmountFormatter.formatDateAndTimeSeparated(
                        (paymentDate != null) ? (Date) paymentDate.getValue() : null, "\u00b7");
            } else {
                paymentDateText = null;
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                LiveData amountData = (confirmViewModel != null) ? confirmViewModel.getAmount() : null;
                updateLiveDataRegistration(5, amountData);
                BigDecimal amount = (amountData != null) ? (BigDecimal) amountData.getValue() : null;
                // The absolute value is formatted, so an amount of -150.00 and one of 150.00 show
                // the same text. The currency symbol is then added by the region configuration.
                String amountString = DateAmountFormatter.formatAmount((amount != null) ? amount.abs() : null);
                formattedAmount = RegionConfig.getInstance().formatWithSymbol(amountString);
            } else {
                formattedAmount = null;
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                LiveData receiverNameData = (confirmViewModel != null) ? confirmViewModel.getReceiverName() : null;
                updateLiveDataRegistration(6, receiverNameData);
                receiverName = (receiverNameData != null) ? (String) receiverNameData.getValue() : null;
                // True only for a non-null, non-empty name; it controls whether messageText is
                // visible.
                hasReceiverName = !TextUtils.isEmpty(receiverName);
            } else {
                receiverName = null;
                hasReceiverName = false;
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                LiveData accountTextData = (confirmViewModel != null) ? confirmViewModel.getAccountText() : null;
                updateLiveDataRegistration(7, accountTextData);
                accountText = (accountTextData != null) ? (String) accountTextData.getValue() : null;
            } else {
                accountText = null;
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                LiveData dateTextData = (confirmViewModel != null) ? confirmViewModel.getDateText() : null;
                updateLiveDataRegistration(9, dateTextData);
                dateTextValue = (dateTextData != null) ? (String) dateTextData.getValue() : null;
                // The same emptiness test for the date text, which shows or hides leadingIcon.
                hasDateText = !TextUtils.isEmpty(dateTextValue);
            } else {
                dateTextValue = null;
                hasDateText = false;
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                LiveData cardTypeData = (confirmViewModel != null) ? confirmViewModel.getCardType() : null;
                updateLiveDataRegistration(10, cardTypeData);
                cardType = (cardTypeData != null) ? (String) cardTypeData.getValue() : null;
            } else {
                cardType = null;
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                LiveData receiptEnabledData = (confirmViewModel != null) ? confirmViewModel.isReceiptEnabled() : null;
                updateLiveDataRegistration(12, receiptEnabledData);
                // A missing LiveData or a null value turns into false before it reaches the nested
                // primary flag.
                receiptEnabled = ViewDataBinding.safeUnbox(
                        (receiptEnabledData != null) ? (Boolean) receiptEnabledData.getValue() : null);
            } else {
                receiptEnabled = false;
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                LiveData titleData = (confirmViewModel != null) ? confirmViewModel.getTitle() : null;
                updateLiveDataRegistration(13, titleData);
                title = (titleData != null) ? titleData.getValue() : null;
            } else {
                title = null;
            }
            // A listener exists only when a model is present; without one, null is passed to the
            // nested binding below.
            if ((dirtyFlags & 0x30000L) != 0 && confirmViewModel != null) {
                // One listener object is reused across passes, and bind points it at the current
                // model, so clicks always reach the latest view model.
                ConfirmClickListener listener = mConfirmViewModelOnContinueClickAndroidViewViewOnClickListener;
                if (listener == null) {
                    listener = new ConfirmClickListener();
                    mConfirmViewModelOnContinueClickAndroidViewViewOnClickListener = listener;
                }
                continueClickListener = listener.bind(confirmViewModel);
            } else {
                continueClickListener = null;
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                LiveData sendEnabledData = (confirmViewModel != null) ? confirmViewModel.isSendEnabled() : null;
                updateLiveDataRegistration(14, sendEnabledData);
                // Kept as a nullable Boolean; the background adapter receives null both when there
                // is no model and when the value is unset.
                sendEnabled = (sendEnabledData != null) ? (Boolean) sendEnabledData.getValue() : null;
            } else {
                sendEnabled = null;
            }
        } else {
            // None of the view-model bits are dirty, so every derived value falls back to its
            // default; the view blocks below are skipped by their own masks anyway.
            name = null;
            sendEnabled = null;
            dateTextValue = null;
            accountText = null;
            receiverName = null;
            title = null;
            paymentDateText = null;
            formattedAmount = null;
            note = null;
            message = null;
            senderName = null;
            nameInstanceOfString = false;
            hasDateText = false;
            continueClickListener = null;
            aliasText = null;
            aliasTextEmpty = false;
            receiptEnabled = false;
            hasReceiverName = false;
            cardType = null;
        }
        Object displayName;
        // Example: a name of type String with a name-related bit dirty is cut to the integer
        // resource user_name_length; values of other types pass through unchanged.
        if ((dirtyFlags & 0x80000L) != 0) {
            displayName = StringKt.truncateIfString(name,
                    amountText.getResources().getInteger(R.integer.user_name_length));
        } else {
            displayName = null;
        }
        long nameFlags = dirtyFlags & 0x38000L;
        // When the name group is dirty but the value is not a String, the raw object is shown;
        // when the group is clean, displayName is reset and amountText is left alone.
        if (nameFlags != 0) {
            if (!nameInstanceOfString) {
                displayName = name;
            }
        } else {
            displayName = null;
        }
        // The date text both toggles leadingIcon and is forwarded to the nested note, so both
        // update together.
        if ((dirtyFlags & 0x30200L) != 0) {
            VisibilityAdapter.setVisible(leadingIcon, hasDateText);
            nestedBinding.setNote(dateTextValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // When accountText is null or fails to load, the adapter is given a fixed drawable as
            // the fallback.
            BindingAdapters.loadImageWithFallback(trailingIcon, accountText, R.drawable.ic_attached_image_shape);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            BindingAdapters.setReceiptBackground(container, sendEnabled);
        }
        // The avatar depends on four separate LiveData values, so a change in any one of them
        // reloads it with all four current values.
        if ((dirtyFlags & 0x38814L) != 0) {
            BindingAdapters.loadPlaceholderImage(avatar, senderName, note, message, name);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            TextViewBindingAdapter.setText(titleText, formattedAmount);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(messageText, receiverName);
            VisibilityAdapter.setVisible(messageText, hasReceiverName);
        }
        if (nameFlags != 0) {
            BindingAdapters.setTextFromAny(amountText, displayName);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            TextViewBindingAdapter.setText(feeText, paymentDateText);
        }
        // Bit 0x800 is slot 11, where the view model's message is registered, so dateText follows
        // that message.
        if ((dirtyFlags & 0x30800L) != 0) {
            TextViewBindingAdapter.setText(dateText, message);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            BindingAdapters.setTextFromAny(statusText, title);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            nestedBinding.setName(cardType);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            nestedBinding.setPrimary(receiptEnabled);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // An empty alias sets expanded to true and the alias itself is passed as the nested
            // amount.
            nestedBinding.setExpanded(aliasTextEmpty);
            nestedBinding.setAmount(aliasText);
        }
        if ((dirtyFlags & 0x20001L) != 0) {
            // Only the standalone LiveData from setLoading feeds the nested favorite flag; the
            // view model plays no part here.
            nestedBinding.setFavorite(isValidValue);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            // Uses the same mask as the listener block, so a model change or an invalidate always
            // replaces the click handler, with null if there is no model.
            this.nestedBinding.setActionClick(continueClickListener);
        }
        // Runs the nested binding right away, so its views match this pass instead of waiting for
        // its own scheduled rebind.
        ViewDataBinding.executeBindingsOn(nestedBinding);
    }
    // Listener Stub Implementations

    public static class ConfirmClickListener implements android.view.View.OnClickListener {
        /**
         * The view model that clicks are forwarded to; bind replaces it on each pass that has a
         * model.
         */
        private P2pConfirmViewModel2 value;

        public ConfirmClickListener bind(P2pConfirmViewModel2 value) {
            this.value = value;
            // Returning null for a null model lets the caller install no click handler at all.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's continue handler.
            this.value.onContinueClick(view);
        }
    }
}
