package dk.lorbelio.p2p.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import dk.lorbelio.mobilepay.R;

/**
 * Binding for the received-message layout. It exposes that layout's emoji-capable text view.
 */
public abstract class ReceivedMessageBinding extends ViewDataBinding {
    @NonNull
    public final EmojiAppCompatTextView messageText;

    protected String message;

    protected ReceivedMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     EmojiAppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    @NonNull
    public static ReceivedMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default binding component was set through DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent, using the given binding component.
     *
     * @param inflater           The LayoutInflater used to inflate the binding layout.
     * @param bindingComponent   The bindingComponent used to inflate the binding layout
     * @return The binding of the inflated layout.
     */
    @Deprecated
    public static ReceivedMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                 Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the caller must add the
        // returned root view to a hierarchy itself.
        return inflateInternal(inflater, R.layout.view_receipt_received_message, null, false, bindingComponent);
    }

    public abstract void setMessage(@Nullable String message);
}
