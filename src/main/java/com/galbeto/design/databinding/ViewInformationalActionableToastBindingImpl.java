package com.galbeto.design.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

/**
 * Binds an InformationalActionableToast model onto a toast layout with an icon, a title, a
 * message with a line cap and an action text. The title and the action text are hidden unless they
 * are non-null and non-empty.
 */
public class ViewInformationalActionableToastBindingImpl extends ToastInfoBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The toast icon's id goes into slot 5, and slots 1 to 4 hold the other views. The casts
        // in the private constructor must use the same slot numbers.
        sViewsWithIds.put(com.galbeto.design.ViewIds.toastIcon, 5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout rootLayout;

    public ViewInformationalActionableToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // There are six slots: index 0 is the root layout and 1 to 5 are the child views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private ViewInformationalActionableToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.leadingIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor's invalidateAll() call the flags are all ones, so this reports pending
            // work then too.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so after construction the flags are exactly 0x2. The
            // first executeBindings() pass then applies defaults even if no model is ever set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the model variable is accepted. Any other id returns false and changes nothing.
        if (com.galbeto.design.BR.model == variableId) {
            setModel((com.galbeto.design.component.toast.actionable.ActionableToast.InformationalActionableToast) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.galbeto.design.component.toast.actionable.ActionableToast.InformationalActionableToast model) {
        this.model = model;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll(), so both flags can be set at once (0x3).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.galbeto.design.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setModel between the two cannot lose its
        // bit. The view updates work from the local copy outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.design.component.toast.actionable.ActionableToast.InformationalActionableToast model = this.model;
        // Either flag 0x1 or 0x2 triggers a refresh. For example, 0x2 alone after construction
        // refreshes with a null model.
        long modelDirty = dirtyFlags & 0x3L;
        java.lang.String modelButtonText;
        java.lang.String modelTitle;
        java.lang.String modelMessage;
        boolean buttonTextNotNull;
        boolean buttonTextNull;
        boolean titleNotNull;
        boolean titleNull;
        int modelMaxLines;
        int modelIconResId;

        if (modelDirty != 0) {
            if (model != null) {
                modelButtonText = model.getButtonText();
                modelTitle = model.getTitle();
                modelMaxLines = model.getMaxLines();
                modelIconResId = model.getIconResId();
                modelMessage = model.getBody();
            } else {
                // A null model gives an empty, hidden title and button, maxLines 0 and icon
                // resource 0.
                modelMessage = null;
                modelButtonText = null;
                modelTitle = null;
                modelMaxLines = 0;
                modelIconResId = 0;
            }
            buttonTextNotNull = modelButtonText != null;
            buttonTextNull = modelButtonText == null;
            titleNotNull = modelTitle != null;
            titleNull = modelTitle == null;
            // bits 0x4L..0x200L record which side of each null check was taken
            if (modelDirty != 0) {
                if (buttonTextNotNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= buttonTextNull ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= titleNull ? 0x8L : 0x4L;
            }
        } else {
            modelMessage = null;
            modelMaxLines = 0;
            modelIconResId = 0;
            modelButtonText = null;
            modelTitle = null;
            buttonTextNotNull = false;
            buttonTextNull = false;
            titleNotNull = false;
            titleNull = false;
        }
        long modelDirtyAfterChecks = 0x3L & dirtyFlags;
        java.lang.String titleText;
        java.lang.String buttonTextText;
        if (modelDirtyAfterChecks != 0) {
            // A null title becomes "", so the TextView never receives null from here.
            titleText = titleNull ? "" : modelTitle;
            buttonTextText = buttonTextNull ? "" : modelButtonText;
        } else {
            titleText = null;
            buttonTextText = null;
        }
        // isEmpty is reached only when bit 0x200 (title not null) was set. For example, "Pay" is
        // visible, while "" and null are hidden.
        boolean titleVisible = (0x200L & dirtyFlags) != 0 ? !(modelTitle != null ? modelTitle.isEmpty() : false) : false;
        boolean buttonTextVisible = (dirtyFlags & 0x80L) != 0 ? !(modelButtonText != null ? modelButtonText.isEmpty() : false) : false;
        if (modelDirtyAfterChecks != 0) {
            if (!buttonTextNotNull) {
                buttonTextVisible = false;
            }
            if (!titleNotNull) {
                titleVisible = false;
            }
        } else {
            buttonTextVisible = false;
            titleVisible = false;
        }
        // Views are written only when flag 0x1 or 0x2 was dirty. A pass with neither flag leaves
        // them as they were.
        if (modelDirtyAfterChecks != 0) {
            this.leadingIcon.setImageResource(modelIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleText);
            BindingAdapters.setVisible(this.titleText, titleVisible);
            this.subtitleText.setMaxLines(modelMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, buttonTextText);
            BindingAdapters.setVisible(this.actionText, buttonTextVisible);
        }
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
