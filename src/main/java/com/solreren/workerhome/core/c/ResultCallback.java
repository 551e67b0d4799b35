/*
 * Single-method generic callback through which one result of type T is delivered.
 */
package com.solreren.workerhome.core.c;

public interface ResultCallback<T> {
    void onResult(T result);
}
