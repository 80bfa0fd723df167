/*
 * Holds one id string, set by the constructor and read through its getter.
 */
package dk.lorbelio.p2p.helper.model;

public class PosUriModel {
    private String id;

    public PosUriModel(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
}
