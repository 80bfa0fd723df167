package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportViewModel;

/**
 * Dirty bits: 1 is the included info box, 2 the loading LiveData, 4 the view model, 8 a full
 * invalidate. Local field 0 is the info box, field 1 the LiveData.
 */
public class ActivityListExportBinding extends ExportActivityListBinding {

    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(10);
        // Ten binding slots. The info box layout is included inside slot 2 (the content layout),
        // and its binding is stored in slot 4.
        sIncludes.setIncludes(2, new String[]{"view_info_box"}, new int[]{4}, new int[]{R.layout.view_info_box});
        sViewsWithIds = new SparseIntArray();
        // These views have no expressions and are located by id at slots 5 to 9.
        sViewsWithIds.put(R.id.tvActivityListExportTitle, 5);
        sViewsWithIds.put(R.id.tvActivityListExportDescription, 6);
        sViewsWithIds.put(R.id.bPrimary, 7);
        sViewsWithIds.put(R.id.lavLoader, 8);
        sViewsWithIds.put(R.id.tvActivityListExportLoading, 9);
    }

    private final FrameLayout rootLayout;

    private final ConstraintLayout contentLayout;

    private final LinearLayout infoContainer;

    private long dirtyFlags = -1L;

    public ActivityListExportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding counts too, so clean parent flags can still report
        // pending.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }

        // The included binding is invalidated as well, so its values are reapplied on the full
        // pass.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        switch (localFieldId) {
            case 0:
                return onChangeInfoBox((DrawableTextBinding) object, field);

            case 1:
                return onChangeIsLoadingLiveData((MutableLiveData<Boolean>) object, field);
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the included binding is observed with the same owner.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((ActivityListExportViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(ActivityListExportViewModel viewModel) {
        this.mViewModel = mViewModel;

        synchronized (this) {
            // Bit 4 falls under mask 0xe, so the loading state is re-read on the next pass.
            dirtyFlags |= 4;
        }

        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        ActivityListExportViewModel viewModel;
        boolean notNullable = false;
        Boolean isLoading = null;

        synchronized (this) {
            // Snapshot and reset under the lock. Changes arriving during the pass set fresh bits
            // and cause another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        viewModel = this.mViewModel;

        // Mask 0xe = 2|4|8: a new LiveData value, a new view model or a full invalidate. An info
        // box change alone skips this: flags 1 gives 1 & 0xe = 0.
        if ((dirtyFlags & 0xeL) != 0L) {
            LiveData isLoadingLiveData = null;

            if (viewModel != null) {
                isLoadingLiveData = viewModel.getLoading();
            }

            // Runs even with a null view model, which drops the observer on any earlier LiveData.
            updateLiveDataRegistration(1, isLoadingLiveData);

            if (isLoadingLiveData != null) {
                isLoading = (Boolean) isLoadingLiveData.getValue();
            }

            // safeUnbox turns null into false. With no view model or no value yet, notNullable is
            // true.
            notNullable = !safeUnbox(isLoading);
        }

        if ((dirtyFlags & 0xeL) != 0L) {
            // infoContainer gets isLoading and coordinatorLayout its inverse.
            VisibilityAdapter.setVisibility(infoContainer, isLoading);
            VisibilityAdapter.setVisibility(coordinatorLayout, notNullable);
        }

        // Only on a full invalidate, because the icon, text and visibility are constant resources.
        if ((dirtyFlags & 8L) != 0) {
            includedBinding.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_info));
            includedBinding.setVisible(false);
            includedBinding.setText(getRoot().getResources().getString(R.string.activity_list_export_infobox));
        }

        // Runs the included binding after its values are set above, so it picks them up in the
        // same pass.
        executeBindingsOn(includedBinding);
    }

    private boolean onChangeInfoBox(DrawableTextBinding infoBox, int field) {
        // Only field 0 marks the info box dirty; any other field returns false.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    private boolean onChangeIsLoadingLiveData(MutableLiveData<Boolean> isLoadingLiveData, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }

        return false;
    }

    private ActivityListExportBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // Local field count 2 matches the two observed slots. Slot 4 holds the included binding
        // built from sIncludes.
        super(bindingComponent, root, 2, (Button) bindings[7], (LottieAnimationView) bindings[8],
                (CoordinatorLayout) bindings[1], (TextView) bindings[6], (TextView) bindings[9],
                (TextView) bindings[5], (DrawableTextBinding) bindings[4]);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.infoContainer = (LinearLayout) bindings[3];
        this.infoContainer.setTag(null);
        this.coordinatorLayout.setTag(null);
        // Registers the info box as a child, so a rebind it requests is routed through this
        // binding.
        setContainedBinding(includedBinding);

        setRootTag(root);
        // The first full pass, which also applies the info box constants.
        invalidateAll();
    }
}
