/*
 * Keeps final references to the views of a full-ID help screen: a close button, five text views, a
 * content layout, a loading view and a scroll view. It also declares a bindable field for the help
 * view model. The constructor lets ViewDataBinding set up the root first and then stores each view
 * once. Because every field is final, they can all be read as soon as the object exists and none
 * can be replaced later.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.fullid.base.help.FullIdHelpViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class FullIdHelpBinding extends ViewDataBinding {

    @NonNull
    public final Button closeButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ScrollView scrollView;
    @Bindable
    protected FullIdHelpViewModel fullIdHelpViewModel;

    /**
     * _localFieldCount is passed straight to the base class, which uses it to size the listeners
     * it keeps for observable fields.
     */
    protected FullIdHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , ConstraintLayout contentLayout
        , TextView headingText
        , TextView bodyText
        , TextView footerText
        , TextView actionText
        , TextView hintText
        , LoadingView loadingView
        , ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.headingText = headingText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
    }

}
