/*
 * Binds the gift greeting screen to a GiftGreetingViewModel. Four of the model's LiveData values
 * are observed: greeting details, the expanded flag, the loading flag and the personal message.
 * Each change sets a bit in mDirtyFlags, as do setViewModel and invalidateAll. executeBindings
 * takes and clears those bits under the instance lock, recomputes only the values whose bits are
 * set, and pushes them into views through binding adapters. The message field is two-way: a text
 * watcher writes edits back into the model's personal message. All five click listeners share one
 * callback, onPositionClick, which maps each listener's numeric id to a view-model action and does
 * nothing when no view model is set.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

/**
 * Implements PositionClickCallback so each PositionClickListener created in the constructor can
 * hand its click back here together with its numeric id.
 */
public class GiftGreetingBindingImpl extends FragmentGiftGreetingBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array indices 22 to 34. These views are looked up by id in
     * mapBindings, while indices 0 to 21 are filled from views that carry binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wGiftGreetingAppBar, 22);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wCollapsingToolbar, 23);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.gavAnimation, 24);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.giftGreetingToolbar, 25);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svGreetingCardContent, 26);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cvGreeting, 27);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBackground, 28);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wGiftCardTop, 29);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.space, 30);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiverDetailsNameLabel, 31);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiverDetailsReceivedDateLabel, 32);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiverDetailsGiftIdLabel, 33);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.barrier, 34);
    }

    private final android.view.View.OnClickListener detailsToggleListener;
    private final android.view.View.OnClickListener primaryActionListener;
    private final android.view.View.OnClickListener secondaryActionListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener backListener;
    private final android.view.View.OnClickListener shareListener;
    /**
     * Runs on every text change in messageInput once the full pass has attached it as a text
     * watcher. If the view model or its personal-message LiveData is null, the edit is simply
     * dropped.
     */
    private androidx.databinding.InverseBindingListener inputChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited message text back to the view model
            java.lang.String messageInputJavaLangString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
            dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel greetingModel = GiftGreetingBindingImpl.this.greetingModel;
            boolean greetingModelJavaLangObjectNull = (greetingModel) != (null);
            if (greetingModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> greetingModelPersonalMessage = greetingModel.getPersonalMessage();
                if (greetingModelPersonalMessage != null) {
                    greetingModelPersonalMessage.setValue(messageInputJavaLangString);
                }
            }
        }
    };
    // Pending changes: bits 0-3 observed LiveData fields, bit 4 view model, bit 5 full rebind
    private long mDirtyFlags = -1L;

    public GiftGreetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Allocates 35 slots, indices 0 to 34, which covers the highest index (34, the barrier)
        // used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private GiftGreetingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 4 is the number of observed local fields, which are slots 0 to 3 in onFieldChange.
        // Each cast picks the bindings index that fills one view field of the superclass.
        super(bindingComponent, root, 4, (android.widget.Button) bindings[20], (android.widget.Button) bindings[18], (android.widget.Button) bindings[19], (androidx.constraintlayout.widget.Barrier) bindings[34], (com.galbeto.design.component.giftcard.GiftCardComponent) bindings[2], (androidx.cardview.widget.CardView) bindings[4], (androidx.cardview.widget.CardView) bindings[27], (android.widget.EditText) bindings[5], (androidx.constraintlayout.widget.Group) bindings[17], (androidx.constraintlayout.widget.Group) bindings[16], (dk.lorbelio.p2p.feature.gifts.GiftsAnimationView) bindings[24], (androidx.appcompat.widget.Toolbar) bindings[25], (android.widget.ImageView) bindings[28], (com.makeramen.roundedimageview.RoundedImageView) bindings[8], (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[21], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (android.widget.Space) bindings[30], (androidx.core.widget.NestedScrollView) bindings[26], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[33], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[31], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[6], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[23], (android.widget.LinearLayout) bindings[29], (com.google.android.material.appbar.AppBarLayout) bindings[22]);
        // Clears the binding tags on tagged views once they have been captured into fields.
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.cancelButton.setTag(null);
        this.giftCardView.setTag(null);
        this.cardPreview.setTag(null);
        this.messageInput.setTag(null);
        this.previewGroup.setTag(null);
        this.editGroup.setTag(null);
        this.avatarImage.setTag(null);
        this.loadingView.setTag(null);
        // rootLayout is kept only by this class. It is shown or hidden with the receiver/preview
        // scenario at the full or view-model pass.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.rootLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.recipientText.setTag(null);
        this.senderText.setTag(null);
        this.amountText.setTag(null);
        this.codeText.setTag(null);
        this.noteText.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        this.detailsToggleListener = new PositionClickListener(this, 3);
        this.primaryActionListener = new PositionClickListener(this, 4);
        this.secondaryActionListener = new PositionClickListener(this, 5);
        this.backListener = new PositionClickListener(this, 1);
        this.shareListener = new PositionClickListener(this, 2);
        // Schedules the first full pass, which attaches listeners and the text watcher and applies
        // every value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check and the read share the lock used by every writer of mDirtyFlags. Any set bit
        // counts as pending, including the initial all-ones value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 alone is enough because every mask tested in
            // executeBindings includes it, so every section runs.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed slot to its handler, which sets that slot's dirty bit.
        // A true result lets the base class schedule a rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeDetailsLiveData((androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.gifts.greeting.model.GreetingDetails>) object, fieldId);
            case 1:
                return onChangeExpandedLiveData((NonNullLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeLoadingLiveData((NonNullLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeMessageLiveData((NonNullLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData's value, marks bit 0x8 (message). Any other id
     * returns false and causes no rebind.
     */
    private boolean onChangeMessageLiveData(NonNullLiveData<java.lang.String> messageLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Marks bit 0x1 (details) for fieldId 0. This reruns every section whose mask contains 0x1,
     * namely 0x31 and 0x33.
     */
    private boolean onChangeDetailsLiveData(androidx.lifecycle.MutableLiveData<dk.lorbelio.p2p.feature.gifts.greeting.model.GreetingDetails> detailsLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Marks bit 0x2 (expanded). Through masks 0x32 and 0x33 this also re-derives showMoneyGift so
     * that senderText's visibility stays correct.
     */
    private boolean onChangeExpandedLiveData(NonNullLiveData<Boolean> expandedLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Marks bit 0x4 (loading), which only drives loadingView's visibility.
     */
    private boolean onChangeLoadingLiveData(NonNullLiveData<Boolean> loadingLiveData, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 176 is accepted, and it is treated as the view model. Any other id
        // returns false so the caller knows it was not set.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel viewModel) {
        // The field is assigned before the flag is set, so the pass triggered here reads the new
        // model. Bit 0x10 selects every section except the listener wiring guarded by 0x20.
        this.greetingModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and clears them in one locked step. A change that
        // arrives during this pass sets fresh bits and leads to another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel greetingModel = this.greetingModel;
        java.lang.String giverName = null;
        dk.lorbelio.p2p.feature.gifts.model.GiftType giftType = null;
        boolean showMoneyGift = false;
        java.lang.String toggleText = null;
        androidx.lifecycle.LiveData<dk.lorbelio.p2p.feature.gifts.greeting.model.GreetingDetails> detailsLiveData = null;
        java.math.BigDecimal amount = null;
        boolean expanded = false;
        java.lang.String description = null;
        java.lang.String personalizedMessage = null;
        java.util.Date dateReceived = null;
        java.lang.String formattedAmount = null;
        boolean showMarketplaceProduct = false;
        java.lang.String greeting = null;
        java.lang.String formattedDate = null;
        java.lang.String giverAlias = null;
        NonNullLiveData<Boolean> expandedLiveData = null;
        dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario currentGiverScenario = null;
        NonNullLiveData<Boolean> loadingLiveData = null;
        boolean giverScenarioNull = false;
        boolean giverScenarioNotNull = false;
        java.lang.Boolean loadingValue = null;
        NonNullLiveData<java.lang.String> messageLiveData = null;
        dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario receiverOrPreviewScenario = null;
        boolean receiverOrPreviewScenarioNotNull = false;
        java.lang.Boolean expandedValue = null;
        dk.lorbelio.p2p.feature.gifts.greeting.model.GreetingDetails greetingDetails = null;
        java.lang.String giverProfileId = null;
        // Nothing below this block is recomputed unless at least one of bits 0x01 to 0x20 is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x33L) != 0) {
                if (greetingModel != null) {
                    detailsLiveData = greetingModel.getGreetingDetails();
                }
                // Points slot 0 at the model's current details LiveData, so its later changes come
                // back through onFieldChange case 0. With no model the value passed is null.
                updateLiveDataRegistration(0, detailsLiveData);
                if (detailsLiveData != null) {
                    greetingDetails = detailsLiveData.getValue();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (greetingDetails != null) {
                        greeting = greetingDetails.getGreeting();
                        giverName = greetingDetails.getGiverName();
                        amount = greetingDetails.getAmount();
                        description = greetingDetails.getDescription();
                        giverAlias = greetingDetails.getGiverAlias();
                        giverProfileId = greetingDetails.getGiverProfileId();
                        dateReceived = greetingDetails.getDateReceived();
                    }
                    // Displays the magnitude only. For example, an amount of -150.00 becomes
                    // 150.00 before it is formatted with its currency.
                    java.math.BigDecimal absoluteAmount = null;
                    if (amount != null) {
                        absoluteAmount = amount.abs();
                    }
                    formattedDate = dk.lorbelio.p2p.utils.DateAmountFormatter.formatDateTime(dateReceived);
                    formattedAmount = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmountWithCurrency(absoluteAmount);
                }
                if (greetingDetails != null) {
                        giftType = greetingDetails.getGiftType() ;
                }
                // A null details object or gift type leaves showMoneyGift false.
                showMoneyGift = giftType == dk.lorbelio.p2p.feature.gifts.model.GiftType.MoneyGift ;
                if ((dirtyFlags & 0x33L) != 0) {
                    if(showMoneyGift) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    showMarketplaceProduct = giftType == dk.lorbelio.p2p.feature.gifts.model.GiftType.MarketplaceProduct ;
                }
            }
            // Runs for an expanded, model or full change and registers slot 1 on the model's
            // expanded LiveData.
            if ((dirtyFlags & 0x32L) != 0) {
                if (greetingModel != null) {
                    expandedLiveData = greetingModel.getExpanded();
                }
                updateLiveDataRegistration(1, expandedLiveData);
                if (expandedLiveData != null) {
                    expandedValue = expandedLiveData.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value shows the
                // collapsed state.
                expanded = androidx.databinding.ViewDataBinding.safeUnbox(expandedValue);
                if ((dirtyFlags & 0x32L) != 0) {
                    if(expanded) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Chooses the label for hintText. For example, expanded true gives the
                // hide-details string and false gives the show-details string.
                if(expanded) {
                    toggleText = hintText.getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_receive_hide_details);
                }
                else {
                    toggleText = hintText.getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_receive_show_details);
                }
            }
            // The giver scenario is read directly and not through LiveData, so a change to it only
            // appears after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {
                if (greetingModel != null) {
                    currentGiverScenario = greetingModel.getGiverScenario();
                }
                giverScenarioNull = currentGiverScenario == null ;
                giverScenarioNotNull = currentGiverScenario != null ;
            }
            // The loading value is left as a possibly null Boolean and passed to the visibility
            // adapter as it is.
            if ((dirtyFlags & 0x34L) != 0) {
                if (greetingModel != null) {
                    loadingLiveData = greetingModel.getLoading();
                }
                updateLiveDataRegistration(2, loadingLiveData);
                if (loadingLiveData != null) {
                    loadingValue = loadingLiveData.getValue();
                }
            }
            // The receiver/preview scenario is also read directly. Its null check drives
            // visibility of titleText, rootLayout and footerText, and the choice of gift-id text.
            if ((dirtyFlags & 0x31L) != 0) {
                if (greetingModel != null) {
                    receiverOrPreviewScenario = greetingModel.getReceiverOrPreviewScenario();
                }
                receiverOrPreviewScenarioNotNull = receiverOrPreviewScenario != null ;
                if ((dirtyFlags & 0x30L) != 0) {
                    if(receiverOrPreviewScenarioNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if(receiverOrPreviewScenarioNotNull) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            // Registers slot 3 on the personal-message LiveData and reads its value for
            // messageInput.
            if ((dirtyFlags & 0x38L) != 0) {
                if (greetingModel != null) {
                    messageLiveData = greetingModel.getPersonalMessage();
                }
                updateLiveDataRegistration(3, messageLiveData);
                if (messageLiveData != null) {
                    personalizedMessage = messageLiveData.getValue();
                }
            }
        }
        java.lang.String giftId = null;
        // The gift id is fetched only when a scenario exists, so a screen with no scenario never
        // calls getGiftId.
        if ((dirtyFlags & 0x80L) != 0) {
            giftId = null;
            if (receiverOrPreviewScenario != null) {
                giftId = receiverOrPreviewScenario.getGiftId();
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            if (greetingModel != null) {
                expandedLiveData = greetingModel.getExpanded();
            }
            updateLiveDataRegistration(1, expandedLiveData);
            if (expandedLiveData != null) {
                expandedValue = expandedLiveData.getValue();
            }
            expanded = androidx.databinding.ViewDataBinding.safeUnbox(expandedValue);
            if ((dirtyFlags & 0x32L) != 0) {
                if(expanded) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        boolean visibile = false;
        // titleText shows the amount only in a receiver/preview scenario for a money gift.
        if ((dirtyFlags & 0x31L) != 0) {
            visibile = receiverOrPreviewScenarioNotNull && showMoneyGift;
        }
        java.lang.String gift_id = null;
        // amountText gets the scenario's gift id when a scenario exists, and otherwise the fixed
        // gift-id string resource.
        if ((dirtyFlags & 0x30L) != 0) {
            if(receiverOrPreviewScenarioNotNull) {
                gift_id = giftId;
            }
            else {
                gift_id = amountText.getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_receive_details_gift_id);
            }
        }
        boolean expandedMoneyGift = false;
        // senderText is shown only when the details are expanded and the gift is a money gift.
        // Either false hides it.
        if ((dirtyFlags & 0x33L) != 0) {
            expandedMoneyGift = expanded && showMoneyGift;
        }
        // Runs only on a full pass (invalidateAll, including the constructor), so listeners and
        // the text watcher are attached once and are not replaced on a model change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.backButton.setOnClickListener(secondaryActionListener);
            this.nextButton.setOnClickListener(detailsToggleListener);
            this.cancelButton.setOnClickListener(primaryActionListener);
            // Only the after-change callback is given: inputChangedListener carries edits back to
            // the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, inputChangedListener);
            // previewGroup is hidden on every full pass, and no other section changes it.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.previewGroup, java.lang.Boolean.FALSE);
            this.amountText.setOnClickListener(shareListener);
            this.hintText.setOnClickListener(backListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.backButton, giverScenarioNotNull);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.cardPreview, giverScenarioNotNull);
            // In a giver scenario, backButton and cardPreview are shown and editGroup is hidden.
            // Without one, the reverse applies.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.editGroup, giverScenarioNull);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.rootLayout, receiverOrPreviewScenarioNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, gift_id);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.footerText, receiverOrPreviewScenarioNotNull);
        }
        // giftCardView and subtitleText are shown only for marketplace products. The avatar
        // placeholder is built from the giver's profile id, alias and name.
        if ((dirtyFlags & 0x31L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.giftCardView, showMarketplaceProduct);
            dk.lorbelio.p2p.feature.util.BindingAdapters.loadPlaceholderImage(this.avatarImage, null, giverProfileId, giverAlias, giverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, formattedAmount);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.titleText, visibile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, description);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.subtitleText, showMarketplaceProduct);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientText, giverAlias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, giverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, formattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, giverName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, greeting);
        }
        // Runs after a message change as well as on a model or full change, pushing the LiveData
        // value into messageInput.
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, personalizedMessage);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, loadingValue);
        }
        // Runs on expanded, details, model or full changes, because expandedMoneyGift depends on
        // both flags.
        if ((dirtyFlags & 0x33L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.senderText, expandedMoneyGift);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, toggleText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg) {
        dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingViewModel greetingModel = null;
        boolean greetingModelJavaLangObjectNull = false;
        // Each case re-reads the view model at click time, so a click goes to whichever model is
        // set at that moment. Clicks are ignored while the model is null.
        switch(sourceId) {
            case 1: {
                greetingModel = this.greetingModel;
                greetingModelJavaLangObjectNull = (greetingModel) != (null);
                if (greetingModelJavaLangObjectNull) {
                    greetingModel.toggleExpanded();
                }
                break;
            }
            case 2: {
                greetingModel = this.greetingModel;
                greetingModelJavaLangObjectNull = (greetingModel) != (null);
                if (greetingModelJavaLangObjectNull) {
                    greetingModel.onDismiss();
                }
                break;
            }
            case 3: {
                greetingModel = this.greetingModel;
                greetingModelJavaLangObjectNull = (greetingModel) != (null);
                if (greetingModelJavaLangObjectNull) {
                    greetingModel.onConfirmPressed();
                }
                break;
            }
            case 4: {
                greetingModel = this.greetingModel;
                greetingModelJavaLangObjectNull = (greetingModel) != (null);
                if (greetingModelJavaLangObjectNull) {
                    greetingModel.onOpenGift();
                }
                break;
            }
            case 5: {
                greetingModel = this.greetingModel;
                greetingModelJavaLangObjectNull = (greetingModel) != (null);
                if (greetingModelJavaLangObjectNull) {
                    greetingModel.onGiftDetailsRequested();
                }
                break;
            }
        }
    }
}
