/*
 * Passes each received string to an indexed callback together with the index fixed at
 * construction, so one handler can serve several text sources and know which one sent the value.
 */
package dk.lorbelio.p2p.generated.callback;

public final class StringCallbackAdapter implements dk.lorbelio.p2p.helper.text.TextReceiver {
    final IndexedStringCallback delegate;

    final int index;

    public StringCallbackAdapter(IndexedStringCallback delegate, int index) {
        this.delegate = delegate;
        this.index = index;
    }

    @Override
    public void accept(java.lang.String content) {
        delegate.onIndexedString(index, content);
    }

    public interface IndexedStringCallback {
        void onIndexedString(int index, String value);
    }
}
