/*
 * Lists the user's connections and opens a detail screen for the one tapped. Each onStart requests
 * the list from ConnectService and each onStop disposes that request, so the list reloads every
 * time the fragment becomes visible, for example after a delete pops the detail screen. A
 * successful load stores the list in connections, which both the adapter and the click handler
 * read. It then shows either the empty view or a newly built adapter. A tap is mapped from row
 * view to adapter position, and the matching Connection goes to the detail destination as a
 * navigation argument.
 */
package dk.lorbelio.p2p.ui.settings.connect;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.ConnectService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.BackendErrorMapper;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.widget.recyclerview.DividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class SettingsConnectListFragment extends LegacyFragment {

    public static final String TAG = SettingsConnectListFragment.class.getName();

    /**
     * Set through SettingsConnectListFragmentInjector and handed to each new ConnectionsAdapter.
     */
    UrlImageLoader imageLoader;

    private ConnectionsAdapter adapter;
    private List<Connection> connections;

    private RecyclerView recyclerView;
    private NavController navController;
    private View emptyView;
    private View connectionsView;
    private Disposable loadDisposable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseApplication.getInstance().getInjectionComponent().injectConnectList(this);
        // Looked up once per view creation and used for every navigation to the detail screen.
        navController = NavHostFragment.findNavController(SettingsConnectListFragment.this);

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_settings_connect_list, container, false);
        setupLoaderViews(v);
        emptyView = v.findViewById(R.id.w_empty_connections);
        connectionsView = v.findViewById(R.id.w_connections);
        recyclerView = v.findViewById(R.id.recycler_view);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadConnections();
    }

    @Override
    public void onStop() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
            // Cleared after disposing so the field only ever holds the latest request.
            loadDisposable = null;
        }
        super.onStop();
    }

    private void showConnections() {
        View.OnClickListener onItemClicked = this::onItemClicked;
        // A new adapter is created on every successful load, pointing at the list just loaded.
        adapter = new ConnectionsAdapter(connections, imageLoader, onItemClicked);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.shape_connections_list_divider);
        // The RecyclerView stays the same across reloads, so the divider is added only once;
        // without the check each onStart would stack another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(DividerItemDecoration.fromDrawable(dividerDrawable, false, false));
        }

        // A zero change duration stops change animations when rows are rebound.
        recyclerView.getItemAnimator().setChangeDuration(0L);

        emptyView.setVisibility(View.GONE);
        connectionsView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        connectionsView.setVisibility(View.GONE);
    }

    private void loadConnections() {
        loadDisposable = ConnectService.getInstance().listConnections()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStarted)
                .subscribe(this::onLoadSucceeded, this::onLoadFailed);
    }

    private void onItemClicked(View itemView) {
        int childPosition = recyclerView.getChildAdapterPosition(itemView);
        // NO_POSITION comes back for a row being removed or not yet laid out, and the tap is then
        // ignored.
        if (childPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The adapter position indexes connections directly because the adapter holds this same
        // list.
        Connection connection = connections.get(childPosition);
        navigateToDetail(connection);
    }

    private void onLoadStarted(Disposable disposable) {
        showLoader();
    }

    private void onLoadSucceeded(ServiceResult2 serviceResult) {
        showData();

        // The result data is cast to ConnectionsResponse; a missing connections array leaves
        // connections null.
        ConnectionsResponse connectionsResponse = (ConnectionsResponse) serviceResult.getData();
        connections = connectionsResponse.getConnections();

        updateVisibility();
    }

    private void onLoadFailed(Throwable error) {
        Timber.e(error, "Failed to get connect connections.");
        showData();
        String errorMessage = BackendErrorMapper.getErrorMessage(error);
        showErrorMessageLegacy(errorMessage, false, new NotifyException());
    }

    private void navigateToDetail(Connection connection) {
        // The Connection is passed as a navigation argument, which the detail fragment reads back
        // with ConnectDetailFragmentArgs.
        navController.navigate(ConnectDirections.Companion.connectDetailAction(connection));
    }

    private void updateVisibility() {
        // Null and empty both show the empty view, so a response without a connections field is
        // not treated as an error.
        if (this.connections == null || this.connections.isEmpty()) {
            showEmptyState();
        } else {
            showConnections();
        }
    }
}
