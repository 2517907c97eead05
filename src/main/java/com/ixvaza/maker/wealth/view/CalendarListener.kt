/*
 * A single-method callback through which a child passes a type string.
 */
package com.ixvaza.maker.wealth.view

interface CalendarListener {
    fun updateListener(type: String)
}
