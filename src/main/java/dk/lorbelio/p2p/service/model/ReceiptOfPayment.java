package dk.lorbelio.p2p.service.model;

/**
 * The receipt part of AdditionalReceiptDetails. Nothing reads its contents yet.
 */
public class ReceiptOfPayment {
}
