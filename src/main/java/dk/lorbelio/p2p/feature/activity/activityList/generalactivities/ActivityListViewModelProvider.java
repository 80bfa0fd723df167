package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.feature.activity.activityList.ProductActionHandler;
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService;

public final class ActivityListViewModelProvider implements b8.a_2 {
    /**
     * Despite the name, this yields a ProductActionHandler built from the PosReceiptService, not a
     * view model.
     */
    public static ProductActionHandler provideViewModel(PosReceiptService service) {
        return q4.d_2.e(ActivityListFragmentKt.createIntrepidProductActionHandler(service));
    }
}
