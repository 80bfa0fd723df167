/*
 * Holds the views of a web screen (a background view, a frame container and the WebView) and a
 * view model slot for a subclass. The constructor stores the references it is handed and forwards
 * the rest to ViewDataBinding.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.box.BoxWebViewViewModel;

public abstract class BoxWebViewBinding extends ViewDataBinding {
    @NonNull
    public final View backgroundView;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final WebView webView;
    /**
     * Nothing here assigns or reads this field, so any subclass that binds it must set it itself.
     */
    protected BoxWebViewViewModel mViewModel;

    protected BoxWebViewBinding(Object bindingComponent, View root, int localFieldCount, View backgroundView, FrameLayout containerLayout, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.containerLayout = containerLayout;
        this.webView = webView;
    }
}
