/*
 * Serializable holder for two URL strings. Nothing in this class assigns them, so the getters
 * return whatever the fields hold, or null.
 */
package dk.lorbelio.p2p.service.model;

import java.io.Serializable;

public class NemIdInit implements Serializable {

    private static final long serialVersionUID = -9068851013097705219L;
    private String regainAccessUrl;
    private String url;

    public String getRegainAccessUrl() {
        return regainAccessUrl;
    }

    public String getUrl() {
        return url;
    }
}
