/*
 * Holds a title and a message as MutableLiveData strings that have no value until something sets
 * them. The getters return the mutable objects themselves, so any caller can both observe and
 * write the text.
 */
package dk.lorbelio.p2p.feature.gifts.receive.giftcard;

import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class GiftCardViewModel extends BaseViewModel {
	@NotNull
	private final MutableLiveData<String> title = new MutableLiveData<>();
	@NotNull
	private final MutableLiveData<String> message = new MutableLiveData<>();

	@NotNull
	public final MutableLiveData<String> getTitle() {
		return this.title;
	}

	@NotNull
	public final MutableLiveData<String> getMessage() {
		return this.message;
	}
}
