package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views for the contact picker screen. contactPickerViewModel stays null until assigned.
 * searchActive is a primitive, so it starts false rather than null.
 */
public abstract class FragmentContactPickerBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final android.widget.ImageButton backButton;
    public final android.widget.TextView titleText;
    public final com.google.android.flexbox.FlexboxLayout chipLayout;
    public final dk.lorbelio.p2p.feature.component.edittext.SelectionObservedAutoCompleteTextView searchInput;
    protected dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2 contactPickerViewModel;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView searchIcon;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final androidx.recyclerview.widget.RecyclerView resultsRecycler;
    public final android.widget.ImageButton clearButton;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView emptyText;
    public final dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.ContactPickerSearchResultsView searchResultsView;
    public final android.widget.FrameLayout containerLayout;
    public final androidx.core.widget.NestedScrollView nestedScroll;
    protected boolean searchActive;

    /**
     * Several arguments share a type: backButton and clearButton; titleText, subtitleText and
     * emptyText; contentLayout and footerLayout. Only their position maps each to its field, so a
     * swap compiles unnoticed.
     */
    protected FragmentContactPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton backButton
        , android.widget.ImageButton clearButton
        , dk.lorbelio.p2p.feature.component.edittext.SelectionObservedAutoCompleteTextView searchInput
        , com.google.android.flexbox.FlexboxLayout chipLayout
        , android.widget.ImageView searchIcon
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.recyclerview.widget.RecyclerView resultsRecycler
        , android.widget.ScrollView scrollView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView emptyText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.ContactPickerSearchResultsView searchResultsView
        , android.widget.FrameLayout containerLayout
        , androidx.core.widget.NestedScrollView nestedScroll
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerLayout = footerLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.chipLayout = chipLayout;
        this.searchInput = searchInput;
        this.subtitleText = subtitleText;
        this.searchIcon = searchIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.resultsRecycler = resultsRecycler;
        this.clearButton = clearButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.searchResultsView = searchResultsView;
        this.containerLayout = containerLayout;
        this.nestedScroll = nestedScroll;
    }
}
