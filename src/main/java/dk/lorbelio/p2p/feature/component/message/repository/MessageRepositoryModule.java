/*
 * Builds a MessageImageRepository from a factory, a CoroutineDispatcher and a PosPaymentService.
 * The static provideRepository passes the factory's result through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.component.message.repository;

import app.di.Provider;

import dk.lorbelio.p2p.service.PosPaymentService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class MessageRepositoryModule implements Provider<MessageImageRepository> {
	private final MessageRepositoryFactory messageRepositoryFactory;
	private final Provider<CoroutineDispatcher> coroutineScopeProvider;
	private final Provider<PosPaymentService> posPaymentServiceProvider;

	public MessageRepositoryModule(MessageRepositoryFactory messageRepositoryFactory, Provider<CoroutineDispatcher> coroutineScopeProvider, Provider<PosPaymentService> posPaymentServiceProvider) {
		this.messageRepositoryFactory = messageRepositoryFactory;
		this.coroutineScopeProvider = coroutineScopeProvider;
		this.posPaymentServiceProvider = posPaymentServiceProvider;
	}

	@Override
	public MessageImageRepository get() {
		// Both providers are queried afresh on each get. Whether repositories share a dispatcher
		// or service depends on those providers, not on this module.
		return provideRepository(messageRepositoryFactory, coroutineScopeProvider.get(), posPaymentServiceProvider.get());
	}

	/**
	 * Static, so code that already holds a dispatcher and a service can build a repository without
	 * a module instance.
	 */
	public static MessageImageRepository provideRepository(MessageRepositoryFactory messageRepositoryFactory, CoroutineDispatcher coroutineScope, PosPaymentService posPaymentService) {
		return ResultUnwrapper.checkNotNull(messageRepositoryFactory.createRepository(coroutineScope, posPaymentService));
	}
}
