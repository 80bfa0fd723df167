/*
 * Binds a PromotionalActionableToast to the toast views: setModel or setVariable stores the model,
 * marks bit 0x1 and requests a rebind, and executeBindings later takes and clears the flags under
 * the lock, reads title, body, button text and max lines, and pushes them into titleView,
 * subtitleView and actionView. Bit 0x2, set by invalidateAll, additionally hides thirdIcon, and
 * either bit causes the model values to be re-read. The root passed to the parent is the first of
 * the root views supplied.
 */
package com.galbeto.design.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class LottieToastBindingImpl extends LottieToastBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 5 to 7 are keyed by id here; slots 1 to 4 and the root in slot 0 have no
        // entry and are resolved by mapBindings without one.
        sViewsWithIds.put(com.galbeto.design.ViewIds.ivPromotionalToastImage, 5);
        sViewsWithIds.put(com.galbeto.design.ViewIds.lavLoader, 6);
        sViewsWithIds.put(com.galbeto.design.ViewIds.firstIcon, 7);
    }
    private final ConstraintLayout rootLayout;

    public LottieToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private LottieToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots are cast by position, so slot 1 becomes thirdIcon and slots 4, 3 and 2 become
        // titleView, subtitleView and actionView, while the id-keyed slots 7, 5 and 6 feed
        // firstIcon, secondIcon and animationView.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The views resolved without ids have their tags cleared once mapping has read them.
        this.thirdIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.actionView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2 bit, yet executeBindings masks with 0x3, so a full invalidate both
            // re-runs the fixed thirdIcon step and re-reads the model.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only the model variable id is accepted and returns true; any other id returns false, and
        // a value of the wrong type for the model id fails the cast with ClassCastException.
        if (com.galbeto.design.BR.model == variableId) {
            setModel((com.galbeto.design.component.toast.actionable.ActionableToast.PromotionalActionableToast) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.galbeto.design.component.toast.actionable.ActionableToast.PromotionalActionableToast model) {
        // No view changes in this call; the texts update only when the requested rebind runs
        // executeBindings, which reads this field after taking the flags.
        this.model = model;
        synchronized(this) {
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
        synchronized(this) {
            // Copying then zeroing under the lock means a setModel arriving during this pass sets
            // its bit afresh and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.design.component.toast.actionable.ActionableToast.PromotionalActionableToast model = this.model;
        long modelDirty = dirtyFlags & 0x3L;
        java.lang.String titleText = null;
        boolean titleVisible = false;
        java.lang.String modelButtonText;
        java.lang.String modelTitle;
        java.lang.String modelMessage;
        boolean buttonTextNotNull;
        boolean buttonTextNull;
        boolean titleNotNull;
        boolean titleNull;
        int modelMaxLines;

        if (modelDirty != 0) {
            // A null model yields null strings and maxLines 0, so the title and action end up
            // empty and hidden and the subtitle text is cleared.
            if (model != null) {
                modelButtonText = model.getButtonText();
                modelTitle = model.getTitle();
                modelMaxLines = model.getMaxLines();
                modelMessage = model.getBody();
            } else {
                modelMessage = null;
                modelButtonText = null;
                modelTitle = null;
                modelMaxLines = 0;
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
            modelButtonText = null;
            modelTitle = null;
            modelMaxLines = 0;
            buttonTextNotNull = false;
            buttonTextNull = false;
            titleNotNull = false;
            titleNull = false;
        }
        long modelDirtyAfterChecks = 0x3L & dirtyFlags;
        java.lang.String buttonTextText;
        if (modelDirtyAfterChecks != 0) {
            // A null title or button text is shown as an empty string, while the raw values still
            // drive visibility below.
            titleText = titleNull ? "" : modelTitle;
            buttonTextText = buttonTextNull ? "" : modelButtonText;
        } else {
            buttonTextText = null;
        }
        // Example: title "" and button text "Go" give titleNotEmpty false, so the title is hidden,
        // while buttonTextVisible is true and the action shows "Go".
        boolean titleNotEmpty = (0x200L & dirtyFlags) != 0 ? !(modelTitle != null ? modelTitle.isEmpty() : false) : false;
        boolean buttonTextVisible = (0x80L & dirtyFlags) != 0 ? !(modelButtonText != null ? modelButtonText.isEmpty() : false) : false;
        if (modelDirtyAfterChecks != 0) {
            if (!buttonTextNotNull) {
                buttonTextVisible = false;
            }
            if (titleNotNull) {
                titleVisible = titleNotEmpty;
            }
        } else {
            buttonTextVisible = false;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only while 0x2 is pending, which setModel alone never sets; it hides thirdIcon
            // through the nullable visibility adapter with a fixed FALSE.
            BindingAdapters.setVisibleNullable(this.thirdIcon, Boolean.FALSE);
        }
        if (modelDirtyAfterChecks != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleText);
            BindingAdapters.setVisible(this.titleView, titleVisible);
            this.subtitleView.setMaxLines(modelMaxLines);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, buttonTextText);
            BindingAdapters.setVisible(this.actionView, buttonTextVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
