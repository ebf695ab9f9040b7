/*
 * Cancels the given RxDialogSure on click; used for the work-time code 3 dialog.
 */
package com.vallevan.gyyk.ui.home.home

import android.view.View

import lib.ubiznet.et.base.dialog.RxDialogSure

class SureDialogCancelListener(sure: RxDialogSure): View.OnClickListener{

    private val dialogSure = sure

    override fun onClick(v: View?) {
        dialogSure.cancel()
    }
}
