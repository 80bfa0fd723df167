/*
 * Feeds submitted search text from the SearchView into the fragment's debounced RxJava stream and
 * shows the list's progress indicator at once. Text changes are ignored, and returning false keeps
 * the SearchView's default handling.
 */
package dk.lorbelio.p2p.ui.receipts;

import androidx.appcompat.widget.SearchView;

import io.reactivex.ObservableEmitter;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final ReceiptsListFragment fragment;
    final ObservableEmitter<String> emitter;

    SearchQueryListener(ReceiptsListFragment fragment, ObservableEmitter<String> emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only submitted queries are emitted; the list is acted on right after.
        emitter.onNext(query);
        fragment.recyclerView.showProgress();
        return false;
    }
}
