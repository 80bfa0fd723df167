/*
 * Dagger AndroidInjector whose inherited inject method fills the dependencies of
 * ActivityListExportFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.activity.activityList.export.ActivityListExportFragment;

public interface ActivityListExportInjector extends AndroidInjector<ActivityListExportFragment> {
}
