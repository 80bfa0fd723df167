/*
 * Keeps a message, an amount and a submit flag as LiveData, and each getter hands out the mutable
 * object itself so the screen can observe it and write to it.
 */
package dk.lorbelio.p2p.feature.gifts.receive.moneygift;

import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

public final class MoneyGiftViewModel extends BaseViewModel {
	@NotNull
	private final MutableLiveData<String> message = new MutableLiveData<>();
	@NotNull
	private final MutableLiveData<Boolean> submitEnabled;
	@NotNull
	private final MutableLiveData<BigDecimal> amount;

	@NotNull
	public final MutableLiveData<String> getMessage() {
		return this.message;
	}

	@NotNull
	public final MutableLiveData<Boolean> getSubmitEnabled() {
		return this.submitEnabled;
	}

	/**
	 * This only ever sets the flag to true; nothing in this class sets it back to false.
	 */
	public final void enableSubmit() {
		this.submitEnabled.setValue(true);
	}

	@NotNull
	public final MutableLiveData<BigDecimal> getAmount() {
		return this.amount;
	}

	/**
	 * submitEnabled starts as false, so observers see a disabled state at once. amount starts with
	 * no value, so its getValue returns null until it is set.
	 */
	public MoneyGiftViewModel() {
		this.submitEnabled = new MutableLiveData<>(false);
		this.amount = new MutableLiveData<>();
	}
}
