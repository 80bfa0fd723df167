package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds two texts and two click listeners onto views found under several root views. Each variable
 * owns one bit of dirtyFlags, and 0x10 means rebind everything.
 */
public class ViewAppSwitchReceiptTransactionDetailsBindingImpl extends ClickableTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;

    public ViewAppSwitchReceiptTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // Uses four binding slots, with no included layouts and no views looked up by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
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
            // Sets only the full-rebind bit. Every mask in executeBindings contains 0x10, so the
            // next pass rewrites every view.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (122 == variableId) {
            setPrimaryText((String) variable);
        } else if (50 == variableId) {
            setSecondaryClick((android.view.View.OnClickListener) variable);
        } else if (167 == variableId) {
            setSecondaryText((String) variable);
        } else if (36 == variableId) {
            setPrimaryClick((android.view.View.OnClickListener) variable);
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
    public void setPrimaryClick(View.OnClickListener PrimaryClick) {
        this.mPrimaryClick = PrimaryClick;
        synchronized(this) {
            // The bit is set before the rebind is requested so the scheduled pass sees it. The id
            // 36 must match the one setVariable routes to this setter.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClick(View.OnClickListener SecondaryClick) {
        this.mSecondaryClick = SecondaryClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setPrimaryText(String PrimaryText) {
        this.primaryText = PrimaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setSecondaryText(String SecondaryText) {
        this.secondaryText = SecondaryText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock. A setter that runs after this point sets
            // its bit again and schedules another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String primaryText = this.primaryText;
        android.view.View.OnClickListener SecondaryClick = mSecondaryClick;
        java.lang.String secondaryText = this.secondaryText;
        android.view.View.OnClickListener primaryClick = mPrimaryClick;

        // Each mask is one variable's bit plus the full-rebind bit: 0x11 = 0x1 | 0x10, 0x12 = 0x2
        // | 0x10, 0x14 = 0x4 | 0x10.
        long PrimaryClick = dirtyFlags & 0x11L;
        long SecondaryClickFlag = dirtyFlags & 0x12L;
        long SecondaryLabelPrimaryText = dirtyFlags & 0x14L;


        // 0x18 = primaryClick's bit 0x8 | 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            primaryLabel.setOnClickListener(primaryClick);
        }
        if ((SecondaryLabelPrimaryText) != 0) {
            TextViewBindingAdapter.setText(secondaryLabel, secondaryText);
        }
        if ((PrimaryClick) != 0) {
            TextViewBindingAdapter.setText(tertiaryLabel, primaryText);
        }
        if ((SecondaryClickFlag) != 0) {
            container.setOnClickListener(SecondaryClick);
        }
    }

    private ViewAppSwitchReceiptTransactionDetailsBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] objects) {
        // roots[0] serves as the binding root. The 0 means no observable local fields.
        super(bindingComponent, roots[0], 0
                , (TextView) objects[0]
                , (TextView) objects[3]
                , (TextView) objects[2]
                , (ConstraintLayout) objects[1]
        );
        // Clears the tags mapBindings used to find these views.
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.tertiaryLabel.setTag(null);
        this.container.setTag(null);
        setRootTag(roots);
        // Runs the first pass, which applies every variable even if no setter was called.
        invalidateAll();
    }

}
