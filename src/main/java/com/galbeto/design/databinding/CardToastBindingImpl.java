/*
 * Builds the concrete binding for the reactions card layout: the public constructor has
 * mapBindings resolve seven id-keyed views into an eight-slot array whose slot 0 is the root
 * ConstraintLayout, and the private constructor casts each slot into the parent's fields. The
 * layout carries no variables, so the dirty flag only tracks whether a rebind has been requested,
 * and executeBindings clears it without writing to any view.
 */
package com.galbeto.design.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CardToastBindingImpl extends CardToastBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put maps a view id to its slot in the bindings array, and the slot decides the
        // field; for example cardView lands in slot 1 and becomes cvReactions, while messageView
        // lands in slot 5 and becomes etvSelectedReaction.
        sViewsWithIds.put(com.galbeto.design.ViewIds.cardView, 1);
        sViewsWithIds.put(com.galbeto.design.ViewIds.leftLayout, 2);
        sViewsWithIds.put(com.galbeto.design.ViewIds.rightLayout, 3);
        sViewsWithIds.put(com.galbeto.design.ViewIds.leftLayoutText, 4);
        sViewsWithIds.put(com.galbeto.design.ViewIds.messageView, 5);
        sViewsWithIds.put(com.galbeto.design.ViewIds.subtitleView, 6);
        sViewsWithIds.put(com.galbeto.design.ViewIds.animationView, 7);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final ConstraintLayout rootLayout;

    public CardToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardToastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared once mapping has read it, and setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with a single bit and requests a rebind, so
        // hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            // One pending bit stays set until the next executeBindings() call.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return true;
    }

}
