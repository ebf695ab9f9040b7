/*
 * Callbacks for an exchange action and a number selection, each keyed by list position.
 */
package com.vallevan.gyyk.newFunction.interfaces

interface OnExchangeListener {
    fun onExchange(pos: Int)

    fun onSelectNum(type: Int, pos: Int)
}
