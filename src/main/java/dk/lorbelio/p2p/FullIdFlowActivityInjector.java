/*
 * Declares the AndroidInjector that injects members into a FullIdFlowActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.identification.fullidflow.FullIdFlowActivity;

public interface FullIdFlowActivityInjector extends AndroidInjector<FullIdFlowActivity> {}
