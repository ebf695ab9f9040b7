/*
 * One photo category; its label is shown in the list and returned to the caller.
 */
package com.vallevan.gyyk.newFunction.ask

class PhotoBingLiTypeBean {
    var label: String = ""
    var value: String = ""
}
