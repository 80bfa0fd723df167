package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;

/**
 * Binds a title string into a detail card layout. The subtitle variable is accepted but never
 * shown. Dirty bits: 0x1 title, 0x4 full invalidation. 0x2 is never set.
 */
public class BoxImageBinding extends DetailCardBinding {

    // Views with IDs
    @NonNull
    private static final SparseIntArray sViewsWithIds;

    // Includes
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // =================================================================================================================
    // Members
    // =================================================================================================================

    private long mDirtyFlags = -1;

    // =================================================================================================================
    // Constructor(s)
    // =================================================================================================================

    /**
     * Construct a new binding object
     *
     * @param bindingComponent The binding component to use
     * @param view             The view to reflect
     */
    public BoxImageBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view) {
        // The array has 4 view slots. Indexes 2 and 3 are the plain-id views from sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * CONTRUCTOR
     */
    private BoxImageBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] bindings) {
        // 0 observed LiveData slots, which is why onFieldChange always returns false.
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[3]
                , (TextView) bindings[1]
                , (CardView) bindings[2]
                , (FrameLayout) bindings[0]);
        valueText.setTag(null);
        footerContainer.setTag(null);
        setRootTag(view);
        // This leaves only bit 0x4 set, which the title mask 0x5 includes, so the first pass
        // writes the title.
        invalidateAll();
    }

    /**
     * Invalidate all bindings
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Flag for pending bindings
     *
     * @return true if there are pending bindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Called when an observed field has changed; this binding observes none
     *
     * @param localFieldId The local id of the changed field
     * @param liveData     The changed field
     * @param fieldId      The field id
     * @return always false
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, @NonNull final Object liveData, final int fieldId) {
        return false;
    }

    // =================================================================================================================
    // Setters
    // =================================================================================================================

    /**
     * Set a binding variable
     *
     * @param variableId The variable id
     * @param value      The value to set
     * @return true if variable has been set
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet;
        // 110 selects the title and 55 the subtitle. Any other id returns false.
        if (110 == variableId) {
            variableSet = true;
            setTitle((String) value);
        } else if (55 == variableId) {
            variableSet = true;
            setSubtitle((String) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Set the subtitle; it is not bound to a view, so no rebind is requested
     *
     * @param subtitle The new subtitle
     */
    public void setSubtitle(@Nullable final String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Set the title
     *
     * @param title The new title
     */
    public void setTitle(@Nullable final String title) {
        // A null title is accepted and is written to valueText like any other value.
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }

    // =================================================================================================================
    // Execution of bindings
    // =================================================================================================================

    /**
     * Executes pending bindings synchronously
     */
    @Override
    protected void executeBindings() {

        // Get a copy of the dirtyFlags
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // valueText is the only view written, under mask 0x5: the title changed or everything
            // was invalidated.
            mDirtyFlags = 0;
        }

        // Get current title
        @Nullable final String title = this.title;

        // if statement: (5 & dirtyFlags) != 0
        if ((5 & dirtyFlags) != 0) {

            // Update layout with data
            TextViewBindingAdapter.setText(valueText, title);
        }
    }

    // =================================================================================================================
    // Static initializer
    // =================================================================================================================

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wBoxImage, 2);
        sViewsWithIds.put(R.id.ivBoxBackground, 3);
    }
}
