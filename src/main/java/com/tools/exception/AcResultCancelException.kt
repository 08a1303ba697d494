/*
 * Turns an activity result code into an exception: checkActivityResult throws
 * AcResultCancelException unless the code is non-null and RESULT_OK.
 */
package com.tools.exception

import android.app.Activity

class AcResultCancelException :Exception(""){

    companion object{
        fun checkActivityResult(resultCode:Int?) {
            resultCode?.let {
                if(it != Activity.RESULT_OK){
                    throw AcResultCancelException()
                }
            }?:throw AcResultCancelException()

        }
    }
}
