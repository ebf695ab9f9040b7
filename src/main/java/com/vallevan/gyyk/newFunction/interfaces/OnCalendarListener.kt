/*
 * Callback interface reporting a calendar click as a type code and a position.
 */
package com.vallevan.gyyk.newFunction.interfaces

interface OnCalendarListener {
    fun oncalendarClick(type: Int, pos: Int)
}
