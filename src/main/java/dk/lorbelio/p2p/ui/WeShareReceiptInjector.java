/*
 * Dagger AndroidInjector whose inherited inject method also fills WeShareReceiptFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptFragment;

public interface WeShareReceiptInjector extends AndroidInjector<WeShareReceiptFragment> {
}
