/*
 * Declares the AndroidInjector that injects members into a PhotoReviewActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.photoreview.PhotoReviewActivity;

public interface PhotoReviewActivityInjector extends AndroidInjector<PhotoReviewActivity> {}
