/*
 * Dagger AndroidInjector whose inherited inject method fills ActivityListFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragment;

public interface ActivityListInjector extends AndroidInjector<ActivityListFragment> {
}
