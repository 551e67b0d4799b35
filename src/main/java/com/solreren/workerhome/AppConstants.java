/*
 * Declares an empty final holder class with no members.
 */
package com.solreren.workerhome;

public final class AppConstants {
}
