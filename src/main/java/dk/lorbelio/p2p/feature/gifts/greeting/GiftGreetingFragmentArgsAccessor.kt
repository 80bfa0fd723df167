/*
 * Reads each gift greeting scenario from a fragment's arguments. Every call parses the bundle
 * afresh, and requireArguments throws IllegalStateException when the fragment has no arguments.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario

abstract class GiftGreetingFragmentArgsAccessor {
	companion object {
		fun getGiverScenario(fragment: GiftGreetingFragment): GiverScenario? = GiftGreetingFragmentArgs.fromBundle(fragment.requireArguments()).giverScenario

		fun getReceiverOrPreviewScenario(fragment: GiftGreetingFragment): ReceiverOrPreviewScenario? = GiftGreetingFragmentArgs.fromBundle(fragment.requireArguments()).receiverOrPreviewScenario
	}
}
