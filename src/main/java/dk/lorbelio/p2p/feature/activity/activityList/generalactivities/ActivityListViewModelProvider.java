package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.feature.activity.activityList.ProductActionHandler;
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService;

public final class ActivityListViewModelProvider {
    /**
     * Despite the name, this yields a ProductActionHandler built from the PosReceiptService, not a
     * view model.
     */
    public static ProductActionHandler provideViewModel(PosReceiptService service) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.createIntrepidProductActionHandler(service));
    }
}
