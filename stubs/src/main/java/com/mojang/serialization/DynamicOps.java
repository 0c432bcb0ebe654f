// Stand-in for DataFixerUpper's DynamicOps: the few tree operations the stand-in codecs use.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T empty();
    T createInt(int value);
    T createString(String value);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    T emptyMap();
    /** A map holding map's entries plus key=value; map itself is left unchanged. */
    DataResult<T> mergeToMap(T map, String key, T value);
    /** The value under key, or an error if input is not a map or lacks the key. */
    DataResult<T> get(T input, String key);
}
