package com.fenvovel.sdk;

/**
 * Callback interface that accesses a persistent store (e.g. shared preference) to get/set a value
 */
public interface TokenStorage {

    /**
     * Save string using underlying persistent store
     * @param key   Storage key
     * @param value String to store
     */
    void putString(String key, String value);

    /**
     * Gets the string stored under the specified 'key'
     * @param key   Storage key
     * @return  String that is stored under the selected, or null if there is no stored item
     */
    String getString(String key);

    /**
     * Remove a string from the underlying persistent store
     * @param key   Storage key
     */
    void removeString(String key);
}
