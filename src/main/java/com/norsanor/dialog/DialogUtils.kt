/*
 * Holds two dialog helpers. One shows an alert that sends the user to this app's system settings
 * page. The other docks a dialog window to the bottom of the screen at full width.
 */
package com.norsanor.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.PermissionUtils

object DialogUtils {
    fun showPermissionsSettingDialog(context: Context, permissionStr: String?, funstr: String?) {

        // The resource string is a format pattern, filled in order with permissionStr and then
        // funstr.
        val str = context.getString(com.norsanor.R.string.comm_func_permissions_text)
            .format(permissionStr, funstr)
        AlertDialog.Builder(context)
            .setTitle(com.norsanor.R.string.comm_permission_setting)
            .setMessage(str)
            .setNegativeButton(com.norsanor.R.string.cancel, null)
            .setPositiveButton(com.norsanor.R.string.comm_goto_setting) { _, _ ->
                PermissionUtils.launchAppDetailsSettings()
            }
            .show()
    }

    fun setDialogWindow(dialog_window: Window, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
        dialog_window.setGravity(Gravity.BOTTOM)
        // Clearing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        dialog_window.decorView.setPadding(0, 0, 0, 0)

        val wm =
            dialog_window.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay
        val lp = dialog_window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = height
        // Assigning the attributes back is what applies the new width and height to the window.
        dialog_window.attributes = lp;
    }

}
