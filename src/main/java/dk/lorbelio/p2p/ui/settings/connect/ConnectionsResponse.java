package dk.lorbelio.p2p.ui.settings.connect;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Connect list response object
 */
public class ConnectionsResponse {

    /**
     * Null when the key is absent. The list fragment treats null like an empty list.
     */
    @SerializedName("connections")
    private List<Connection> connections;

    /**
     * List of connections
     * 
     * @return connections
     */
    public List<Connection> getConnections() {
        return this.connections;
    }
}
