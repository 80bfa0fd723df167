/*
 * Holds a cached value with the key and tag it was stored under; only the value is exposed.
 */
package com.obnefen.tmf.core.service.cache;

public class CacheEntry {
  
  private final String key;
  private final String tag;
  private final Object value;
  
  public CacheEntry(String key, String tag, Object value){
    this.key = key;
    this.tag = tag;
    this.value = value;
    
  }

  public Object getValue() {
    return value;
  }

}
