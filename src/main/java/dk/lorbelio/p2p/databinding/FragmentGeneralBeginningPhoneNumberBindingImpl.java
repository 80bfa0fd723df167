package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberViewModel;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

/**
 * Dirty bits: 1 = loading (local field 0), 2 = footer text (local field 1), 4 = phone number
 * (local field 2), 8 = view model, 16 = full rebind. Each mask below is 8|16 plus one LiveData
 * bit.
 */
public class FragmentGeneralBeginningPhoneNumberBindingImpl extends PhoneNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout rootLayout;
    private InverseBindingListener phoneNumberTextWatcher;
    private long dirtyFlags;

    public FragmentGeneralBeginningPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine bound views. Indices 5–8 are found by id and the rest by layout tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private boolean onBusyChanged(MutableLiveData<Boolean> loading, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Handles local field 2, the phone number LiveData registered in executeBindings, and sets bit
     * 4.
     */
    private boolean onHintChanged(MutableLiveData<String> phoneNumber, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Handles local field 1, the footer text LiveData, and sets bit 2.
     */
    private boolean onPhoneNumberChanged(NonNullLiveData<String> footer, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 16 installs the text watcher, so every invalidateAll attaches it again.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onBusyChanged((MutableLiveData)object, fieldId);
                break;
            case 1:
                changed = this.onPhoneNumberChanged((NonNullLiveData)object, fieldId);
                break;
            case 2:
                changed = this.onHintChanged((MutableLiveData)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        switch(variableId) {
            case 176:
                this.setViewModel((GeneralBeginningPhoneNumberViewModel)variable);
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewModel(GeneralBeginningPhoneNumberViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        GeneralBeginningPhoneNumberViewModel viewModel = this.mViewModel;
        boolean notLoading = false;
        String footer = null;
        Boolean loading = null;
        String phoneNumber = null;
        // 31 is all five bits; when none is set, nothing is read.
        if ((flags & 31L) != 0L) {
            // 25 = 16|8|1, which covers loading.
            if ((flags & 25L) != 0L) {
                LiveData loadingData = null;
                if (viewModel != null) {
                    loadingData = viewModel.getBusy();
                }

                this.updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    loading = (Boolean)loadingData.getValue();
                }

                notLoading = !ViewDataBinding.safeUnbox(loading);
            }

            // 26 = 16|8|2, which covers the footer.
            if ((flags & 26L) != 0L) {
                NonNullLiveData footerData = null;
                if (viewModel != null) {
                    footerData = viewModel.getPrefix();
                }

                this.updateLiveDataRegistration(1, footerData);
                if (footerData != null) {
                    footer = (String)footerData.getValue();
                }
            }

            // 28 = 16|8|4, which covers the phone number. A change to the loading or footer
            // LiveData alone leaves the edit text untouched.
            if ((flags & 28L) != 0L) {
                LiveData phoneNumberData = null;
                if (viewModel != null) {
                    phoneNumberData = viewModel.getPhoneNumberInput();
                }

                this.updateLiveDataRegistration(2, phoneNumberData);
                if (phoneNumberData != null) {
                    phoneNumber = (String)phoneNumberData.getValue();
                }
            }
        }

        if ((flags & 28L) != 0L) {
            // This runs before the watcher is attached below. On the first pass, setting the
            // initial number therefore does not fire the write-back listener.
            TextViewBindingAdapter.setText(this.phoneEditText, phoneNumber);
        }

        if ((flags & 16L) != 0L) {
            // Attached only on a full rebind. A view-model swap keeps the existing watcher, which
            // reads mViewModel when the text changes.
            TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.phoneNumberTextWatcher);
        }

        if ((flags & 25L) != 0L) {
            VisibilityAdapter.setVisible(this.loadingView, loading);
            // contentLayout shows when loading is false or null; loadingView receives the raw
            // Boolean.
            VisibilityAdapter.setVisible(this.contentLayout, notLoading);
        }

        if ((flags & 26L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, footer);
        }

    }

    private FragmentGeneralBeginningPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observed local fields: loading, footer and phone number.
        super(bindingComponent, root, 3, (CustomKeyboardView)bindings[8], (PhoneNumberNoPrefixEditText)bindings[3], (LoadingView)bindings[4], (ConstraintLayout)bindings[1], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[2], (ConstraintLayout)bindings[7]);
        // Two-way binding: writes the edited phone number back into the view model
        this.phoneNumberTextWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The view model is read when the text changes, not when the listener was created,
                // so the listener follows setViewModel.
                String text = TextViewBindingAdapter.getTextString(FragmentGeneralBeginningPhoneNumberBindingImpl.this.phoneEditText);
                GeneralBeginningPhoneNumberViewModel viewModel = FragmentGeneralBeginningPhoneNumberBindingImpl.this.mViewModel;
                boolean hasViewModel = viewModel != null;
                // With no view model or no phone number LiveData, the edit is dropped.
                if (hasViewModel) {
                    MutableLiveData phoneNumber = viewModel.getPhoneNumberInput();
                    boolean hasPhoneNumber = phoneNumber != null;
                    if (hasPhoneNumber) {
                        phoneNumber.setValue(text);
                    }
                }

            }
        };
        this.dirtyFlags = -1L;
        this.phoneEditText.setTag((Object)null);
        this.loadingView.setTag((Object)null);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.contentLayout.setTag((Object)null);
        this.footerText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPhoneNumberHeader, 5);
        sViewsWithIds.put(R.id.tvPhoneNumberInfo, 6);
        sViewsWithIds.put(R.id.wPhoneNumberInput, 7);
        sViewsWithIds.put(R.id.customKeyboard, 8);
    }
}
