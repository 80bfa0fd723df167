package com.qachee;

/**
 * Stands in for the cacheable base object of Qachee (com.qachee, not served by the registry): an
 * object that {@link CacheManager} stores under the key it gives.
 */
public abstract class QacheeableObject {

    public abstract String getKey();
}
