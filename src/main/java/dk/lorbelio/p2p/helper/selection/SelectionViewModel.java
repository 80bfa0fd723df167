/*
 * Passes a selection of type S to observers. setSelection writes the value into the
 * SingleLiveEvent, and getSelectionLiveData exposes that same object for observing.
 */
package dk.lorbelio.p2p.helper.selection;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public class SelectionViewModel<S> extends BaseViewModel {
    @NotNull
    private final SingleLiveEvent<S> selectionLiveData = new SingleLiveEvent<>();

    @NotNull
    public final SingleLiveEvent<S> getSelectionLiveData() {
        return this.selectionLiveData;
    }

    public final void setSelection(S selection) {
        this.selectionLiveData.setValue(selection);
    }
}
