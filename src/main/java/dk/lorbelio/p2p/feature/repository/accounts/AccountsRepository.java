package dk.lorbelio.p2p.feature.repository.accounts;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.accounts.Account;
import app.accounts.AccountQueryUseCase;
import app.accounts.GetAccountUseCase;

public interface AccountsRepository {
	/**
	 * This is a Kotlin suspending call. The Account arrives through the continuation, or it is
	 * returned directly as Object.
	 */
	@Nullable
	Object fetchAccounts(@NotNull Continuation<? super Account> continuation);

	/**
	 * Takes an account URL, while fetchAccount takes an account id.
	 */
	@NotNull
	Observable<AccountQueryUseCase.QueryResult> observeAccountDetails(@NotNull String accountUrl);

	@NotNull
	Observable<GetAccountUseCase.AccountResult> fetchAccount(@NotNull String accountId);
}
