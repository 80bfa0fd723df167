/*
 * A view model that owns one SingleLiveEvent of Unit, created with the instance and never
 * replaced. getEvents and triggerEvent therefore always work on that same object.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import kotlin.Unit;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class ReceiveGiftViewModel extends BaseViewModel {

	@NotNull
	private final SingleLiveEvent<Unit> events = new SingleLiveEvent<>();

	@NotNull
	public final SingleLiveEvent<Unit> getEvents() {
		return this.events;
	}

	public final void triggerEvent() {
		this.events.clear();
	}

}
