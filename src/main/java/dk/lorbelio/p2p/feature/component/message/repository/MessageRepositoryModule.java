package dk.lorbelio.p2p.feature.component.message.repository;

import app.di.Provider;

import dk.lorbelio.p2p.service.PosPaymentService;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

public final class MessageRepositoryModule implements Provider {
	public static MessageImageRepository provideRepository(MessageRepositoryFactory messageRepositoryFactory, g0_2 coroutineScope, PosPaymentService posPaymentService) {
		// Each call asks the factory again; the repository is tied to the given scope and payment
		// service.
		return ResultUnwrapper.checkNotNull(messageRepositoryFactory.createRepository(coroutineScope, posPaymentService));
	}
}
