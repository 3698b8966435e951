// Stand-in for DataFixerUpper's DynamicOps: marker naming the data format T.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
