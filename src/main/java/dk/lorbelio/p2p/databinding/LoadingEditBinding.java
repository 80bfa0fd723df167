/*
 * Binds an edit text and two buttons to three observable sources. An ObservableBoolean set through
 * setEnabledData enables the field. A Boolean LiveData set through setLoadingData drives the
 * visibility of the clear and visibility buttons. A String LiveData set through setTextData
 * carries the text in both directions. Each source is registered under a local field id from 0 to
 * 2, so its own changes arrive in onFieldChange and raise the same bit as its setter.
 * executeBindings reads only the sources whose bit is set, and on a full invalidation it also
 * installs the watcher that copies typed text back into the String LiveData.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class LoadingEditBinding extends EditTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // loadingLayout gets slot 5 as a view with an id but no bound expression, and is handed to
        // the superclass as a plain View.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loadingLayout, 5);
    }

    /**
     * The root ConstraintLayout from slot 0 is kept here because the superclass takes no parameter
     * for it.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mLoadingRoot;
    // writes the edited text back into the bound text data
    private androidx.databinding.InverseBindingListener mEditTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on text changes once the watcher is installed: the view's current text is read
            // first, then written into whatever LiveData mText holds at that moment.
            String textViewGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            androidx.lifecycle.MutableLiveData<String> textData = mText;
            int textDataJavaLangObjectNull = 0;

            // If setTextData has not been given a LiveData, the typed text is not stored anywhere.
            textDataJavaLangObjectNull = (textData) != (null) ? 1 : 0;
            if (textDataJavaLangObjectNull != 0) {
                // MutableLiveData.setValue must be called on the main thread; this listener is
                // reached from the edit text's text watcher.
                textData.setValue(textViewGetTextString);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LoadingEditBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoadingEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the ids 0 to 2 used by
        // updateRegistration and updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (dk.lorbelio.p2p.widget.textview.EditTextDanske) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[5]
                , (android.widget.FrameLayout) bindings[2]
        );
        this.clearButton.setTag(null);
        this.containerLayout.setTag(null);
        this.editText.setTag(null);
        this.mLoadingRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mLoadingRoot.setTag(null);
        this.visibilityButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit: it is in every mask of executeBindings and is the
                // only bit that installs the text watcher.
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
        // Id 72 takes an ObservableBoolean, 144 a Boolean LiveData and 21 a String LiveData; any
        // other id returns false.
        if (72 == variableId) {
            setEnabledData((androidx.databinding.ObservableBoolean) variable);
        }
        else if (144 == variableId) {
            setLoadingData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else if (21 == variableId) {
            setTextData((androidx.lifecycle.MutableLiveData<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextData(@Nullable androidx.lifecycle.MutableLiveData<String> TextData) {
        // Registering under local field 2 replaces any LiveData registered there before, so only
        // the newest one is observed and its updates come back as onChangeText. LiveData updates
        // arrive only once a lifecycle owner is set on this binding.
        updateLiveDataRegistration(2, TextData);
        this.mText = TextData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setEnabledData(@Nullable androidx.databinding.ObservableBoolean EnabledData) {
        // An ObservableBoolean needs no lifecycle owner; its changes arrive as local field 0 and
        // raise 0x1, the same bit as this setter.
        updateRegistration(0, EnabledData);
        this.mFocused = EnabledData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * The LiveData stored in mEnabled ends up driving the visibility of both buttons in
     * executeBindings, not the enabled state of the edit text.
     */
    public void setLoadingData(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoadingData) {
        updateLiveDataRegistration(1, LoadingData);
        this.mEnabled = LoadingData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local id maps to the source registered under it; an id other than 0, 1 or 2 is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeText(androidx.lifecycle.MutableLiveData<java.lang.String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together under the lock, so a change that arrives
            // during this pass sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean enabledData = mFocused;
        boolean enabledDataJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> loadingData = mEnabled;
        androidx.lifecycle.MutableLiveData<java.lang.String> textData = mText;
        java.lang.String textDataGetValue = null;
        java.lang.Boolean loadingDataGetValue = null;

        // Example: a change to the loading LiveData alone gives dirtyFlags 0x2. Mask 0xa matches,
        // so the buttons are updated; 0x9 and 0xc miss, so the enabled state and the text are
        // neither read nor written.
        if ((dirtyFlags & 0x9L) != 0) {



                    // A null holder leaves the value false, so the edit text is disabled until an
                    // ObservableBoolean is bound.
                    if (enabledData != null) {
                        // read enabledData.get()
                        enabledDataJavaLangObjectNull = enabledData.get();
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                    if (loadingData != null) {
                        // read loadingData.getValue()
                        loadingDataGetValue = loadingData.getValue();
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                    if (textData != null) {
                        // read textData.getValue()
                        textDataGetValue = textData.getValue();
                    }
        }
        // When there is no text LiveData, or it holds null, null is what reaches setText.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, textDataGetValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.editText.setEnabled(enabledDataJavaLangObjectNull);
        }
        // The watcher is only attached when 0x8 is set, that is, after invalidateAll. The three
        // null callbacks leave mEditTextListener as its only hook.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mEditTextListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both buttons receive the same loading value in the same pass.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.clearButton, loadingDataGetValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.visibilityButton, loadingDataGetValue);
        }
    }
}
