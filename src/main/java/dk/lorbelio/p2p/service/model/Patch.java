package dk.lorbelio.p2p.service.model;

/**
 * One JSON Patch operation (RFC 6902): replace the value at path, e.g.
 * {"value":"Accepted","path":"/status","op":"replace"}.
 */
public class Patch {
    private final String value;
    private final String path;
    private final String op;

    public Patch(String value, String path, String op) {
        this.value = value;
        this.path = path;
        this.op = op;
    }
}
