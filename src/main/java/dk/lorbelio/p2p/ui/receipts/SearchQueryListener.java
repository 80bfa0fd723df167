package dk.lorbelio.p2p.ui.receipts;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final ReceiptsListFragment fragment;
    final io.reactivex.j_2 emitter;

    SearchQueryListener(ReceiptsListFragment fragment, io.reactivex.j_2 emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public boolean b(String newText) {
        // Returns false without emitting, so changes in typed text do not reach the fragment's
        // search stream.
        return false;
    }

    @Override
    public boolean a(String query) {
        // Only queries passed to a are emitted; the list is acted on right after.
        emitter.onNext(query);
        fragment.recyclerView.r();
        return false;
    }
}
