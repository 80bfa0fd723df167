/*
 * Abstract view model component type that is also the entry point HiltViewModelFactory uses to
 * obtain view model factories.
 */
package dk.lorbelio.p2p.base;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseViewModelHost implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
