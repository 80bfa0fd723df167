package dk.lorbelio.p2p.feature.photoreview;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

/**
 * View model for the photo review feature.
 */
public final class PhotoReviewViewModel extends BaseViewModel {
}
