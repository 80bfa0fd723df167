/*
 * Turns a slider-change event, which carries no data, into a call on an indexed callback with the
 * index fixed at construction, letting one handler tell sliders apart.
 */
package dk.lorbelio.p2p.generated.callback;

public final class SliderCallbackAdapter implements dk.lorbelio.p2p.feature.component.slider.SliderChangeListener {
    final IndexedCallback delegate;

    final int index;

    public SliderCallbackAdapter(IndexedCallback delegate, int index) {
        this.delegate = delegate;
        this.index = index;
    }

    @Override
    public void onSliderUpdated() {
        delegate.onIndexed(index);
    }

    public interface IndexedCallback {
        void onIndexed(int index);
    }
}
