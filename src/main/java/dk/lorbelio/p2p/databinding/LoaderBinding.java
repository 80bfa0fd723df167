/*
 * Binds a loading indicator made of an icon and a Lottie animation. setSubtitle() and
 * setEnabled(), also reachable through setVariable() ids 24 and 80, store a value, set dirty bit 1
 * or 2 and request a rebind. executeBindings() then takes and clears the flags under the instance
 * lock and updates only the views whose bits are set. The subtitle becomes the icon's content
 * description, the enabled flag drives the animation's visibility, and the grey loader animation
 * is loaded only on a full refresh (bit 4).
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

public class LoaderBinding extends LottieSubtitleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootView;
    private long mDirtyFlags = -1L;

    public LoaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LottieAnimationView) bindings[2]);
        this.icon.setTag((Object) null);
        this.animation.setTag((Object) null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (24 == variableId) {
            this.setSubtitle((String) variable);
        } else if (80 == variableId) {
            this.setEnabled((Boolean) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String Subtitle = this.subtitle;
        Boolean Enabled = this.enabled;

        // Worked case: setEnabled(false) leaves flags at 2, so 2 & 6 updates the visibility while
        // 2 & 5 and 2 & 4 are zero and neither the description nor the animation is touched.
        long enabledFlags = flags & 6L;
        // Mask 5 is subtitle or full refresh; the SDK check limits setContentDescription() to
        // platform level 4 and above.
        if ((flags & 5L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4)
            this.icon.setContentDescription(Subtitle);

        // Tying the animation to bit 4 alone keeps later subtitle or enabled changes from setting
        // it again.
        if ((flags & 4L) != 0L)
            BindingAdapters2.setLottieAnimation(this.animation, R.raw.loader_grey);

        if (enabledFlags != 0L)
            VisibilityAdapter.setVisible(this.animation, Enabled);
    }
}
