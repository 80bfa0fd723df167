/*
 * Keeps references to an EditTextDanske field, its clear and visibility buttons, a divider and the
 * enclosing FrameLayout, all set once in the constructor, plus three protected value holders for a
 * subclass to bind.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.widget.textview.EditTextDanske;

/**
 * Text field with clear and visibility buttons. Text and enabled state are held as MutableLiveData values,
 * and focus as an ObservableBoolean.
 */
public abstract class EditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditTextDanske editText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView visibilityButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * A LiveData value only pushes changes to the binding once a lifecycle owner is set on it;
   * without one, later changes are not observed.
   */
  protected androidx.lifecycle.MutableLiveData<String> mText;

  /**
   * An ObservableBoolean notifies through property callbacks and needs no lifecycle owner.
   */
  protected ObservableBoolean mFocused;

  protected androidx.lifecycle.MutableLiveData<Boolean> mEnabled;

  protected EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextDanske editText, ImageView clearButton, ImageView visibilityButton,
      View dividerView, FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.clearButton = clearButton;
    this.visibilityButton = visibilityButton;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
  }

}
