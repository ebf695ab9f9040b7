/*
 * Callback reporting a date search for the item at a given position.
 */
package com.vallevan.gyyk.newFunction.interfaces

interface OnDateSearchListener {
    fun onDateSearch(pos: Int)
}
