/*
 * Declares one method taking a non-null Android Context and returning a non-null
 * AvailabilityUtils.AvailabilityStatus.
 */
package providers;

import android.content.Context;

import com.obnefen.scanandpay.helper.AvailabilityUtils;

import org.jetbrains.annotations.NotNull;

public interface ScanHelperFactory {
    @NotNull
    AvailabilityUtils.AvailabilityStatus createScanHelper(@NotNull Context mContext);
}
