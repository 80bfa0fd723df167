package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * footer holds a nested TitleSubtitleBinding rather than a view, so its views are reached
 * through that binding.
 */
public abstract class WrappingBinding extends ViewDataBinding {
    protected dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingViewModel wrappingViewModel;
    public final TitleSubtitleBinding footer;
    public final com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView wrappingRecycler;

    protected WrappingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView wrappingRecycler
        , TitleSubtitleBinding footer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footer = footer;
        this.wrappingRecycler = wrappingRecycler;
    }
}
