/*
 * Serializable wrapper around a list of Merchant, returned as held and possibly null.
 */
package dk.lorbelio.p2p.service.model.recurring;

import java.io.Serializable;
import java.util.List;

public class Merchants implements Serializable {
    private List<Merchant> merchants;

    public List<Merchant> getMerchants() {
        return merchants;
    }
}
