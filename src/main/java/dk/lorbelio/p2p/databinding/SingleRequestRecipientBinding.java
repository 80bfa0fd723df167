/*
 * Binds a recipient row: a root ConstraintLayout with an image, a LinearLayout data container and
 * name and number text views, all handed to ImageTextRowBinding. The constructor maps four child
 * IDs into slots 1 to 4 of a five-slot array. It passes them to the superclass in that class's
 * parameter order, which differs from slot order. No variables or observables are bound; the
 * single rebind pass only clears dirty flags.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import dk.lorbelio.mobilepay.R;

@SuppressWarnings("unchecked")
public class SingleRequestRecipientBinding extends ImageTextRowBinding  {

    @Nullable
    private static final IncludedLayouts viewIdMap = null;
    @Nullable
    private static final SparseIntArray viewIdMap2 = new SparseIntArray();
    static {
        viewIdMap2.put(R.id.ivSingleRequestRecipientImage, 1);
        viewIdMap2.put(R.id.wSingleRequestRecipientData, 2);
        viewIdMap2.put(R.id.tvSingleRequestRecipientName, 3);
        viewIdMap2.put(R.id.tvSingleRequestRecipientNumber, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;
    public SingleRequestRecipientBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, viewIdMap, viewIdMap2));
    }
    private SingleRequestRecipientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow superclass parameter order, so slot 2, the container, comes last.
        // Casting the slots in slot order would treat a TextView as a LinearLayout and throw a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resetting to zero is the whole pass: with nothing bound there are no views to update,
        // and hasPendingBindings turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
