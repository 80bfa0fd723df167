package dk.lorbelio.p2p.feature.activity.activityList.generalactivities;

import dk.lorbelio.p2p.feature.activity.activityList.IntrepidProductActionHandler;
import dk.lorbelio.p2p.feature.pos.service.PosReceiptService;

public final class ActivityListViewModelProvider {
    /**
     * Despite the name, this yields an IntrepidProductActionHandler built from the PosReceiptService, not a
     * view model.
     */
    public static IntrepidProductActionHandler provideViewModel(PosReceiptService service) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ActivityListFragmentModule.createIntrepidProductActionHandler(service));
    }
}
