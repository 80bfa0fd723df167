package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdaptersKt;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureViewModel;

/**
 * Binds health card picture state and a header text. Dirty bits: 0x1 means isLoading changed, 0x2
 * means the headerView include changed, 0x4 means text was set, 0x8 means the model was set, and
 * 0x10 means a full invalidation.
 */
public class FragmentHealthCardPictureBindingImpl extends dk.lorbelio.p2p.databinding.HealthCardPictureBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // view_info_box fills slot 6 inside contentLayout at slot 2. The super constructor
        // receives it as headerView.
        sIncludes.setIncludes(2, 
            new String[] {"view_info_box"},
            new int[] {6},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_info_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvHeader, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfo1, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvInfo2, 9);
    }
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView loadingView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public FragmentHealthCardPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHealthCardPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable local fields: id 0 is the isLoading LiveData and id 1 is the
        // headerView include.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (dk.lorbelio.p2p.databinding.DrawableTextBinding) bindings[6]
            , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.contentLayout.setTag(null);
        this.labelFour.setTag(null);
        // headerView is a nested binding, not a plain view, so it is registered as contained
        // instead of having its tag cleared.
        setContainedBinding(this.headerView);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        mCallback25 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both the 0x19 and 0x14 masks, so a full invalidation redoes
                // visibility, the header text, the icon and the listeners.
                mDirtyFlags = 0x10L;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 carries the header text and id 176 the view model. Other ids return false.
        if (57 == variableId) {
            setText((String) variable);
        }
        else if (176 == variableId) {
            setPicture((HealthCardPictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            // 0x4 is only in the 0x14 mask. New text updates the header without re-reading
            // loading.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setPicture(@Nullable HealthCardPictureViewModel Picture) {
        this.mViewModel = Picture;
        synchronized(this) {
            // 0x8 is only in the 0x19 mask. A new model re-reads isLoading but does not reapply
            // the text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                // Local id 1 is the headerView include. Whole-object changes mark 0x2.
                return onChangeInfoBox((dk.lorbelio.p2p.databinding.DrawableTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoBox(dk.lorbelio.p2p.databinding.DrawableTextBinding InfoBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so bits set mid-pass are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mText = this.mText;
        dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> loading = null;
        dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureViewModel picture = this.mViewModel;
        java.lang.Boolean loadingBoolean = null;
        boolean loadingBooleanGetValue = false;
        boolean loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE = false;

        // 0x19 is 0x10, 0x8 and 0x1: full invalidation, model change or loading change.
        if ((dirtyFlags & 0x19L) != 0) {


            if (picture != null) {
                // read picture.isLoading
                loading = picture.isLoading();
            }
            // A null registration drops the observer on a previous model's LiveData.
            updateLiveDataRegistration(0, loading);


            // A null model or value gives loadingBoolean null, which safeUnbox turns into false.
            // The content then gets true.
            if (loading != null) {
                // read picture.isLoading.getValue()
                loadingBoolean = loading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(picture.isLoading.getValue())
            loadingBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loadingBoolean);
            // read !androidx.databinding.ViewDataBinding.safeUnbox(picture.isLoading.getValue())
            loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE = !loadingBooleanGetValue;
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(mCallback25);
            this.labelFour.setOnClickListener(mCallback26);
            // The icon is set only on full invalidation and is resolved with the root view's
            // context.
            this.headerView.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_warning));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Five views get the inverse of loading. loadingView gets the raw Boolean, which may
            // be null.
            BindingAdaptersKt.setVisibility(this.actionButton, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
            BindingAdaptersKt.setVisibilityNullable(this.loadingView, loadingBoolean);
            BindingAdaptersKt.setVisibility(this.contentLayout, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
            BindingAdaptersKt.setVisibility(this.labelFour, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
            BindingAdaptersKt.setVisibility(this.scrollView, loadingBooleanGetValueBooleanFalseViewVISIBLEViewGONE);
        }
        // 0x14 is 0x10 and 0x4. The text may be null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.headerView.setText(mText);
        }
        // The header's own pending work runs after its text and icon were pushed in above.
        executeBindingsOn(headerView);
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // picture
        dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureViewModel picture = this.mViewModel;
        // viewModel is copied once so the null check and the call see the same object. Clicks
        // without a model are ignored.
        boolean pictureJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                pictureJavaLangObjectNull = (picture) != (null);
                if (pictureJavaLangObjectNull) {
                    picture.consumeDismiss();
                }
                break;
            }
            case 1: {
                pictureJavaLangObjectNull = (picture) != (null);
                if (pictureJavaLangObjectNull) {
                    picture.consumeNavigation();
                }
                break;
            }
        }
    }
}
