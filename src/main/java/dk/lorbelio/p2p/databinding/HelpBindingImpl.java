/*
 * Binds a help screen to a FullIdHelpViewModel. Eight LiveData values from the view model fill six
 * text views and set the visibility of the close button, scroll view, loading view and hint text.
 * Two click listeners forward taps to the view model's primary and secondary actions. Each
 * LiveData has its own observer slot and dirty bit (slot n sets bit 1<<n); the view model
 * reference uses bit 0x100 and invalidateAll uses bit 0x200. executeBindings takes and clears the
 * bits under the instance lock and recomputes only the groups whose bits are set, so one LiveData
 * change touches only the views fed by that LiveData.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class HelpBindingImpl extends FullIdHelpBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view with id root is found by id, at slot 9; slots 0 to 8 are bound views that
        // mapBindings locates through their tags.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.root, 9);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * This listener and mCallback1 are built once in the constructor; each carries a fixed
     * position, 1 or 2, which onPositionClick uses to pick the view model action.
     */
    private final android.view.View.OnClickListener mCallback2;

    public HelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the size of the bindings array, covering indices 0 to 9 read by the
        // constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 gives the base class eight observer slots, numbered 0 to 7 in the order of the
        // flag mapping and filled by the updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 8
                , (android.widget.Button) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                    , (android.widget.TextView) bindings[2]
                    , (android.widget.TextView) bindings[3]
                    , (android.widget.TextView) bindings[5]
                    , (android.widget.TextView) bindings[4]
                    , (android.widget.TextView) bindings[7]
                    , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[8]
                    , (android.widget.ScrollView) bindings[1]
                );
        // The tags on bound views were needed only to locate them during mapBindings, so each is
        // cleared once its reference is held.
        this.closeButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.headingText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        this.hintText.setTag(null);
        this.loadingView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        mCallback2 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the only bit that attaches the click listeners, and every group mask
            // contains 0x300, so a full invalidate also recomputes all eight LiveData groups.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 176 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (176 == variableId) {
            setHelp((dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHelp(dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel Help) {
        this.fullIdHelpViewModel = Help;
        synchronized (this) {
            // 0x100 is inside every group mask, so a new view model causes all eight LiveData to
            // be re-read and re-registered; without 0x200, the listeners are not attached again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and each case sets
        // the bit of the same number. For example, slot 1 holds getNote and sets 0x2, while slot 7
        // holds getEnabled and sets 0x80.
        switch (localFieldId) {
            case 0:
                return onChangeHelpVisible((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeHelpHeader((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeHelpSubtitle((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeHelpTitle((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeHelpBody((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.CharSequence>) object, fieldId);
            case 5:
                return onChangeHelpLinkText((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeHelpButtonTextRes((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
            case 7:
                return onChangeHelpLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHelpVisible(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> HelpVisible, int fieldId) {
        switch (fieldId) {
            // As in each handler below, only fieldId 0 marks the bit and returns true to request a
            // rebind; other field ids are ignored and return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpHeader(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> HelpHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpSubtitle(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> HelpSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpTitle(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> HelpTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpBody(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.CharSequence> HelpBody, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpLinkText(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> HelpLinkText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpButtonTextRes(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> HelpButtonTextRes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHelpLoading(androidx.lifecycle.LiveData<java.lang.Boolean> HelpLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another bind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel help = fullIdHelpViewModel;
        boolean helpVisibleInverse = false;
        java.lang.Boolean helpVisibleGetValue = null;
        java.lang.String helpNoteGetValue = null;
        java.lang.String helpTitleGetValue = null;
        java.lang.String helpSecondaryButtonTextGetValue = null;
        java.lang.CharSequence helpLinkTextGetValue = null;
        java.lang.String helpPrimaryButtonTextGetValue = null;
        java.lang.String helpDescriptionGetValue = null;
        java.lang.Boolean helpLoadingVisibilityGetValue = null;

        // 0x3ff covers all ten bits; when none is set nothing is read, and every gated block below
        // is skipped as well.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each group runs when its own LiveData bit, the view model bit 0x100 or the
            // full-invalidate bit 0x200 is set. For example, a change in title alone sets 0x4, so
            // only the 0x304 group and the headingText update run.
            if ((dirtyFlags & 0x301L) != 0) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> helpVisible = null;
                if (help != null) {
                    // read Help.visible
                    helpVisible = help.getLoading();
                }
                // Re-registering moves the observer to the LiveData of the current view model;
                // null, when there is no view model, drops the registration for this slot. The
                // other groups do the same for their own slot.
                updateLiveDataRegistration(0, helpVisible);
                if (helpVisible != null) {
                    // read Help.visible.getValue()
                    helpVisibleGetValue = helpVisible.getValue();
                }
                // read !Help.visible.getValue()
                helpVisibleInverse = !ViewDataBinding.safeUnbox(helpVisibleGetValue);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> helpNote = null;
                if (help != null) {
                    // read Help.note
                    helpNote = help.getNote();
                }
                updateLiveDataRegistration(1, helpNote);
                if (helpNote != null) {
                    // read Help.note.getValue()
                    helpNoteGetValue = helpNote.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> helpTitle = null;
                if (help != null) {
                    // read Help.title
                    helpTitle = help.getTitle();
                }
                updateLiveDataRegistration(2, helpTitle);
                if (helpTitle != null) {
                    // read Help.title.getValue()
                    helpTitleGetValue = helpTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> helpSecondaryButtonText = null;
                if (help != null) {
                    // read Help.secondaryButtonText
                    helpSecondaryButtonText = help.getSecondaryButtonText();
                }
                updateLiveDataRegistration(3, helpSecondaryButtonText);
                if (helpSecondaryButtonText != null) {
                    // read Help.secondaryButtonText.getValue()
                    helpSecondaryButtonTextGetValue = helpSecondaryButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.CharSequence> helpLinkText = null;
                if (help != null) {
                    // read Help.linkText
                    helpLinkText = help.getLinkText();
                }
                updateLiveDataRegistration(4, helpLinkText);
                if (helpLinkText != null) {
                    // read Help.linkText.getValue()
                    helpLinkTextGetValue = helpLinkText.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> helpPrimaryButtonText = null;
                if (help != null) {
                    // read Help.primaryButtonText
                    helpPrimaryButtonText = help.getPrimaryButtonText();
                }
                updateLiveDataRegistration(5, helpPrimaryButtonText);
                if (helpPrimaryButtonText != null) {
                    // read Help.primaryButtonText.getValue()
                    helpPrimaryButtonTextGetValue = helpPrimaryButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> helpDescription = null;
                if (help != null) {
                    // read Help.description
                    helpDescription = help.getDescription();
                }
                updateLiveDataRegistration(6, helpDescription);
                if (helpDescription != null) {
                    // read Help.description.getValue()
                    helpDescriptionGetValue = helpDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                androidx.lifecycle.LiveData helpLoadingVisibility = null;
                if (help != null) {
                    // read Help.loadingVisibility
                    helpLoadingVisibility = help.getEnabled();
                }
                updateLiveDataRegistration(7, helpLoadingVisibility);
                if (helpLoadingVisibility != null) {
                    // read Help.loadingVisibility.getValue()
                    helpLoadingVisibilityGetValue = (java.lang.Boolean) helpLoadingVisibility.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Attached only when bit 0x200 is set: closeButton gets position 1 and hintText gets
            // position 2.
            this.closeButton.setOnClickListener(mCallback1);
            this.hintText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // Each setter below runs under the same mask as the group that computed its value, so
            // it never applies a value left at its null default by a skipped group.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeButton, helpPrimaryButtonTextGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.closeButton, helpVisibleInverse);
            // The loading view receives the raw Boolean, null included, through
            // setVisibilityNullable, while the close button and scroll view receive the unboxed
            // inverse.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibilityNullable(this.loadingView, helpVisibleGetValue);
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibility(this.scrollView, helpVisibleInverse);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headingText, helpTitleGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, helpDescriptionGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, helpNoteGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // actionText is the only text view fed a CharSequence; the others receive Strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, helpLinkTextGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // hintText gets its text from the secondary button LiveData here and its visibility
            // from slot 7 below, so a change in either one updates hintText on its own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, helpSecondaryButtonTextGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // Runs only for bits 0x80, 0x100 or 0x200, so a hint text change alone does not
            // reapply this visibility.
            dk.lorbelio.p2p.feature.util.BindingAdapters.setVisibilityNullable(this.hintText, helpLoadingVisibilityGetValue);
        }
    }

    // callback impls
    @Override
    public final void onPositionClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // help != null
        boolean helpJavaLangObjectNull = false;
        // help
        dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel help = fullIdHelpViewModel;


        // A tap that arrives while no view model is set does nothing.
        helpJavaLangObjectNull = (help) != (null);
        if (helpJavaLangObjectNull) {


            // Position 1 comes from mCallback1 on closeButton and calls onPrimaryAction, and
            // position 2 comes from mCallback2 on hintText and calls onSecondaryAction; any other
            // position is ignored.
            switch (position) {
                case (1): {

                    help.onPrimaryAction();
                    break;
                }
                case (2): {

                    help.onSecondaryAction();
                    break;
                }
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Help.visible
        flag 1 (0x2L): Help.note
        flag 2 (0x4L): Help.title
        flag 3 (0x8L): Help.secondaryButtonText
        flag 4 (0x10L): Help.linkText
        flag 5 (0x20L): Help.primaryButtonText
        flag 6 (0x40L): Help.description
        flag 7 (0x80L): Help.loadingVisibility
        flag 8 (0x100L): Help
        flag 9 (0x200L): null
    flag mapping end*/
}
