/*
 * Binds a login layout's loading state to its views. Setting the view model, invalidating the
 * whole binding, or a change in the view model's loading LiveData each set a bit in dirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the instance lock and
 * reads the current loading value. It either shows the loading view and hides the view flipper and
 * logo, or does the reverse. The private constructor receives the views found by mapBindings,
 * hands most of them to the superclass, then invalidates everything so the first binding pass
 * runs.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.ui.appswitch.LoginViewModel;
import dk.lorbelio.p2p.ui.login.BaseLoginViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.imageview.UserImageView;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText;
import dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText;

public class LoginFragmentBinding extends AppSwitchLoginBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Kept here because the superclass constructor does not take it; it is bindings[0], the layout
     * root.
     */
    private final RelativeLayout rootLayout;
    private final ImageView logoImage;
    /**
     * Bit set of pending work: 1 means the loading LiveData changed, 2 means a new view model was
     * set, 4 means invalidateAll was called, and zero means nothing to rebind; guarded by
     * synchronized(this).
     */
    private long dirtyFlags;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is the length of the view array mapBindings fills: slots 0 to 3 are the root, loading
        // view, flipper and logo, and slots 4 to 18 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Reached through onFieldChange for observable slot 0; only fieldId 0 marks bit 1 dirty, and
     * any other field id reports no change.
     */
    private boolean onLoadingChanged(NonNullLiveData<Boolean> loading, int fieldId) {
        boolean changed;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                changed = true;
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has consumed every set bit.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which is enough because executeBindings reacts to any bit
            // inside mask 7.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                // Slot 0 is the one executeBindings registers the loading LiveData under, so it is
                // the only slot handled.
                changed = this.onLoadingChanged((NonNullLiveData)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        switch(variableId) {
            // 176 is the same variable id setViewModel reports through notifyPropertyChanged;
            // other ids return false so the caller knows the variable is not bound here.
            case 176:
                this.setViewModel((LoginViewModel)variable);
                handled = true;
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Stored into mAppSwitchHandler, which executeBindings reads back as BaseLoginViewModel.
        this.mAppSwitchHandler = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0L;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands while bindings run
            // sets fresh bits and triggers another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseLoginViewModel viewModel = this.mAppSwitchHandler;
        boolean notLoading = false;
        Boolean loading = null;
        // Any of bits 1, 2 or 4 means the loading value may differ, so every kind of change takes
        // the same path.
        long loadingFlags = flags & 7L;
        if (loadingFlags != 0L) {
            NonNullLiveData loadingData = null;
            if (viewModel != null) {
                loadingData = viewModel.getLoading();
            }

            // Re-registers slot 0 on each pass so that a newly set view model's LiveData is
            // observed in place of the previous one.
            this.updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = (Boolean)loadingData.getValue();
            }

            // safeUnbox turns a null value (no view model, no LiveData, or no value yet) into
            // false, so notLoading becomes true.
            notLoading = !ViewDataBinding.safeUnbox(loading);
        }

        if (loadingFlags != 0L) {
            // Example: loading true gives notLoading false, so true goes to the loading view and
            // false to the flipper and logo; loading null passes null here and true to the other
            // two.
            VisibilityAdapter.setVisible(this.loadingView, loading);
            VisibilityAdapter.setVisible(this.viewFlipper, notLoading);
            VisibilityAdapter.setVisible(this.logoImage, notLoading);
        }

    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout)bindings[4], (FrameLayout)bindings[12], (TextView)bindings[15], (LinearLayout)bindings[14], (CustomKeyboardView)bindings[18], (TextView)bindings[13], (TextView)bindings[6], (TextView)bindings[9], (TextView)bindings[10], (PhoneNumberNoPrefixEditText)bindings[7], (LinearLayout)bindings[5], (CustomTouchEditText)bindings[17], (UserImageView)bindings[8], (LoadingView)bindings[1], (NoLeakViewFlipper)bindings[2], (PasscodeView)bindings[11], (TextView)bindings[16]);
        // Marks everything pending until the first pass; invalidateAll below then sets the bits to
        // 4 and requests the rebind.
        this.dirtyFlags = -1L;
        // Clears the tags mapBindings used to locate these views.
        this.loadingView.setTag((Object)null);
        this.viewFlipper.setTag((Object)null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.logoImage = (ImageView)bindings[3];
        this.logoImage.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        // Maps layout ids of views without binding expressions to their slots 4 to 18 in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_frame, 4);
        sViewsWithIds.put(R.id.fragment_login_phone_text_wrapper, 5);
        sViewsWithIds.put(R.id.fragment_login_header_no_token, 6);
        sViewsWithIds.put(R.id.fragment_login_phone_text_edit, 7);
        sViewsWithIds.put(R.id.fragment_login_user_image, 8);
        sViewsWithIds.put(R.id.fragment_login_name, 9);
        sViewsWithIds.put(R.id.fragment_login_phone_text, 10);
        sViewsWithIds.put(R.id.passcode, 11);
        sViewsWithIds.put(R.id.fingerprint_wrapper, 12);
        sViewsWithIds.put(R.id.fragment_login_header, 13);
        sViewsWithIds.put(R.id.fragment_appswitch_login_registration_wrapper, 14);
        sViewsWithIds.put(R.id.fragment_appswitch_login_registration_text, 15);
        sViewsWithIds.put(R.id.tv_otp_header, 16);
        sViewsWithIds.put(R.id.fragment_login_phonecode_text, 17);
        sViewsWithIds.put(R.id.fragment_login_custom_keyboard, 18);
    }
}
