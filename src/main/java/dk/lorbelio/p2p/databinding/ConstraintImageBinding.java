/*
 * Binds a DialogViewModel to a constraint layout holding two images and a comment text: the
 * model's primary text goes into the comment text, its secondary text is loaded as an image URL
 * into the second image, and clicks on the first image are forwarded to the model. Setters and
 * field-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set. The
 * two ObservableFields are registered as local fields 0 and 1, so their changes come back through
 * onFieldChange.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.widget.DialogViewModel;

public class ConstraintImageBinding extends RequestCommentDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * With no included layouts and no id-mapped views, mapBindings finds every view by its binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // listeners
    private WidgetClickListener clickListener;

    // bindings waiting to be executed; starts with every bit set
    private long mDirtyFlags = -1L;

    public ConstraintImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: index 0 is the root ConstraintLayout, and 1 to 3 are the two
        // images and the comment text, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private ConstraintImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding can register, matching local field
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (EmojiAppCompatTextView) bindings[3]
                );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commentText.setTag(null);

        setRootTag(root);
        // Marks every binding dirty so the first executeBindings fills all three views.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the all-bit, and it replaces the -1 start value. Every mask tested in
            // executeBindings (0xd, 0xc, 0xe) includes it, so one full pass rebinds every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the id given to updateRegistration: 0 is the primary text and 1 is the
        // secondary text.
        switch (localFieldId) {
        case 0 :
            return onChangePrimaryText((ObservableField<String>) object, fieldId);
        case 1 :
            return onChangeSecondaryText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one id is accepted; any other id returns false, so the caller learns the
        // variable does not belong here.
        if (176 == variableId) {
            setViewModel((DialogViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangePrimaryText(ObservableField<String> viewModelPrimaryText, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports on set, marks the text
        // dirty; other ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeSecondaryText(ObservableField<String> viewModelSecondaryText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable DialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in all three masks, so a new model rebinds the listener and both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelPrimaryText = null;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelSecondaryTextGet = null;
        java.lang.String viewModelPrimaryTextGet = null;
        ObservableField<String> viewModelSecondaryText = null;
        DialogViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is primary text (0x1), model (0x4) and all (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryText
                        viewModelPrimaryText = viewModel.getText();
                    }
                    // Registering a null field drops the watch on the old model's field, so a
                    // replaced model stops triggering rebinds.
                    updateRegistration(0, viewModelPrimaryText);


                    if (viewModelPrimaryText != null) {
                        // read viewModel.primaryText.get()
                        viewModelPrimaryTextGet = viewModelPrimaryText.get();
                    }
            }
            // 0xc has neither text bit, so a text change alone does not rebuild the listener. With
            // a null model the listener stays null and the image gets none.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                if (this.clickListener == null) {
                    // One listener is created lazily and reused; setValue only swaps its target
                    // model.
                    this.clickListener = new WidgetClickListener();
                }
                viewModelOnClickAndroidViewViewOnClickListener = this.clickListener.setValue(viewModel);
            }
            // 0xe is secondary text (0x2), model and all. For example, if only the secondary text
            // is set, the flags are 0x2, which passes here but fails 0xd and 0xc, so only the
            // second image reloads.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryText
                        viewModelSecondaryText = viewModel.getSecondaryText();
                    }
                    updateRegistration(1, viewModelSecondaryText);


                    if (viewModelSecondaryText != null) {
                        // read viewModel.secondaryText.get()
                        viewModelSecondaryTextGet = viewModelSecondaryText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.firstImage.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.loadImageUrl(this.secondImage, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.commentText, viewModelPrimaryTextGet);
        }
    }
    public static class WidgetClickListener implements android.view.View.OnClickListener{
        private DialogViewModel value;
        public WidgetClickListener setValue(DialogViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener instead of
            // installing one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view on to the model's onClick.
            this.value.onClick(view); 
        }
    }
}
