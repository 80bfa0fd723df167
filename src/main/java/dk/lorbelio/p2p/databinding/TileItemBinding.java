/*
 * Binds a title string and a subtitle string onto a tile. setTitle sets dirty bit 0x1, setSubtitle
 * sets 0x2, and invalidateAll sets 0x4, which the constructor calls once. executeBindings writes
 * only the texts whose own bit or the invalidate bit is set. The subtitle goes to primaryText and
 * the title to secondaryText. Clipping to the outline on the root layout is applied only on an
 * invalidate.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.widget.imageview.LoadingImageLayout;

public class TileItemBinding extends ItemGiftsLargeTileBinding{

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wTile, 4);
        sViewsWithIds.put(R.id.ivBottomEdge, 5);
    }

    public TileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passes 6 as the array size; wTile at 4 and ivBottomEdge at 5 have no binding
        // expressions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    private final ConstraintLayout rootLayout;
    // we use the dirty flag to form an OR and force data update in the executeBindings method
    private long dirtyFlags = -1;

    private TileItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (LoadingImageLayout) bindings[4]
        );
        // Slot 0, the CardView, is both the root and a superclass field. Slot 1 has no superclass
        // field and is held here as rootLayout.
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 159 is the id of the title and 154 the id of the subtitle. Any other id returns false.
        if (159 == variableId) {
            setTitle((String) variable);
        }
        else if (154 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clears the pending bits in the same locked step that reads them, so a setter called
            // during the pass schedules another one.
            this.dirtyFlags = 0;
        }
        java.lang.String Title = this.title;
        java.lang.String Subtitle = this.subtitle;

        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only under the invalidate bit, because its argument never changes.
            BindingAdapters.setClipToOutline(this.rootLayout, Boolean.TRUE);
        }
        // For example, setSubtitle alone gives flags 0x2. The 0x4 test fails, 0x6 passes and 0x5
        // fails, so only primaryText is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, Subtitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, Title);
        }
    }
}
