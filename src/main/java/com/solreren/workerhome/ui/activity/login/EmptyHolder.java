/*
 * A class with no fields or methods beyond an empty constructor.
 */
package com.solreren.workerhome.ui.activity.login;

class EmptyHolder
{
    EmptyHolder()
    {
    }
}
