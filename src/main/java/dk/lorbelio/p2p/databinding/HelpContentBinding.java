/*
 * Fills the login help content screen from resources and drives three included bindings: two help
 * content items and an info box panel. A full rebind writes fixed texts and icons into those
 * children, and every executeBindings() pass then runs the children's own pending bindings.
 * Pending-state checks, invalidation and the lifecycle owner all cascade to the three children,
 * while the view model is stored but never read.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.help.login.LoginHelpViewModel;

public class HelpContentBinding extends LoginHelpBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 9 is the slot count. Each setIncludes call names the parent slot, the slot the included
        // binding lands in, and its layout. Slots 4, 5 and 6 must match the ViewHelpContentItemBinding and
        // DrawableTextBinding casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] { "view_info_box" },
                new int[] { 6 }, new int[] { R.layout.view_info_box });
        sIncludes.setIncludes(2, new String[] { "view_help_content_item" },
                new int[] { 4 }, new int[] { R.layout.view_help_content_item });
        sIncludes.setIncludes(3, new String[] { "view_help_content_item" },
                new int[] { 5 }, new int[] { R.layout.view_help_content_item });
        // tvVersion and tvCopyright have ids only; they land in slots 7 and 8 and reach the
        // superclass as TextViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvVersion, 7);
        sViewsWithIds.put(R.id.tvCopyright, 8);
    }

    private final ScrollView scrollView;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll() sets 16
     * (0x10).
     */
    private long dirtyFlags = -1;

    public HelpContentBinding(DataBindingComponent bindingComponent,
            View view) {
        // 9 matches the size given to IncludedLayouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private HelpContentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 3 matches cases 0 to 2 in onFieldChange().
        super(bindingComponent, root, 3, (CardView) bindings[3], (CardView) bindings[2],
                (ConstraintLayout) bindings[1], (TextView) bindings[8], (TextView) bindings[7],
                (ViewHelpContentItemBinding) bindings[5], (ViewHelpContentItemBinding) bindings[4],
                (DrawableTextBinding) bindings[6]);
        secondCard.setTag(null);
        firstCard.setTag(null);
        // The root ScrollView in slot 0 is kept in a field of this class rather than passed to the
        // superclass.
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        container.setTag(null);
        // Each included binding is tied to this one as its container, so the children's rebind
        // requests run through this binding.
        setContainedBinding(secondItem);
        setContainedBinding(firstItem);
        setContainedBinding(buttonPanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock, and the children are checked
            // after the lock is released. Any child with pending work makes the result true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (buttonPanel.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }
        // A full rebind cascades to the included bindings before requestRebind() runs for this one.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        buttonPanel.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the info box binding and slots 1 and 2 are the two help items. Their bits 0x1,
        // 0x2 and 0x4 are never tested in executeBindings(), but any set bit still makes
        // hasPendingBindings() true.
        switch (localFieldId) {
            case 0:
                return onChangeInfoBoxBinding((DrawableTextBinding) object, fieldId);
            case 1:
                return onChangeHelpItemBindingU((ViewHelpContentItemBinding) object, fieldId);
            case 2:
                return onChangeHelpItemBindingV((ViewHelpContentItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The three children receive the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        buttonPanel.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeInfoBoxBinding(DrawableTextBinding object, int fieldId) {
        // Field id 0 is the only change this binding reacts to; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHelpItemBindingU(ViewHelpContentItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHelpItemBindingV(ViewHelpContentItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((LoginHelpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is stored, but it sets no dirty bit and executeBindings() never reads it, so changing it
     * triggers no rebind.
     */
    public void setViewModel(LoginHelpViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Every value here is a fixed resource, so only a full rebind (0x10) writes them; bits 0x1
        // to 0x4 on their own skip this block.
        if ((dirtyFlags & 0x10L) != 0) {

            final String newPasswordBody = getRoot().getResources()
                    .getString(R.string.help_new_password_body);

            // secondItem gets the new-password texts and the key icon, and firstItem gets the
            // question texts and the search icon.
            this.secondItem.setFirstText(newPasswordBody);
            // AppCompatResources loads the drawable through the root view's context, which also
            // handles vector drawables.
            final android.graphics.drawable.Drawable newPasswordIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    getRoot()
                    .getContext(), R.drawable.ic_key);

            this.secondItem.setIcon(newPasswordIcon);

            final String newPasswordHeader = getRoot().getResources()
                    .getString(R.string.help_new_password_header);

            this.secondItem.setSecondText(newPasswordHeader);

            final String questionBody = getRoot()
                    .getResources()
                    .getString(R.string.help_question_body);

            this.firstItem.setFirstText(questionBody);

            final android.graphics.drawable.Drawable questionIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    getRoot()
                    .getContext(), R.drawable.ic_search_dark_20dp);

            this.firstItem.setIcon(questionIcon);

            final String questionHeader = getRoot()
                    .getResources()
                    .getString(R.string.help_question_header);

            this.firstItem.setSecondText(questionHeader);

            final android.graphics.drawable.Drawable infoBoxIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                    getRoot()
                    .getContext(), R.drawable.ic_shield_24dp);

            // The info box receives only its icon from this binding.
            this.buttonPanel.setIcon(infoBoxIcon);

        }
        // The children run their pending bindings on every pass, whatever this binding's own flags
        // hold, so the texts and icons set above reach their views in the same pass.
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
        ViewDataBinding.executeBindingsOn(this.buttonPanel);
    }
}
