package androidx.camera.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

/**
 * Stands in for PreviewView of CameraX (androidx.camera:camera-view, not served by the registry): a
 * SurfaceView that fills the view and whose surface, sized as the preview asks, shows the frames.
 */
public class PreviewView extends FrameLayout {

    private final SurfaceView surfaceView;
    private SurfaceRequest pending;

    private final Preview.SurfaceProvider surfaceProvider = request -> {
        pending = request;
        Size size = request.getResolution();
        getHolder().setFixedSize(size.getWidth(), size.getHeight());
        provideIfReady();
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                provideIfReady();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    private SurfaceHolder getHolder() {
        return surfaceView.getHolder();
    }

    private void provideIfReady() {
        Surface surface = getHolder().getSurface();
        if (pending == null || surface == null || !surface.isValid()) {
            return;
        }
        Size wanted = pending.getResolution();
        Rect frame = getHolder().getSurfaceFrame();
        if (frame.width() == wanted.getWidth() && frame.height() == wanted.getHeight()) {
            SurfaceRequest request = pending;
            pending = null;
            request.provideSurface(surface);
        }
    }
}
