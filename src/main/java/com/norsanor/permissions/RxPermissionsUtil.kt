/*
 * Asks the user for a set of runtime permissions, and shows a dialog that leads to settings when
 * they are not all granted.
 */
package com.norsanor.permissions

import androidx.fragment.app.FragmentActivity
import com.norsanor.dialog.DialogUtils
import com.rxjava.rxlife.life
import com.tbruyelle.rxpermissions2.RxPermissions

object RxPermissionsUtil {

    fun request(
        fragmentActivity: FragmentActivity,
        permissions: Array<String>,
        permissionStr: String?,
        funstr: String?,
        block: ((Boolean) -> Unit)? = null
    ) {

        // The request emits one combined Boolean, true only when every listed permission is
        // granted; life binds the subscription to the activity's lifecycle.
        RxPermissions(fragmentActivity).request(*permissions)
                .life(fragmentActivity).subscribe({
                    if (block != null) {
                        block(it)
                    }
                    // The optional callback runs first; on denial the settings dialog then gets
                    // the permission and feature texts.
                    if (!it) {
                        DialogUtils.showPermissionsSettingDialog(fragmentActivity, permissionStr, funstr)
                    }
                }, {
                })
    }

}
