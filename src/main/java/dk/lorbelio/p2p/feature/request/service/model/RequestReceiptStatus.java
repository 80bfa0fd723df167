package dk.lorbelio.p2p.feature.request.service.model;

import p2.c_2;

public enum RequestReceiptStatus {
    Completed,
    Created,
    Rejected,
    /**
     * The annotation string is spelled differently from the constant; keep both.
     */
    @c_2("Cancelled") Canceled
}
