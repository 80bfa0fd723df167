/*
 * Holds a recipient list and a search string as NonNullLiveData, and both start empty. The getters
 * hand out the same instances each time, and reset() puts both values back to their starting
 * state.
 */
package dk.lorbelio.p2p.feature.home;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;
import dk.lorbelio.p2p.ui.request.Recipient;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class HomeViewModel extends BaseViewModel {
  /**
   * Starts as Kotlin's empty list rather than null.
   */
  @NotNull
  private final NonNullLiveData<List<Recipient>> recipients = new NonNullLiveData<>(CollectionsKt.emptyList());

  @NotNull
  private final NonNullLiveData<String> searchText = new NonNullLiveData<>("");

  @NotNull
  public final NonNullLiveData<List<Recipient>> getRecipients() {
    return this.recipients;
  }

  @NotNull
  public final NonNullLiveData<String> getSearchText() {
    return this.searchText;
  }

  /**
   * Sets recipients and searchText back to the same values they were created with, an empty list
   * and an empty string.
   */
  public final void reset() {
    recipients.setValue(CollectionsKt.emptyList());
    searchText.setValue("");
  }
}
