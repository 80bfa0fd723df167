package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

/**
 * Binding of fragment_login: every view of LoginBinding is found by id; the view model is only held.
 */
public class FragmentLoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passcodeContainer, 1);
        sViewsWithIds.put(R.id.digitsContainer, 2);
        sViewsWithIds.put(R.id.forgotButton, 3);
        sViewsWithIds.put(R.id.keyboardView, 4);
        sViewsWithIds.put(R.id.titleView, 5);
        sViewsWithIds.put(R.id.subtitleView, 6);
        sViewsWithIds.put(R.id.phoneField, 7);
        sViewsWithIds.put(R.id.dotsRow, 8);
        sViewsWithIds.put(R.id.passcodeField, 9);
        sViewsWithIds.put(R.id.countrySpinner, 10);
        sViewsWithIds.put(R.id.avatarView, 11);
        sViewsWithIds.put(R.id.loadingView, 12);
        sViewsWithIds.put(R.id.viewFlipper, 13);
        sViewsWithIds.put(R.id.passcodeView, 14);
        sViewsWithIds.put(R.id.errorView, 15);
        sViewsWithIds.put(R.id.hintView, 16);
        sViewsWithIds.put(R.id.forgotLabel, 17);
        sViewsWithIds.put(R.id.versionView, 18);
        sViewsWithIds.put(R.id.footerView, 19);
    }

    // one bit per variable plus a full-rebind bit
    private long mDirtyFlags = -1L;

    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            , (dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (dk.lorbelio.p2p.widget.textview.PhoneNumberNoPrefixEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (dk.lorbelio.p2p.widget.textview.CustomTouchEditText) bindings[9]
            , (android.widget.Spinner) bindings[10]
            , (dk.lorbelio.p2p.widget.imageview.UserImageView) bindings[11]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[12]
            , (dk.lorbelio.p2p.widget.NoLeakViewFlipper) bindings[13]
            , (dk.lorbelio.p2p.widget.passcode.PasscodeView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setLoginViewModel((dk.lorbelio.p2p.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setLoginViewModel(@Nullable dk.lorbelio.p2p.ui.login.LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No view of this layout reads an expression.
    }
}
