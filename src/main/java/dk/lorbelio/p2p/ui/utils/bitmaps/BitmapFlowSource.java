package dk.lorbelio.p2p.ui.utils.bitmaps;

import androidx.compose.ui.graphics.h0_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BitmapFlowSource {
    /**
     * Width and height are nullable, so either size may be omitted.
     */
    @NotNull
    kotlinx.coroutines.flow.f_2<h0_2> getFlow(
            @NotNull String id,
            @Nullable Integer width,
            @Nullable Integer height
    );
}
