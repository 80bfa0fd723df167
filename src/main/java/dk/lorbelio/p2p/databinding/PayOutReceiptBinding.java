/*
 * Binds a payout receipt screen to a PayOutMobilePayUserReceiptViewModel: the model's LiveData
 * values (headline, outgoing flag, send body text and receipt data) are read, observed and pushed
 * into text views, images and two nested bindings, a header and a footer. Each change source sets
 * one bit in mDirtyFlags through onFieldChange, setViewModel or invalidateAll. requestRebind then
 * leads to executeBindings, which takes and clears the bits and refreshes only the views whose
 * masks match. The outgoing flag decides whether receiver or occasion-owner details reach the
 * header, and which speech-bubble background the message gets. Footer clicks come back through
 * onPositionClick.
 */
package dk.lorbelio.p2p.databinding;

import bindings.VisibilityBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptViewModel;
import dk.lorbelio.p2p.feature.base.mvvm.BaseReceiptViewModel;
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptData;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.math.BigDecimal;
import java.util.Date;

public class PayOutReceiptBinding extends MobilePayUserBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to slots 11 to 13 so the parent
     * constructor can receive them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 0x1 headline, 0x2 outgoing at slot 1, 0x4 send body text, 0x8 footer binding,
     * 0x10 header binding, 0x20 receipt data, 0x40 outgoing at slot 6, 0x80 view model, 0x100 full
     * invalidation. Bits from 0x200 upward are set only inside executeBindings, to pick receiver
     * or owner fields. Read and written while synchronized on this.
     */
    private long mDirtyFlags;
    /**
     * Footer primary click, reported to onPositionClick with position 1; it is created once and
     * attached to the footer only on a full invalidation.
     */
    private final View.OnClickListener mPrimaryClickListener;
    /**
     * Footer secondary click, reported to onPositionClick with position 2.
     */
    private final View.OnClickListener mSecondaryClickListener;
    /**
     * Root layout from slot 0; this class only clears its tag.
     */
    private final ConstraintLayout mRootLayout;

    static {
        // The view at slot 1 includes one layout whose binding lands in slot 9, and the view at
        // slot 8 includes another whose binding lands in slot 10; 14 is the total slot count.
        ViewDataBinding.IncludedLayouts includedLayouts = sIncludes = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(1, new String[]{"view_box_mobile_pay_user_details"}, new int[]{9}, new int[]{R.layout.view_box_mobile_pay_user_details});
        includedLayouts.setIncludes(8, new String[]{"view_box_pay_out_receipt_transaction_details"}, new int[]{10}, new int[]{R.layout.view_box_pay_out_receipt_transaction_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.v_dashed_line_bg, 12);
        sViewsWithIds.put(R.id.iv_dashed_line, 13);
    }

    public PayOutReceiptBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree into a 14-slot array using the include and id tables;
        // the private constructor then casts each slot to its view type.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, PayOutReceiptBinding.sIncludes, PayOutReceiptBinding.sViewsWithIds));
    }

    private PayOutReceiptBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 7 is the number of observable slots, 0 to 6, that onFieldChange dispatches on. Slots 9
        // and 10 are the nested header and footer bindings, and slots 11 to 13 are the id-only
        // views.
        super(dataBindingComponent, view, 7, (ImageView) array[4], (ImageView) array[13], (ImageView) array[5], (ConstraintLayout) array[1], (TextView) array[3], (EmojiAppCompatTextView) array[6], (TextView) array[7], (TextView) array[2], (View) array[12], (ProfileImageBinding) array[9], (ActionDialogBinding) array[10], (View) array[11], (ConstraintLayout) array[8]);
        // -1 marks everything dirty until invalidateAll at the end replaces it with the single
        // full-invalidation bit.
        this.mDirtyFlags = -1L;
        this.imageView1.setTag((Object) null);
        this.imageView3.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) array[0];
        this.mRootLayout.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.text1.setTag((Object) null);
        this.emojiText.setTag((Object) null);
        this.text2.setTag((Object) null);
        this.text3.setTag((Object) null);
        // Registering the header and footer as contained bindings routes their rebind requests
        // through this binding.
        this.setContainedBinding(this.headerView);
        this.setContainedBinding(this.footerView);
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Positions 1 and 2 are the values onPositionClick switches on.
        this.mPrimaryClickListener = new PositionClickListener(this, 1);
        this.mSecondaryClickListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Header binding changes at slot 4 set 0x10, which no refresh mask in executeBindings tests;
     * the bit only makes the binding pending until the next pass re-runs the nested bindings. Like
     * every onChange helper here, only change id 0 sets the bit; any other id returns false.
     */
    private boolean onChangeUserDetails(final ProfileImageBinding profileImageBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Footer binding changes at slot 3 set 0x8, which, like 0x10, feeds no refresh mask.
     */
    private boolean onChangeTransactionDetails(final ActionDialogBinding actionDialogBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Receipt data at slot 5; bit 0x20 falls inside 0x1A0 for the receipt texts and inside 0x1E0
     * for the outgoing selection and header details.
     */
    private boolean onChangeReceiptData(final MutableLiveData<PayOutMobilePayUserReceiptData> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 is where executeBindings registers the outgoing LiveData; 0x2 refreshes imageView1
     * visibility and the footer loading state.
     */
    private boolean onChangeVisibleFlag(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 also holds the outgoing LiveData; 0x40 drives the bubble background and the header's
     * receiver-or-owner choice.
     */
    private boolean onChangeEnabledFlag(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the headline LiveData; 0x1 refreshes text3 only.
     */
    private boolean onChangeTitle(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 is the send body text LiveData; 0x4 refreshes the footer title only.
     */
    private boolean onChangeSubtitle(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings() || this.footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.headerView.invalidateAll();
        this.footerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeEnabledFlag((MutableLiveData<Boolean>) o, n2);
            }
            case 5: {
                return this.onChangeReceiptData((MutableLiveData<PayOutMobilePayUserReceiptData>) o, n2);
            }
            case 4: {
                return this.onChangeUserDetails((ProfileImageBinding) o, n2);
            }
            case 3: {
                return this.onChangeTransactionDetails((ActionDialogBinding) o, n2);
            }
            case 2: {
                return this.onChangeSubtitle((MutableLiveData<String>) o, n2);
            }
            case 1: {
                return this.onChangeVisibleFlag((MutableLiveData<Boolean>) o, n2);
            }
            case 0: {
                return this.onChangeTitle((MutableLiveData<String>) o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (176 == n) {
            this.setViewModel((PayOutMobilePayUserReceiptViewModel) o);
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(final int n, final View view) {
        switch (n) {
            default: {
                break;
            }
            case 2: {
                final BaseReceiptViewModel mobilePayUserViewModel = PayOutReceiptBinding.this.payoutUserViewModel;
                final boolean b = mobilePayUserViewModel != null;
                if (b) {
                    mobilePayUserViewModel.hideLoading();
                }
                break;
            }
            case 1: {
                final BaseReceiptViewModel mobilePayUserViewModel2 = PayOutReceiptBinding.this.payoutUserViewModel;
                final boolean b2 = mobilePayUserViewModel2 != null;
                if (b2) {
                    mobilePayUserViewModel2.showLoading();
                }
                break;
            }
        }
    }

    /**
     * The model is stored before 0x80 is marked, so the next executeBindings reads the new one.
     * 0x80 is in every mask that reads LiveData, so all values are fetched again and registered on
     * the new model's objects. notifyPropertyChanged tells observers of this binding that id 176
     * changed.
     */
    public void setViewModel(final PayOutMobilePayUserReceiptViewModel mobilePayUserViewModel) {
        this.payoutUserViewModel = mobilePayUserViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PayOutMobilePayUserReceiptViewModel mobilePayUserViewModel = PayOutReceiptBinding.this.payoutUserViewModel;
        String headline;
        Boolean outgoing;
        LiveData confirmReceiptData;
        PayOutMobilePayUserReceiptData payOutMobilePayUserReceiptData;
        String formattedDate;
        boolean hasMessage;
        String formattedAmount;
        Drawable messageBackground;
        boolean isOutgoing;
        boolean outgoingUnboxed;
        String message;
        String senderOccasionAlias;
        String id;
        String senderOccasionName;
        String eTransactionImageId;
        String sendBodyText;
        // 0x1E7 is the union of every bit that feeds a value read here; with only 0x8 or 0x10 set,
        // the whole block is skipped and each local falls back to null or false.
        if ((0x1E7L & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                LiveData headlineData;
                if (mobilePayUserViewModel != null) {
                    headlineData = mobilePayUserViewModel.getHeadline();
                } else {
                    headlineData = null;
                }
                // Registering at slot 0 makes a later change of this LiveData arrive in
                // onFieldChange as slot 0; a null LiveData leaves nothing observed there.
                this.updateLiveDataRegistration(0, headlineData);
                if (headlineData != null) {
                    headline = (String) headlineData.getValue();
                } else {
                    headline = null;
                }
            } else {
                headline = null;
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                LiveData outgoingData;
                if (mobilePayUserViewModel != null) {
                    outgoingData = mobilePayUserViewModel.getOutgoing();
                } else {
                    outgoingData = null;
                }
                this.updateLiveDataRegistration(1, outgoingData);
                if (outgoingData != null) {
                    outgoing = (Boolean) outgoingData.getValue();
                } else {
                    outgoing = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing value puts the footer in
                // the not-loading state; the nullable outgoing itself still goes to the visibility
                // adapter.
                outgoingUnboxed = ViewDataBinding.safeUnbox(outgoing);
            } else {
                outgoing = null;
                outgoingUnboxed = false;
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                LiveData sendBodyTextData;
                if (mobilePayUserViewModel != null) {
                    sendBodyTextData = mobilePayUserViewModel.getSendBodyText();
                } else {
                    sendBodyTextData = null;
                }
                this.updateLiveDataRegistration(2, sendBodyTextData);
                if (sendBodyTextData != null) {
                    sendBodyText = (String) sendBodyTextData.getValue();
                } else {
                    sendBodyText = null;
                }
            } else {
                sendBodyText = null;
            }
            // With no receipt value every field stays null, and TextUtils.isEmpty treats a null
            // message as empty, so hasMessage becomes false and the message view is hidden.
            if ((mDirtyFlags & 0x1A0L) != 0x0L) {
                if (mobilePayUserViewModel != null) {
                    confirmReceiptData = mobilePayUserViewModel.getConfirmReceiptData();
                } else {
                    confirmReceiptData = null;
                }
                this.updateLiveDataRegistration(5, confirmReceiptData);
                if (confirmReceiptData != null) {
                    payOutMobilePayUserReceiptData = (PayOutMobilePayUserReceiptData) confirmReceiptData.getValue();
                } else {
                    payOutMobilePayUserReceiptData = null;
                }
                BigDecimal amount;
                Date paymentCreatedDate;
                if (payOutMobilePayUserReceiptData != null) {
                    message = payOutMobilePayUserReceiptData.getMessage();
                    paymentCreatedDate = payOutMobilePayUserReceiptData.getPaymentCreatedDate();
                    senderOccasionAlias = payOutMobilePayUserReceiptData.getSenderOccasionAlias();
                    id = payOutMobilePayUserReceiptData.getId();
                    senderOccasionName = payOutMobilePayUserReceiptData.getSenderOccasionName();
                    eTransactionImageId = payOutMobilePayUserReceiptData.getETransactionImageId();
                    amount = payOutMobilePayUserReceiptData.getAmount();
                } else {
                    paymentCreatedDate = null;
                    message = null;
                    senderOccasionAlias = null;
                    id = null;
                    senderOccasionName = null;
                    eTransactionImageId = null;
                    amount = null;
                }
                final boolean empty = TextUtils.isEmpty(message);
                // The middle dot is passed to the formatter as the separator between the date part
                // and the time part.
                formattedDate = DateAmountFormatter.formatDateAndTimeSeparated(paymentCreatedDate, "\u00b7");
                // The sign is dropped before formatting, so amounts of -125.50 and 125.50 both
                // reach formatAmount as 125.50; a null amount is passed on as null.
                final BigDecimal absoluteAmount = amount != null ? amount.abs() : null;
                hasMessage = !empty;
                final String amountText = DateAmountFormatter.formatAmount(absoluteAmount);
                formattedAmount = RegionConfig.getInstance().formatWithSymbol(amountText);
            } else {
                formattedDate = null;
                formattedAmount = null;
                confirmReceiptData = null;
                payOutMobilePayUserReceiptData = null;
                message = null;
                senderOccasionAlias = null;
                id = null;
                senderOccasionName = null;
                eTransactionImageId = null;
                hasMessage = false;
            }
            // Reads outgoing again through slot 6 and turns it into selector bits for the header.
            // True sets 0x400, 0x4000 and 0x10000 (receiver alias, profile id and name); false
            // sets 0x200, 0x2000 and 0x8000 (occasion-owner alias, profile id and name).
            final long outgoingFlags = mDirtyFlags & 0x1E0L;
            if (outgoingFlags != 0x0L) {
                LiveData outgoingData;
                if (mobilePayUserViewModel != null) {
                    outgoingData = mobilePayUserViewModel.getOutgoing();
                } else {
                    outgoingData = null;
                }
                this.updateLiveDataRegistration(6, outgoingData);
                isOutgoing = ViewDataBinding.safeUnbox(outgoingData != null ? (Boolean) outgoingData.getValue() : null);
                if (outgoingFlags != 0x0L) {
                    if (isOutgoing) {
                        mDirtyFlags = mDirtyFlags | 0x400L | 0x4000L | 0x10000L;
                    } else {
                        mDirtyFlags = mDirtyFlags | 0x200L | 0x2000L | 0x8000L;
                    }
                }
                if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                    mDirtyFlags |= isOutgoing ? 0x1000L : 0x800L;
                }
                // The bubble background depends only on 0x1C0 (slot 6, the view model or a full
                // invalidation). A receipt-only change (0x20) computes isOutgoing but leaves
                // messageBackground null, and the write below is skipped as well.
                if ((mDirtyFlags & 0x1C0L) != 0x0L) {
                    // Outgoing uses bg_speech_bubble and otherwise bg_speech_bubble_received; the
                    // context is taken from the message view itself.
                    messageBackground = AppCompatResources.getDrawable(this.emojiText.getContext(),
                            isOutgoing ? R.drawable.bg_speech_bubble : R.drawable.bg_speech_bubble_received);
                } else {
                    messageBackground = null;
                }
            } else {
                messageBackground = null;
                isOutgoing = false;
            }
        } else {
            message = null;
            messageBackground = null;
            headline = null;
            formattedDate = null;
            formattedAmount = null;
            sendBodyText = null;
            confirmReceiptData = null;
            outgoing = null;
            senderOccasionAlias = null;
            payOutMobilePayUserReceiptData = null;
            id = null;
            senderOccasionName = null;
            eTransactionImageId = null;
            hasMessage = false;
            outgoingUnboxed = false;
            isOutgoing = false;
        }
        String occasionOwnerProfileId;
        String receiverAlias;
        String occasionOwnerAlias;
        String occasionOwnerName;
        String receiverName;
        String receiverProfileId;
        // Runs whenever a selector bit was set above. If the receipt block was skipped, for
        // example when only slot 6 changed (0x40), confirmReceiptData is still null here, so it is
        // fetched now and registered at slot 5. Only the three fields picked by the selector bits
        // are read; the other three stay null.
        if ((mDirtyFlags & 0x1E600L) != 0x0L) {
            if (mobilePayUserViewModel != null) {
                confirmReceiptData = mobilePayUserViewModel.getConfirmReceiptData();
            }
            this.updateLiveDataRegistration(5, confirmReceiptData);
            if (confirmReceiptData != null) {
                payOutMobilePayUserReceiptData = (PayOutMobilePayUserReceiptData) confirmReceiptData.getValue();
            }
            occasionOwnerProfileId = (mDirtyFlags & 0x2000L) != 0x0L && payOutMobilePayUserReceiptData != null ? payOutMobilePayUserReceiptData.getOccasionOwnerMobilePayUserProfileId() : null;
            receiverAlias = (mDirtyFlags & 0x400L) != 0x0L && payOutMobilePayUserReceiptData != null ? payOutMobilePayUserReceiptData.getReceiverMobilePayUserAlias() : null;
            occasionOwnerAlias = (mDirtyFlags & 0x200L) != 0x0L && payOutMobilePayUserReceiptData != null ? payOutMobilePayUserReceiptData.getOccasionOwnerMobilePayUserAlias() : null;
            occasionOwnerName = (mDirtyFlags & 0x8000L) != 0x0L && payOutMobilePayUserReceiptData != null ? payOutMobilePayUserReceiptData.getOccasionOwnerMobilePayUserName() : null;
            receiverName = (mDirtyFlags & 0x10000L) != 0x0L && payOutMobilePayUserReceiptData != null ? payOutMobilePayUserReceiptData.getReceiverMobilePayUserName() : null;
            receiverProfileId = (mDirtyFlags & 0x4000L) != 0x0L && payOutMobilePayUserReceiptData != null ? payOutMobilePayUserReceiptData.getReceiverMobilePayUserProfileId() : null;
        } else {
            occasionOwnerProfileId = null;
            receiverAlias = null;
            occasionOwnerAlias = null;
            occasionOwnerName = null;
            receiverName = null;
            receiverProfileId = null;
        }
        // Same mask as the selector step, so whenever the header is updated, the three matching
        // fields were read just above.
        final long userDetailsFlags = mDirtyFlags & 0x1E0L;
        String profileId;
        String userName;
        String userAlias;
        if (userDetailsFlags != 0x0L) {
            // Receiver details when the outgoing flag is set, occasion owner details otherwise
            profileId = isOutgoing ? receiverProfileId : occasionOwnerProfileId;
            userName = isOutgoing ? receiverName : occasionOwnerName;
            userAlias = isOutgoing ? receiverAlias : occasionOwnerAlias;
        } else {
            userAlias = null;
            userName = null;
            profileId = null;
        }
        // Bits 0x2, 0x80 or 0x100: the nullable outgoing value sets imageView1 visibility, and its
        // unboxed form sets the footer loading state.
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            VisibilityBindingAdapters.setVisible(this.imageView1, outgoing);
            this.footerView.setLoading(outgoingUnboxed);
        }
        // Receipt values go to the image, amount, message and date views and to the footer's
        // message, action text and footer line; hasMessage hides the message view when the message
        // is null or empty.
        if ((mDirtyFlags & 0x1A0L) != 0x0L) {
            BindingAdapters.loadImageUrl(this.imageView3, eTransactionImageId);
            TextViewBindingAdapter.setText(this.text1, formattedAmount);
            TextViewBindingAdapter.setText(this.emojiText, message);
            VisibilityBindingAdapters.setVisible(this.emojiText, hasMessage);
            TextViewBindingAdapter.setText(this.text2, formattedDate);
            this.footerView.setMessage(senderOccasionAlias);
            this.footerView.setActionText(senderOccasionName);
            this.footerView.setFooter(id);
        }
        if ((mDirtyFlags & 0x1C0L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.emojiText, messageBackground);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            BindingAdapters.setTextFromAny(this.text3, headline);
        }
        if (userDetailsFlags != 0x0L) {
            this.headerView.setName(userName);
            this.headerView.setEmail(userAlias);
            this.headerView.setPhone(profileId);
        }
        // The listeners are final, so they are attached only on a full invalidation (0x100) rather
        // than on every value change.
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            this.footerView.setPrimaryClick(this.mPrimaryClickListener);
            this.footerView.setSecondaryClick(this.mSecondaryClickListener);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            this.footerView.setTitle(sendBodyText);
        }
        // Runs the header and footer bindings now, so the values just set on them are applied in
        // this same pass rather than after a separate rebind.
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.footerView);
    }
}
