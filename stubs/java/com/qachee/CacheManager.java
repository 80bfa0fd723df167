package com.qachee;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for CacheManager of Qachee (com.qachee, not served by the registry): an in-memory cache
 * of {@link QacheeableObject}s keyed by {@link QacheeableObject#getKey()}, looked up by key or by
 * class. An object older than {@link QacheeManager#getTimeout()} counts as expired.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, Entry> entries = new LinkedHashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Stores the object under its key, replacing what was stored there. */
    public synchronized void add(QacheeableObject object) {
        if (object != null) {
            entries.put(object.getKey(), new Entry(object, SystemClock.elapsedRealtime()));
        }
    }

    public void put(QacheeableObject object) {
        add(object);
    }

    /**
     * The object stored under key if it is of the given class; with checkTimeout an expired object
     * counts as absent.
     */
    public synchronized <T> T get(String key, Class<T> type, boolean checkTimeout) {
        Entry entry = entries.get(key);
        if (entry == null || !type.isInstance(entry.object) || (checkTimeout && entry.isExpired())) {
            return null;
        }
        return type.cast(entry.object);
    }

    /** Every fresh object of the given class, oldest first. */
    public synchronized <T> List<T> getAll(Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Entry entry : entries.values()) {
            if (type.isInstance(entry.object) && !entry.isExpired()) {
                result.add(type.cast(entry.object));
            }
        }
        return result;
    }

    /** Drops every object of the given class. */
    public synchronized void remove(Class<?> type) {
        Iterator<Entry> iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            if (type.isInstance(iterator.next().object)) {
                iterator.remove();
            }
        }
    }

    public void removeAll(Class<?> type) {
        remove(type);
    }

    public void evict(Class<?> type) {
        remove(type);
    }

    public void invalidate(Class<?> type) {
        remove(type);
    }

    /** Drops everything. */
    public synchronized void clear() {
        entries.clear();
    }

    private static final class Entry {
        final QacheeableObject object;
        final long cachedAt;

        Entry(QacheeableObject object, long cachedAt) {
            this.object = object;
            this.cachedAt = cachedAt;
        }

        boolean isExpired() {
            return SystemClock.elapsedRealtime() - cachedAt > QacheeManager.getInstance().getTimeout();
        }
    }
}
