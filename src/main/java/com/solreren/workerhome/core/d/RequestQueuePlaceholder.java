/*
 * Declares an empty package-private class that has no members at all.
 */
package com.solreren.workerhome.core.d;

class RequestQueuePlaceholder {
}
