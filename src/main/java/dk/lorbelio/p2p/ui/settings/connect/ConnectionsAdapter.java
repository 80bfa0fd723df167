/*
 * Shows Connection items in a RecyclerView. Each row is inflated from item_connection and bound
 * through data binding to the connection and to a text describing its consented scopes. The client
 * logo is loaded into the row's avatar view. Every row shares one click listener from the owner,
 * which must work out the clicked item from the row view.
 */
package dk.lorbelio.p2p.ui.settings.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.ui.connect.ConnectScopeUtils;

import java.util.List;

public class ConnectionsAdapter extends RecyclerView.Adapter<ConnectionsAdapter.ConnectionViewHolder> {

    private List<Connection> connections;
    private UrlImageLoader imageLoader;
    private final View.OnClickListener onClickListener;

    /**
     * Keeps the given list by reference, so the caller and this adapter read the same items and
     * positions.
     */
    public ConnectionsAdapter(List<Connection> connections, UrlImageLoader imageLoader, View.OnClickListener onClickListener) {
        this.connections = connections;
        this.imageLoader = imageLoader;
        this.onClickListener = onClickListener;
    }

    @Override
    public ConnectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connection, parent, false);
        return new ConnectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConnectionViewHolder viewHolder, int position) {
        Connection connection = connections.get(position);

        // Binding variable ids of the item layout
        viewHolder.getBinding().setVariable(23, connection);
        // Scope names are turned into readable text with the application context, not the row's
        // own context.
        viewHolder.getBinding().setVariable(138, ConnectScopeUtils.describeScopeNames(BaseApplication.getAppContext(), connection.getConsentedScopes()));
        // Applies the bindings at once so a recycled row shows the new connection before it is
        // drawn, not its previous values.
        viewHolder.getBinding().executePendingBindings();

        imageLoader.loadWithFallback(viewHolder.avatarView, connection.getClientLogo());
        // The same listener instance goes on every row root and receives that root view, which is
        // why the list fragment maps it back with getChildAdapterPosition.
        viewHolder.getBinding().getRoot().setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        return connections.size();
    }

    static class ConnectionViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private ImageView avatarView;

        ConnectionViewHolder(View view) {
            super(view);
            // Requires the item layout to be a data binding layout; the holder keeps the binding
            // so each rebind reuses it.
            binding = DataBindingUtil.bind(view);
            avatarView = view.findViewById(R.id.iv_avatar);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
