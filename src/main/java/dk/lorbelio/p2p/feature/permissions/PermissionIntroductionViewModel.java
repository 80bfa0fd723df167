/*
 * Holds the permission introduction's current page index as non-null live data that starts at page
 * 0. Observers read it through getPageIndex.
 */
package dk.lorbelio.p2p.feature.permissions;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class PermissionIntroductionViewModel extends BaseViewModel {

    @NotNull
    private final dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<Integer> pageIndex = new dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<>(0);

    @NotNull
    public final dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<Integer> getPageIndex() {
        return this.pageIndex;
    }

    /**
     * The value is stored as given, with no check against the number of pages.
     */
    public final void setPageIndex(int i) {
        this.pageIndex.setValue(i);
    }
}
