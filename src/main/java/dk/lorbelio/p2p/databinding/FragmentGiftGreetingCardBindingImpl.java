package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binds the gift greeting layout to GiftGreetingConfigurationViewModel: message two-way with
 * senderName, orderDescription into titleText, and the confirm button, which creates the gift with the message.
 */
public class FragmentGiftGreetingCardBindingImpl extends FragmentGiftGreetingCardBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wGiftGreetingCard, 4);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivBackground, 5);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cGiftCard, 6);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cvGreeting, 7);
  }
  // writes the edited text of senderName back into greetingViewModel.message
  private androidx.databinding.InverseBindingListener senderNameandroidTextAttrChanged;
  // bits 0-1: observed LiveData, 2: greetingViewModel, 3: rebind all
  private long mDirtyFlags = 0xffffffffffffffffL;
  private final View.OnClickListener mCallback;

  public FragmentGiftGreetingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the length of the bindings array, so every index cast below must stay under it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentGiftGreetingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 2 LiveData slots: 0 for message and 1 for orderDescription.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[3]
        , (com.galbeto.design.component.giftcard.GiftCardComponent) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.continueButton.setTag(null);
    // Without a model, or with a null message LiveData, the edit is dropped rather than stored.
    this.senderNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of greetingViewModel.message.getValue()
                //         is greetingViewModel.message.setValue((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
                // greetingViewModel.message
                androidx.lifecycle.MutableLiveData<java.lang.String> greetingViewModelMessage = null;
                // greetingViewModel
                dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel greetingViewModel = FragmentGiftGreetingCardBindingImpl.this.greetingViewModel;
                // greetingViewModel != null
                boolean greetingViewModelJavaLangObjectNull = false;
                // greetingViewModel.message != null
                boolean greetingViewModelMessageJavaLangObjectNull = false;

                greetingViewModelJavaLangObjectNull = (greetingViewModel) != (null);
                if (greetingViewModelJavaLangObjectNull) {

                    greetingViewModelMessage = greetingViewModel.getMessage();

                    greetingViewModelMessageJavaLangObjectNull = (greetingViewModelMessage) != (null);
                    if (greetingViewModelMessageJavaLangObjectNull) {

                        greetingViewModelMessage.setValue(callbackArg_0);
                    }
                }
            }
        };
    this.messageInput.setTag(null);
    this.titleText.setTag(null);
    this.contentLayout.setTag(null);
    setRootTag(root);
    // Source id 1 is the only click callback, so onCallbackClick does not inspect sourceId.
    mCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x8 is part of every mask in executeBindings, so it refreshes both texts and
            // reattaches the listeners.
            mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id, telling the caller the variable does not belong to this
    // layout.
    if (127 == variableId) {
      setGiftGreetingViewModel((dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onPositionClick(int sourceId, View callbackArg) {
    // The model is read at click time, so the listener attached once stays valid across model
    // changes. A click with no model does nothing.
    dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel greetingViewModel = this.greetingViewModel;
    if (greetingViewModel != null) {
        greetingViewModel.onMarketplaceProductConfigured();
    }
  }

  public void setGiftGreetingViewModel(@Nullable dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel GiftGreetingViewModel) {
    this.greetingViewModel = GiftGreetingViewModel;
    synchronized(this) {
            mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls in executeBindings. Unknown slots
    // return false.
    switch (localFieldId) {
        case 0 :
            return onChangeGreetingViewModelMessage((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onChangeGreetingViewModelOrderDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGreetingViewModelMessage(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> GreetingViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeGreetingViewModelOrderDescription(androidx.lifecycle.MutableLiveData<java.lang.String> GreetingViewModelOrderDescription, int fieldId) {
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
        dirtyFlags = mDirtyFlags;
        // Clearing under the lock lets changes that arrive mid-pass set new bits and schedule
        // another pass.
        mDirtyFlags = 0;
    }
    java.lang.String greetingViewModelOrderDescription = null;
    java.lang.String greetingViewModelMessage = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> greetingViewModelMessage1 = null;
    LiveData<java.lang.String> greetingViewModelOrderDescription1 = null;
    dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel greetingViewModel = this.greetingViewModel;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is message, model or rebind-all. 0xe is orderDescription, model or rebind-all.
        if ((dirtyFlags & 0xdL) != 0) {
            if (greetingViewModel != null) {
                greetingViewModelMessage1 = greetingViewModel.getMessage();
            }
            // This is called even with null, so a replaced or removed model stops feeding message
            // changes.
            updateLiveDataRegistration(0, greetingViewModelMessage1);
            if (greetingViewModelMessage1 != null) {
                greetingViewModelMessage = greetingViewModelMessage1.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (greetingViewModel != null) {
                greetingViewModelOrderDescription1 = greetingViewModel.getOrderDescription();
            }
            updateLiveDataRegistration(1, greetingViewModelOrderDescription1);
            if (greetingViewModelOrderDescription1 != null) {
                greetingViewModelOrderDescription = greetingViewModelOrderDescription1.getValue();
            }
        }
    }
    // The click listener and text watcher do not depend on the model, so they are attached only on
    // a full rebind.
    if ((dirtyFlags & 0x8L) != 0) {
        this.continueButton.setOnClickListener(mCallback);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, senderNameandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // A null model or a null message value passes null to setText.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, greetingViewModelMessage);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, greetingViewModelOrderDescription);
    }
  }
}
