/*
 * Assigns a DispatchingAndroidInjector and a ViewModelFactory into the androidInjector and factory
 * fields of an InjectableBindingFragment. The generic bounds tie the factory to the fragment's own
 * ViewModel type U, so a factory for a different ViewModel will not compile.
 */
package dk.lorbelio.p2p.feature.base.mvvm;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.galbeto.app.architecture.mvvm.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivityMembersInjector<T extends ViewDataBinding, U extends ViewModel> {

    public static <T extends ViewDataBinding, U extends ViewModel> void setAndroidInjector(InjectableBindingFragment<T, U> instance, DispatchingAndroidInjector<Object> injector) {
        instance.androidInjector = injector;
    }

    public static <T extends ViewDataBinding, U extends ViewModel> void setViewModelFactory(InjectableBindingFragment<T, U> instance, ViewModelFactory<U> factory) {
        instance.factory = factory;
    }
}
