/*
 * Holds a typed, final reference to the FrameLayout of a contact picker screen and a bindable slot
 * for its view model. The constructor hands the root view to ViewDataBinding and then stores the
 * frame, so it is set before any caller can read it.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel;

public abstract class ContactPickerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;
    @Bindable
    protected ContactPickerViewModel contactPickerViewModel;

    protected ContactPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
    }

}
