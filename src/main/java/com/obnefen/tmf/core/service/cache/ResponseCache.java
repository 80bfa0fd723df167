package com.obnefen.tmf.core.service.cache;

import android.util.LruCache;

public class ResponseCache {
  
  private LruCache<String, CacheEntry> entries;
  
  public ResponseCache(){
    // Get max available VM memory, exceeding this amount will throw an
    // OutOfMemory exception
    final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

    // Use 1/8th of the available memory for this memory cache.
    final int cacheSize = maxMemory / 8;
    // Size is one eighth of max heap in kilobytes. For example, a 64 MB heap gives 65536 / 8 =
    // 8192.
    entries = new LruCache<String, CacheEntry>(cacheSize);
  }
  
  /**
   * The first write wins: a key that already has an entry is not replaced, and later data for it
   * is dropped.
   */
  public void put(String key, String tag, Object value){
    if(getEntry(key) == null){
      entries.put(key, new CacheEntry(key, tag, value));
    }    
  }
    
  public CacheEntry getEntry(String key){
    return entries.get(key);
  }
 
}
