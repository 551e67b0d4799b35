/*
 * Names two share themes, CLASSIC and SKYBLUE, with no fields or behaviour of their own.
 */
package com.solreren.workerhome.share;

public enum ShareTheme {

    CLASSIC, SKYBLUE

}
