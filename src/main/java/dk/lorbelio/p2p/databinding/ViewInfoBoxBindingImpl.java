package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

/**
 * Binds an icon, a text and a visibility flag. The bits are 0x1 visible, 0x2 icon, 0x4 text and
 * 0x8 full rebind.
 */
public class ViewInfoBoxBindingImpl extends DrawableTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public ViewInfoBoxBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            // A null Boolean is accepted and stored; a value of another type throws
            // ClassCastException.
            setVisible((Boolean) variable);
        } else if (53 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        } else if (156 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void setIcon(android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            // Sets the bit, then notifies with id 53 to match setVariable, then schedules the
            // rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears under the lock, so a setter that runs afterwards triggers another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visible = this.visible;
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String text = this.text;

        // Masks add the full-rebind bit: 0x9 = 0x1 | 0x8, 0xc = 0x4 | 0x8, 0xa = 0x2 | 0x8.
        long Visible = dirtyFlags & 0x9L;
        long Text = dirtyFlags & 0xcL;
        long Icon = dirtyFlags & 0xaL;


        if ((Icon) != 0) {
            ImageViewBindingAdapter.setImageDrawable(imageView, icon);
        }
        if ((Text) != 0) {
            BindingAdapters2.setHtmlText(titleText, text);
        }
        if ((Visible) != 0) {
            VisibilityAdapter.setVisible(subtitleText, visible);
        }
    }

    private ViewInfoBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Views are passed in super-constructor parameter
        // order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Runs the first pass, which applies all three variables even if none was set.
        invalidateAll();
    }

}
