package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.BoundCamera;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for ProcessCameraProvider of CameraX (androidx.camera:camera-lifecycle, not served by
 * the registry): binds use cases to a camera of the Android framework that runs while the
 * lifecycle is started and is let go when it is destroyed or unbound.
 */
public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final Context context;
    private final Map<LifecycleOwner, Binding> bindings = new HashMap<>();

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider(context.getApplicationContext());
        }
        return Futures.immediateFuture(instance);
    }

    /** Must be called on the main thread. */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        unbind(owner);
        BoundCamera camera = BoundCamera.create(context, selector, useCases);
        Binding binding = new Binding(owner, camera);
        bindings.put(owner, binding);
        owner.getLifecycle().addObserver(binding);
        return camera;
    }

    public void unbindAll() {
        for (LifecycleOwner owner : bindings.keySet().toArray(new LifecycleOwner[0])) {
            unbind(owner);
        }
    }

    private void unbind(LifecycleOwner owner) {
        Binding binding = bindings.remove(owner);
        if (binding != null) {
            owner.getLifecycle().removeObserver(binding);
            binding.camera.release();
        }
    }

    private final class Binding implements DefaultLifecycleObserver {

        final LifecycleOwner owner;
        final BoundCamera camera;

        Binding(LifecycleOwner owner, BoundCamera camera) {
            this.owner = owner;
            this.camera = camera;
        }

        @Override
        public void onStart(LifecycleOwner source) {
            camera.start();
        }

        @Override
        public void onStop(LifecycleOwner source) {
            camera.stop();
        }

        @Override
        public void onDestroy(LifecycleOwner source) {
            unbind(owner);
        }
    }
}
