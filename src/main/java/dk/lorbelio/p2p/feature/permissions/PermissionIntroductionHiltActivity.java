/*
 * Base activity whose fields are injected from a Hilt activity component before subclass code uses
 * them. The constructor registers the listener that runs injectActivity once the context is
 * available, which AndroidX signals at the start of onCreate. The component manager is created
 * lazily on the first generatedComponent call and reused after that. Injection casts the component
 * to PermissionIntroductionInjector and hands it this activity as a
 * PermissionIntroductionActivity. The default ViewModel factory is wrapped so that Hilt-provided
 * view models can be created.
 */
package dk.lorbelio.p2p.feature.permissions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dk.lorbelio.p2p.feature.base.mvvm.BindingActivity;

import injection.ComponentHolder;
import injection.FragmentInjectionHelper;

public abstract class PermissionIntroductionHiltActivity<T extends ViewDataBinding, U extends ViewModel> extends BindingActivity<T, U> implements ComponentHolder {

    private final Object componentLock;
    /**
     * Volatile is needed for the double-checked creation below, so that another thread never sees
     * a manager reference before the manager is fully built.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Keeps injection to one run per instance, even if the context-available listener fires again.
     */
    private boolean injected;

    // Injects the activity as soon as a context is available.
    private void registerHiltInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PermissionIntroductionHiltActivity.this.injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected so that a subclass can supply another manager; getComponentManager calls it at
     * most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // The flag is set before the inject call, so a re-entrant call during injection does
            // not inject a second time.
            this.injected = true;
            ((PermissionIntroductionInjector) generatedComponent()).injectIntroductionActivity(FragmentInjectionHelper.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt can create the view models that the activity
        // component provides.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The lock must be assigned before anything can reach getComponentManager, because
     * synchronizing on a null lock would throw. The constructor is package-private, so only
     * classes in this package can subclass it.
     */
    PermissionIntroductionHiltActivity() {
        this.componentLock = new Object();
        this.injected = false;
        registerHiltInjection();
    }
}
