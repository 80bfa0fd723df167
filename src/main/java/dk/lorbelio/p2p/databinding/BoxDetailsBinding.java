/*
 * Binds a dialog layout whose seven variables arrive through typed setters or setVariable and are
 * stored in fields inherited from ActionDialogBinding. Each setter sets one bit in dirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits and applies only the marked
 * values: text on the title and action labels, click listeners on the message label and the
 * container, and three values on the included body binding. That included binding is created from
 * array slot 5 and registered as a contained binding, and pending checks, invalidation and
 * lifecycle owners are passed on to it. The constructor ends with invalidateAll, so the first pass
 * writes every view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

public class BoxDetailsBinding extends ActionDialogBinding  {

    /**
     * Records that the view in slot 2 hosts the included view_box_box_details layout, whose
     * binding goes into slot 5 of the six-slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2
                , new String[] {"view_box_box_details"}
                , new int[] {5}
                , new int[] {dk.lorbelio.mobilepay.R.layout.view_box_box_details});
        // With no id map, each of the six views must be found through its binding tag.
        sViewsWithIds = null;
    }

    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll narrows it to the
     * 0x100 all bit, which every mask in executeBindings contains.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public BoxDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Runs when the included binding reports a change. Field id 0 sets bit 0x1 and returns true so
     * a rebind is scheduled; any other id is ignored and returns false.
     */
    private boolean onChangeBoxDetails(ViewBoxBoxDetailsBinding BoxDetails, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        bodyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (115 == variableId) {
            setMessage((String) variable);
        } else if (116 == variableId) {
            setActionText((String) variable);
        } else if (93 == variableId) {
            setTitle((String) variable);
        } else if (50 == variableId) {
            setSecondaryClick((android.view.View.OnClickListener) variable);
        } else if (36 == variableId) {
            setPrimaryClick((android.view.View.OnClickListener) variable);
        } else if (69 == variableId) {
            // setLoading takes a primitive boolean, so a null passed here throws
            // NullPointerException when it is unboxed.
            setLoading((Boolean) variable);
        } else if (167 == variableId) {
            setFooter((String) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBoxDetails((ViewBoxBoxDetailsBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bodyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPrimaryClick(View.OnClickListener PrimaryClick) {
        this.mPrimaryClick = PrimaryClick;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClick(View.OnClickListener SecondaryClick) {
        this.mSecondaryClick = SecondaryClick;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.footer = Title;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setMessage(String Message) {
        this.message = Message;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setActionText(String ActionText) {
        this.title = ActionText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setFooter(String Footer) {
        this.actionText = Footer;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the same lock the setters use, so a setter that runs
        // while views are being written sets its bit again for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String message = this.message;
        java.lang.String title = this.title;
        java.lang.String footer = this.footer;
        android.view.View.OnClickListener mPrimaryClick = this.mPrimaryClick;
        android.view.View.OnClickListener mSecondaryClick = this.mSecondaryClick;
        boolean loading = this.loading;
        java.lang.String actionText = this.actionText;

        // Each mask joins one setter's bit with the 0x100 all bit. For example, setMessage sets
        // 0x2, 0x2 & 0x102 is non-zero, and the message reaches the body binding. After
        // invalidateAll the flags are 0x100, so every mask matches.
        long Message = dirtyFlags & 0x102L;
        long Title = dirtyFlags & 0x104L;
        long PrimaryClick = dirtyFlags & 0x110L;
        long SecondaryClick = dirtyFlags & 0x120L;
        long Loading = dirtyFlags & 0x140L;
        long ActionText = dirtyFlags & 0x180L;


        if ((dirtyFlags & 0x108L) != 0 ) {
            TextViewBindingAdapter.setText(titleLabel, footer);
        }
        if ((SecondaryClick) != 0) {
            messageLabel.setOnClickListener(mPrimaryClick);
        }
        if ((ActionText) != 0) {
            BindingAdapters2.setHtmlText(actionLabel, actionText);
        }
        if ((Message) != 0) {
            bodyBinding.setFirstText(message);
        }
        if ((Title) != 0) {
            bodyBinding.setSecondText(title);
        }
        if ((Loading) != 0) {
            bodyBinding.setEnabled(loading);
        }
        if ((PrimaryClick) != 0) {
            container.setOnClickListener(mSecondaryClick);
        }
        // Runs the included binding's own pending bindings in this same pass, after the setters
        // above have pushed new values into it.
        executeBindingsOn(bodyBinding);
    }

    private BoxDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It is the included binding, which reaches
        // onChangeBoxDetails as local field 0. Array slots map as 4 and 1 to the title and message
        // labels, 3 to the action label, 5 to the body binding and 2 to the container.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (ViewBoxBoxDetailsBinding) bindings[5]
                , (ConstraintLayout) bindings[2]
        );
        // Clears the layout tags that mapBindings used to find the views, so they cannot be
        // mistaken for binding tags later.
        this.titleLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageLabel.setTag(null);
        this.actionLabel.setTag(null);
        // Registers the included binding as a child so that its changes and rebinds are
        // coordinated with this binding.
        setContainedBinding(this.bodyBinding);
        this.container.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to apply every variable, even those never set, which
        // are null or false by default.
        invalidateAll();
    }

}
