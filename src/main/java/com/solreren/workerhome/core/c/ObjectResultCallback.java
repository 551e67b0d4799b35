/*
 * Fixes ResultCallback's type parameter to Object, so results arrive untyped.
 */
package com.solreren.workerhome.core.c;

public interface ObjectResultCallback extends ResultCallback<Object> {}
