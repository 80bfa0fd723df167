package dk.lorbelio.p2p.feature.gifts.repository;

import kotlin.coroutines.Continuation;

public final class GiftRepositoryDefaultImpls {
	// Each set bit of the mask replaces the matching argument with its default value, null.
	public static Object getProductDetails$default(GiftRepository repository, String encodedVariantPcode, String encodedProductPcode, Continuation continuation, int mask, Object handler) {
		// A non-null handler always throws before any argument is looked at, so callers must pass
		// null.
		if (handler != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProductDetails");
		} else {
			// Bit 0 stands for the variant code and bit 1 for the product code. For example, mask
			// 2 keeps the variant code and nulls the product code, while mask 3 nulls both and
			// mask 0 changes neither.
			if ((mask & 1) != 0) {
				encodedVariantPcode = null;
			}

			if ((mask & 2) != 0) {
				encodedProductPcode = null;
			}

			return repository.getProductDetails(encodedVariantPcode, encodedProductPcode, continuation);
		}
	}
}
