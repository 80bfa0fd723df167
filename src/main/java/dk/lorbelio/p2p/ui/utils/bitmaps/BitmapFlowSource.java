package dk.lorbelio.p2p.ui.utils.bitmaps;

import androidx.compose.ui.graphics.ImageBitmap;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BitmapFlowSource {
    /**
     * The placeholder and error drawables are nullable, so either may be omitted.
     */
    @NotNull
    Flow<ImageBitmap> getFlow(
            @NotNull String url,
            @Nullable Integer placeholderResId,
            @Nullable Integer errorResId
    );
}
