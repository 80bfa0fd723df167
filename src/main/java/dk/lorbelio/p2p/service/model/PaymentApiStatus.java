package dk.lorbelio.p2p.service.model;

/**
 * State of a payment as the payment API reports it. Started means it is still processing.
 */
public enum PaymentApiStatus {
    Started,
    Completed,
    Error
}
