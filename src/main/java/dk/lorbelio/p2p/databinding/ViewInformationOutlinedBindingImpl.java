package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.component.info.model.InformationItem;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

/**
 * Shows one InformationItem as an icon plus a text.
 */
public class ViewInformationOutlinedBindingImpl extends InformationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits are 0x1 item and 0x2 rebind everything, and the mask 0x3 covers both.
     */
    private long mDirtyFlags = -1L;

    public ViewInformationOutlinedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewInformationOutlinedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setItem((InformationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable InformationItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ItemIconDefaultValueInt0 = 0;
        InformationItem Item = item;
        Integer ItemIconDefaultValue = null;
        String ItemText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the icon as a null Integer and the text as null.
                if (Item != null) {
                    ItemIconDefaultValue = Item.getIcon();
                    ItemText = Item.getText();
                }
                // safeUnbox turns a null icon into 0, and that 0 is then passed on as the resource
                // id.
                ItemIconDefaultValueInt0 = ViewDataBinding.safeUnbox(ItemIconDefaultValue);
        }
        // The icon and the text are always rewritten together, because there is no separate dirty
        // bit for each field.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageResourceId(this.icon, ItemIconDefaultValueInt0);
            TextViewBindingAdapter.setText(this.text, ItemText);
        }
    }
}
