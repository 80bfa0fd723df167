package dk.lorbelio.p2p.ui.utils.bitmaps;

public final class BitmapFlowDefaults {

    // Calls getFlow, replacing the arguments flagged in the mask by their default (null)
    public static kotlinx.coroutines.flow.Flow getFlow(
            BitmapFlowSource bitmapFlowSource,
            String url,
            Integer placeholderResId,
            Integer errorResId,
            int mask,
            Object handler
    ) {
        // A non-null handler marks a super call, which this helper cannot serve.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFlow");
        }

        // Mask bit 2 drops the placeholder and bit 4 the error drawable. url is always passed through.
        return bitmapFlowSource.getFlow(url, (mask & 2) != 0 ? null : placeholderResId, (mask & 4) != 0 ? null : errorResId);
    }
}
