package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Binds the passport picture screen, including the view_info_box header included inside
 * contentLayout. Dirty bits: 0x1 loading, 0x2 header binding, 0x4 title, 0x8 view model replaced,
 * 0x10 full rebind.
 */
public class FragmentPassportPictureBindingImpl extends PassportPictureBinding
        implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 11 bindings. view_info_box is included in the view at index 2, and its binding
        // is stored at index 6 as headerBinding.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(2,
                new String[]{"view_info_box"},
                new int[]{6},
                new int[]{R.layout.view_info_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHeader, 7);
        sViewsWithIds.put(R.id.tvInfo1, 8);
        sViewsWithIds.put(R.id.tvInfo2, 9);
        sViewsWithIds.put(R.id.tvInfoPoints, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView mboundView5;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public FragmentPassportPictureBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentPassportPictureBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 observable slots: slot 0 for the loading LiveData and slot 1 for the included header
        // binding.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (DrawableTextBinding) bindings[6]
                , (ScrollView) bindings[1]
        );
        this.retryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[5];
        this.mboundView5.setTag(null);
        this.contentLayout.setTag(null);
        this.counterLabel.setTag(null);
        // Registers the header as a child of this binding.
        setContainedBinding(headerBinding);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back as the position in onPositionClick and select retry or
        // counter-label handling.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeInfoBoxViewModel((DrawableTextBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(NonNullLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInfoBoxViewModel(DrawableTextBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included header is invalidated too, so its own bindings are also redone on a full
        // rebind.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the header so its LiveData is observed for the same
        // lifetime.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the title variable and 176 the view model. Any other id returns false.
        if (57 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (176 == variableId) {
            setViewModel((PassportPictureViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public void setViewModel(@Nullable PassportPictureViewModel ViewModel) {
        this.mPassportPicture = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String title = this.title;
        java.lang.Boolean passportPictureLoadingGetValue = null;
        dk.lorbelio.p2p.feature.identification.fullid.passport.picture.PassportPictureViewModel mPassportPicture = this.mPassportPicture;
        boolean notLoading = false;
        NonNullLiveData<java.lang.Boolean> passportPictureLoading = null;
        // 0x19 covers a loading change, a replaced view model or a full rebind.
        if ((dirtyFlags & 0x19L) != 0) {
            if (mPassportPicture != null) {
                passportPictureLoading = mPassportPicture.isUploading();
            }
            updateLiveDataRegistration(0, passportPictureLoading);
            if (passportPictureLoading != null) {
                passportPictureLoadingGetValue = passportPictureLoading.getValue();
            }
            // Null unboxes to false. With no view model or no value yet, the retry button, counter
            // label and scroll container are shown.
            notLoading = !ViewDataBinding.safeUnbox(passportPictureLoadingGetValue);
        }
        // The listeners and the warning icon are applied only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            retryButton.setOnClickListener(mCallback1);
            counterLabel.setOnClickListener(mCallback2);
            android.content.Context rootContext = getRoot().getContext();
            android.graphics.drawable.Drawable warningIcon = AppCompatResources.getDrawable(rootContext, R.drawable.ic_warning);
            headerBinding.setIcon(warningIcon);
            headerBinding.setVisible(Boolean.TRUE);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(retryButton, notLoading);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.mboundView5, passportPictureLoadingGetValue);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(counterLabel, notLoading);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(scrollContainer, notLoading);
        }
        // 0x14 means the title changed or a full rebind. A null title is passed to the header as
        // is.
        if ((dirtyFlags & 0x14L) != 0) {
            headerBinding.setText(title);
        }
        // Runs last, so the header applies the icon, visibility and text set above in this same
        // pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void onPositionClick(int position, android.view.View view){
        PassportPictureViewModel mPassportPicture = this.mPassportPicture;

        // Any other position is ignored. With a null view model, both clicks do nothing.
        switch(position) {
            case 1: {
                boolean passportPictureJavaLangObjectNull = (mPassportPicture != null);
                if (passportPictureJavaLangObjectNull) {
                    mPassportPicture.clearRetryEvents();
                }
                break;
            }
            case 2: {
                boolean passportPictureJavaLangObjectNull1 = (mPassportPicture != null);
                if (passportPictureJavaLangObjectNull1) {
                    mPassportPicture.clearCancelEvents();
                }
                break;
            }
        }
    }
}
