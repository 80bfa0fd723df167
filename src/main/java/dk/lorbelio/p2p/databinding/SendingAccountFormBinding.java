/*
 * Holds typed references to the views of a form screen: an input field, a confirm button, an
 * image, five text views, a loading indicator and an included bottom bar, inside card, constraint
 * and coordinator layouts. Unlike most bindings here it has two variable slots, a view model and a
 * RegionConfig. A subclass is expected to set and read both while binding. The class itself only
 * stores the views its constructor receives.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.wallet.sendingaccount.SendingAccountViewModel;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class SendingAccountFormBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View divider;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView hintView;
    /**
     * Holds the binding of an included layout rather than a view, so the bar's own views are
     * reached through this object.
     */
    @NonNull
    public final DrawableTextBinding bottomBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    protected SendingAccountViewModel sendingAccountViewModel;
    /**
     * Typed RegionConfig despite its name. Like the view model above it, nothing here assigns it,
     * so it is null until a subclass or a class in this package sets it.
     */
    protected RegionConfig formHelper;

    protected SendingAccountFormBinding(Object bindingComponent, View root, int localFieldCount, Button confirmButton, LinearLayout container, EditText inputField, ImageView imageView, View divider, LoadingView loadingView, ConstraintLayout contentLayout, Toolbar toolbar, TextView titleView, TextView subtitleView, TextView detailView, TextView footerView, TextView hintView, DrawableTextBinding bottomBar, CardView cardView, CoordinatorLayout coordinatorLayout) {
        // Five TextView parameters run in a row, from titleView to hintView, and they map to
        // fields by position alone. A misordered call compiles without error and binds the wrong
        // text.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.container = container;
        this.inputField = inputField;
        this.imageView = imageView;
        this.divider = divider;
        this.loadingView = loadingView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.hintView = hintView;
        this.bottomBar = bottomBar;
        this.cardView = cardView;
        this.coordinatorLayout = coordinatorLayout;
    }
}
