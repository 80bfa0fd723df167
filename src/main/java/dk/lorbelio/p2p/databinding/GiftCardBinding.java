/*
 * Binds a gift card layout to two view models: one supplies a title and a message through
 * LiveData, and the other decides whether the action button is visible and receives its clicks.
 * Setters and LiveData observers only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose bits are set. Bits 0x1 and 0x2 stand for the title and message LiveData, 0x4 and 0x8 for
 * the two view models, and 0x10 for a full invalidation; edits in amountText flow back into the
 * message LiveData through inputListener.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import bindingadapter.VisibilityBindingAdapter;

public class GiftCardBinding extends GiftCardReceiveBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the views found by id to slots 4 to 7 of the bindings array; slots 0 to 3 hold the
     * views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wCard, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBackground, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cGiftCard, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svGreeting, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // OnClickListener
    private final android.view.View.OnClickListener mCallback1;

    // writes the edited text back to giftCardViewModel.getMessage()
    private androidx.databinding.InverseBindingListener inputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads amountText's current text; it goes into the message LiveData rather than the
            // title, so amountText and the message are paired in both directions.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountText);
            dk.lorbelio.p2p.feature.gifts.receive.giftcard.GiftCardViewModel giftCardViewModel = GiftCardBinding.this.giftCardViewModel;
            // With no view model, or no message LiveData, the edit is dropped without error.
            if (giftCardViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> giftCardViewModelSubtitleLiveData = giftCardViewModel.getMessage();
                if (giftCardViewModelSubtitleLiveData != null) {
                    giftCardViewModelSubtitleLiveData.setValue(callbackArg_0);
                }
            }
        }
    };

    // dirty flag
    private long mDirtyFlags = -1L;

    public GiftCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, one slot for each view index 0 to 7 that the next
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GiftCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves the two LiveData observer slots, 0 for the title and 1 for the message, that
        // onFieldChange and updateLiveDataRegistration refer to.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[3]
                , (com.galbeto.design.component.giftcard.GiftCardComponent) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ScrollView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[4]
        );

        // mapBindings has already used these tags to find the views, so they are cleared here.
        this.button.setTag(null);

        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.messageText.setTag(null);

        this.amountText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        // The first pass runs with only 0x10 set, and every mask in executeBindings includes 0x10,
        // so all views are filled and both listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing any pending bits is enough, because 0x10 is part of every mask and
                // executeBindings rereads both view models anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that this layout has no such variable.
        if (127 == variableId) {
            setGiftsViewModel((dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel) variable);
        }
        else if (176 == variableId) {
            setGiftCardViewModel((dk.lorbelio.p2p.feature.gifts.receive.giftcard.GiftCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGiftsViewModel(dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel GiftsViewModel) {
        // Stored in giftCardActions, which both executeBindings and onPositionClick read.
        this.giftCardActions = GiftsViewModel;
        synchronized(this) {
            // 0x4 only triggers the button visibility step (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }
    public void setGiftCardViewModel(dk.lorbelio.p2p.feature.gifts.receive.giftcard.GiftCardViewModel GiftCardViewModel) {
        this.giftCardViewModel = GiftCardViewModel;
        synchronized(this) {
            // 0x8 triggers both text steps (masks 0x19 and 0x1a), and those steps also move the
            // observers onto the new view model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the title and 1 for
        // the message. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TitleLiveData, int fieldId) {
        // Only fieldId 0 counts; any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel giftsViewModel = giftCardActions;
        dk.lorbelio.p2p.feature.gifts.receive.giftcard.GiftCardViewModel giftCardViewModel = this.giftCardViewModel;
        // giftsViewModel != null
        boolean giftsViewModelJavaLangObjectNull = false;
        // giftsViewModel.isClaimAvailable()
        boolean giftsViewModelUserReactionsEnabled = false;
        // giftCardViewModel.getTitle().getValue()
        java.lang.String giftCardViewModelTitleLiveDataValue = null;
        // giftCardViewModel.getTitle()
        androidx.lifecycle.MutableLiveData<java.lang.String> giftCardViewModelTitleLiveData = null;
        // giftCardViewModel.getMessage()
        androidx.lifecycle.MutableLiveData<java.lang.String> giftCardViewModelSubtitleLiveData = null;
        // giftCardViewModel.getMessage().getValue()
        java.lang.String giftCardViewModelSubtitleLiveDataValue = null;

        // Example: after setGiftsViewModel, dirtyFlags is 0x4. Since 0x4 & 0x14 is nonzero, only
        // this block and the visibility step run.
        if ((dirtyFlags & 0x14L) != 0) {



                    // read giftsViewModel != null
                    giftsViewModelJavaLangObjectNull = (giftsViewModel) != (null);
            if ((dirtyFlags & 0x14L) != 0) {

                    // Without a gifts view model the flag stays false, and false is what
                    // setVisible receives.
                    if (giftsViewModelJavaLangObjectNull) {
                            // read giftsViewModel.isClaimAvailable()
                            giftsViewModelUserReactionsEnabled = giftsViewModel.isClaimAvailable();
                    }
            }
        }

        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: a message change gives 0x2. 0x2 & 0x1a is nonzero but 0x2 & 0x19 is zero,
            // so only the message is reread and only amountText is set.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (giftCardViewModel != null) {
                        // read giftCardViewModel.getMessage()
                        giftCardViewModelSubtitleLiveData = giftCardViewModel.getMessage();
                    }
                // Registering the current LiveData, or null when there is none, moves observer
                // slot 1 to the current view model, so changes from an earlier one stop arriving.
                updateLiveDataRegistration(1, giftCardViewModelSubtitleLiveData);


                if (giftCardViewModelSubtitleLiveData != null) {
                    // read giftCardViewModel.getMessage().getValue()
                    giftCardViewModelSubtitleLiveDataValue = giftCardViewModelSubtitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (giftCardViewModel != null) {
                        // read giftCardViewModel.getTitle()
                        giftCardViewModelTitleLiveData = giftCardViewModel.getTitle();
                    }
                // Same as slot 1, but for slot 0 and the title LiveData.
                updateLiveDataRegistration(0, giftCardViewModelTitleLiveData);


                if (giftCardViewModelTitleLiveData != null) {
                    // read giftCardViewModel.getTitle().getValue()
                    giftCardViewModelTitleLiveDataValue = giftCardViewModelTitleLiveData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are set only on a full invalidation because they do not depend on either
            // view model; inputListener looks up giftCardViewModel at edit time.
            this.button.setOnClickListener(mCallback1);
            // Typing sets the message LiveData, whose observer marks 0x2 and writes the same text
            // back. TextViewBindingAdapter.setText skips an unchanged text, so this does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountText, null, null, null, inputListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            VisibilityBindingAdapter.setVisible(this.button, giftsViewModelUserReactionsEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title goes to messageText and the message to amountText. A missing view model or
            // LiveData value sets null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, giftCardViewModelTitleLiveDataValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, giftCardViewModelSubtitleLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int position, android.view.View Navigation) {
        // localize variables for thread safety
        // giftsViewModel != null
        boolean giftsViewModelJavaLangObjectNull = false;
        // giftsViewModel
        dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel giftsViewModel = giftCardActions;


        // Position and view are ignored; the click only calls clearNavigateEvent, and does nothing
        // while no gifts view model is set.
        giftsViewModelJavaLangObjectNull = (giftsViewModel) != (null);
        if (giftsViewModelJavaLangObjectNull) {



            giftsViewModel.clearNavigateEvent();
        }
    }
}
