/*
 * Holds the data of a question sheet, with its question type and its attached photos kept in inner
 * classes.
 */
package com.vallevan.gyyk.newFunction.ask

class QuestionSheetBean {

    var doctorid: String? = null
    var tradeno: String? = null
    var name: String? = null
    var age: String? = null
    var illdes: String? = null
    /**
     * Integer flags such as sex and isPay default to 0 until set.
     */
    var sex: Int = 0
    var seedoc: String? = null
    var appuserid: String? = null
    var identity: String? = null
    var isPay: Int = 0
    var orderMoney: String? = null
    var inquiryState: String? = null
    var zxtypeid: String? = null
    var questionType: QuestionType? = null
    var isDelFlag: Boolean = false
    var id: String? = null
    var createDate: String? = null
    var updateDate: String? = null
    /**
     * Starts as an empty list, not null, so it can be iterated before any photos are added.
     */
    var sheetPhoto: ArrayList<SheetPhotoBean> = arrayListOf()

    /**
     * Being an inner class, each instance needs an outer QuestionSheetBean instance to be created.
     */
    inner class QuestionType {
        var id: String? = null
        var createDate: String? = null
        var updateDate: String? = null
        var createId: String? = null
        var updateId: String? = null
        var isDelFlag: Boolean = false
        var typename: String? = null
    }

    inner class SheetPhotoBean {

        var photo: String? = null
        var title: String? = null
    }
}
