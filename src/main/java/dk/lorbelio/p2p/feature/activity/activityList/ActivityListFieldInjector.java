/*
 * Static helpers that write dependencies straight into the invoiceRepository and posReceiptService
 * fields of a BaseActivityListViewModel, assigning each value as passed with no null check.
 */
package dk.lorbelio.p2p.feature.activity.activityList;

import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository;
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService;

public final class ActivityListFieldInjector {
    public static void injectInvoiceRepository(BaseActivityListViewModel instance, InvoiceRepository invoiceRepository) {
        instance.invoiceRepository = invoiceRepository;
    }

    public static void injectPosReceiptService(BaseActivityListViewModel instance, PosReceiptService posReceiptService) {
        instance.posReceiptService = posReceiptService;
    }
}
