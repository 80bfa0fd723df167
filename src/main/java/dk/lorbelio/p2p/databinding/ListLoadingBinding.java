/*
 * Binds a list that can show loading: a LoadingView, a content layout, the RecyclerView and a
 * message text. Its only bindable value is a BooleanViewModel.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BooleanViewModel;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public abstract class ListLoadingBinding extends ViewDataBinding {
  public final LoadingView loadingView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView listView;

  public final TextView messageText;

  /**
   * Stays null until a subclass stores a model, so anything reading it must allow for null.
   */
  protected BooleanViewModel mViewModel;

  protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView loadingView, ConstraintLayout contentLayout, RecyclerView listView,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.messageText = messageText;
  }
}
