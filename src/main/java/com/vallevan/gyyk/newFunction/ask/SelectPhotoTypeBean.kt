/*
 * Pairs a photo string with its type label, both null until set.
 */
package com.vallevan.gyyk.newFunction.ask

class SelectPhotoTypeBean {
    var photoString: String? = null
    var photoTypeString: String? = null
}
