package dk.lorbelio.p2p.ui.utils.bitmaps;

public final class BitmapFlowDefaults {

    // Calls getFlow, replacing the arguments flagged in the mask by their default (null)
    public static kotlinx.coroutines.flow.f_2 getFlow(
            BitmapFlowSource bitmapFlowSource,
            String id,
            Integer width,
            Integer height,
            int mask,
            Object handler
    ) {
        // A non-null handler marks a super call, which this helper cannot serve.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFlow");
        }

        // Mask bit 2 drops width and bit 4 drops height. id is always passed through.
        return bitmapFlowSource.getFlow(id, (mask & 2) != 0 ? null : width, (mask & 4) != 0 ? null : height);
    }
}
