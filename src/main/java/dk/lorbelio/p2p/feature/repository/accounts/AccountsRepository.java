package dk.lorbelio.p2p.feature.repository.accounts;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.accounts.AccountLoadState;
import app.accounts.AccountQueryUseCase;
import app.accounts.GetAccountUseCase;

public interface AccountsRepository {
	/**
	 * This is a Kotlin suspending call. The AccountLoadState arrives through the continuation, or
	 * it is returned directly as Object.
	 */
	Object fetchAccounts(@NotNull Continuation<? super AccountLoadState> continuation);

	/**
	 * Takes the account over from its current owner.
	 */
	@NotNull
	Observable<AccountQueryUseCase.QueryResult> observeAccountDetails(@NotNull String accountNumber);

	/**
	 * Adds the account.
	 */
	@NotNull
	Observable<GetAccountUseCase.AccountResult> fetchAccount(@NotNull String accountNumber);
}
