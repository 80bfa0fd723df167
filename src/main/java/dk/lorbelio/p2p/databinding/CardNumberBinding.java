/*
 * Holds the loading view, custom keyboard and WebView of a layout paired with a
 * CardNumberViewModel. The constructor forwards the binding basics to ViewDataBinding and stores
 * the three views, while the view-model field is left unset here for a subclass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.CustomPspKeyboardView;
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class CardNumberBinding extends ViewDataBinding {

    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final CustomPspKeyboardView keyboardView;
    @NonNull
    public final WebView webView;
    protected CardNumberViewModel mViewModel;

    protected CardNumberBinding(Object bindingComponent, View root, int localFieldCount
            , LoadingView loadingView
            , CustomPspKeyboardView keyboardView
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.keyboardView = keyboardView;
        this.webView = webView;
    }
}
