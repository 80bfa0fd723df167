/*
 * Combines a LoadingView, an OrientationAwareRecyclerView, a FrameLayout and two nested bindings,
 * one for a base section and one for empty content, into one typed holder. ViewDataBinding
 * receives the root view first, and each reference is then stored once in a final field.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final OrientationAwareRecyclerView recyclerView;

  /**
   * This and emptyContent are nested bindings, so their inner views are reached through these
   * objects.
   */
  public final BaseViewBinding firstSection;

  public final EmptyContentBinding emptyContent;

  public final FrameLayout container;

  protected RecyclerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, OrientationAwareRecyclerView recyclerView, BaseViewBinding firstSection,
      EmptyContentBinding emptyContent, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.firstSection = firstSection;
    this.emptyContent = emptyContent;
    this.container = container;
  }
}
