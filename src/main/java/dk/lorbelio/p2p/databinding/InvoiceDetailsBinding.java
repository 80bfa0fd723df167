/*
 * Declares the views of an invoice details panel. These are a header layout with expand, status
 * and close icons, a divider, and a content layout with two RecyclerViews for article and VAT
 * lines. The panel also has twelve text views for title, date, amount, reference, total, VAT,
 * note, due date, status, button, footer and comment. A concrete subclass passes every view to the
 * protected constructor, which forwards the binding arguments to ViewDataBinding and stores the
 * views in final fields. Unlike some sibling bindings, this one declares an abstract setViewModel,
 * so every concrete subclass must accept the invoice context view model and decide which views to
 * refresh.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.invoice.ui.context.InvoiceContextViewModel;

public abstract class InvoiceDetailsBinding extends ViewDataBinding {

    /**
     * Every view parameter is annotated non-null and copied into its matching final field in the
     * same order as the parameter list.
     */
    protected InvoiceDetailsBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull ImageView expandIcon,
            @NonNull View divider,
            @NonNull ImageView statusIcon,
            @NonNull ImageView closeIcon,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView articlesList,
            @NonNull RecyclerView vatList,
            @NonNull TextView titleText,
            @NonNull TextView dateText,
            @NonNull TextView amountText,
            @NonNull TextView referenceText,
            @NonNull TextView totalText,
            @NonNull TextView vatText,
            @NonNull TextView noteText,
            @NonNull TextView dueDateText,
            @NonNull TextView statusText,
            @NonNull TextView buttonText,
            @NonNull TextView footerText,
            @NonNull TextView commentText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.expandIcon = expandIcon;
        this.divider = divider;
        this.statusIcon = statusIcon;
        this.closeIcon = closeIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.articlesList = articlesList;
        this.vatList = vatList;
        this.titleText = titleText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.referenceText = referenceText;
        this.totalText = totalText;
        this.vatText = vatText;
        this.noteText = noteText;
        this.dueDateText = dueDateText;
        this.statusText = statusText;
        this.buttonText = buttonText;
        this.footerText = footerText;
        this.commentText = commentText;
    }

    /**
     * Written by the subclass's setViewModel; nullable because that setter accepts null.
     */
    protected @Nullable InvoiceContextViewModel viewModel;

    /**
     * Abstract, so the concrete binding decides how the view model is stored and which views it
     * rebinds; the argument may be null.
     */
    public abstract void setViewModel (@Nullable InvoiceContextViewModel ViewModel);

    /**
     * Kept apart from closeIcon and statusIcon, so each header icon can be bound on its own.
     */
    @NonNull public final ImageView expandIcon;

    @NonNull public final View divider;

    @NonNull public final ImageView statusIcon;

    @NonNull public final ImageView closeIcon;

    @NonNull public final ConstraintLayout headerLayout;

    @NonNull public final ConstraintLayout contentLayout;

    /**
     * Articles and VAT lines are shown in two separate RecyclerViews, so each needs its own
     * adapter.
     */
    @NonNull public final RecyclerView articlesList;

    @NonNull public final RecyclerView vatList;

    @NonNull public final TextView titleText;

    @NonNull public final TextView dateText;

    @NonNull public final TextView amountText;

    @NonNull public final TextView referenceText;

    @NonNull public final TextView totalText;

    @NonNull public final TextView vatText;

    @NonNull public final TextView noteText;

    @NonNull public final TextView dueDateText;

    @NonNull public final TextView statusText;

    @NonNull public final TextView buttonText;

    @NonNull public final TextView footerText;

    @NonNull public final TextView commentText;

}
