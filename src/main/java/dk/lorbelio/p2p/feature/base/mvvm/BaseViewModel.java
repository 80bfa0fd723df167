/*
 * Base ViewModel that owns one CompositeDisposable for RxJava subscriptions and releases it in
 * onCleared. It also offers a suspend-style emit helper that takes an explicit Continuation.
 * getDisposables returns the same composite before and after clearing; once cleared, that
 * composite is disposed.
 */
package dk.lorbelio.p2p.feature.base.mvvm;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseViewModel extends ViewModel {

    @NotNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        // Runs clear() before dispose(); once disposed, the composite disposes any later additions
        // immediately.
        disposables.clear();
        disposables.dispose();
    }

    /**
     * Callers pass a SharedFlow but must actually hold a MutableSharedFlow; a read-only flow
     * throws IllegalStateException instead of emitting. If emit suspends, the caller is resumed
     * later through the given continuation.
     */
    @Nullable
    public final <T> Object emitToSharedFlow(@NotNull SharedFlow<? extends T> sharedFlow, T value, @NotNull Continuation<? super Unit> continuation) {
        if (sharedFlow instanceof MutableSharedFlow) {
            Object emitResult = ((MutableSharedFlow) sharedFlow).emit(value, continuation);
            // If emit returns COROUTINE_SUSPENDED, that object is returned as is; otherwise
            // the result is Unit.INSTANCE.
            return emitResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emitResult : Unit.INSTANCE;
        } else {
            throw (new IllegalStateException("Not an instance of MutableSharedFlow".toString()));
        }
    }

    @NotNull
    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    public BaseViewModel() {
    }
}
