/*
 * Checks for app updates and prompts the user. checkUpdate fetches the app info, skips No_change,
 * and uses SPUtils so the dialog shows once per version unless the update type is Force.
 * showUpdateDialog then builds an AlertDialog on the top activity. Its confirm button sends the
 * user to the app store or to a download URL, depending on the device brand and the app info.
 */
package com.miroza.logic

import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.lorrevan.errholder.EmptySubscriber
import com.norsanor.R
import com.service.app.AppService
import com.service.app.model.EAppUpdate
import com.service.app.model.RQAppInfo

object CommAppLogic {
    const val PHONE_XIAOMI = "xiaomi" //小米
    const val PHONE_HUAWEI = "Huawei" //华为
    const val PHONE_HONOR = "HONOR" //华为
    const val PHONE_NOVA = "nova" //华为
    const val PHONE_MEIZU = "Meizu" //魅族
    const val PHONE_LG = "lg" //LG
    const val PHONE_LENOVO = "lenovo" //联想
    const val PHONE_SONY = "sony" //索尼
    const val PHONE_VIVO = "vivo" //vivo
    const val PHONE_SAMSUNG = "samsung" //三星
    const val PHONE_Letv = "letv" //乐视
    const val PHONE_HTC = "htc" //HTC
    const val PHONE_SMARTISAN = "smartisan" //锤子
    const val PHONE_OnePlus = "OnePlus" //一加手机
    const val PHONE_OPPO = "OPPO" //OPPO手机

    // 去应用商店更新的厂家
    val markerSet = setOf(PHONE_XIAOMI, PHONE_HUAWEI, PHONE_HONOR, PHONE_NOVA, PHONE_OPPO, PHONE_VIVO)

    // 系统版本
    val systemVersion: String get() = android.os.Build.VERSION.RELEASE
    // 手机型号
    val systemModel: String get() = Build.MODEL
    // 手机品牌
    val deviceBrand: String get() = Build.BRAND

    fun checkUpdate() {
        // 检测app更新
        AppService.rxGetAppInfo()
                .subscribe(EmptySubscriber { appInfo ->
                    if (appInfo.type == EAppUpdate.No_change.type) {
                        // 无升级，什么都不做
                        return@EmptySubscriber
                    }
                    val sp = SPUtils.getInstance()
                    // The key includes the version, so each new version gets its own flag. For
                    // version "3.2", the first check finds false, stores true and shows the
                    // dialog, and later checks return below. A Force update ignores the flag and
                    // shows every time.
                    val flag = sp.getBoolean("app_update_dialog_show_${appInfo.version}", false)
                    if (flag && appInfo.type != EAppUpdate.Force.type) {
                        return@EmptySubscriber
                    }
                    sp.put("app_update_dialog_show_${appInfo.version}", true)

                    showUpdateDialog(appInfo)
                })
    }

    fun showUpdateDialog(appInfo: RQAppInfo) {
        val top = ActivityUtils.getTopActivity()
        val update = AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle("更新提示")
                .setMessage(appInfo.desc)
                .setCancelable(appInfo.type != EAppUpdate.Force.type)
        // Non-force updates get a cancel button and can be dismissed. A Force update offers only
        // the confirm button.
        if (appInfo.type != EAppUpdate.Force.type) {
            update.setNegativeButton(R.string.cancel) { _, _ ->
            }
        }
        update.setPositiveButton(R.string.confirm) { _, _ ->
                    try {
                        if (markerSet.contains(deviceBrand).and(!appInfo.isUpdateToWeb())) {
                            // 去应用商店更新
                            val uri = Uri.parse("market://details?id=${top.packageName}")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            top.startActivity(intent)
                        } else {
                            if (appInfo.url.isNotEmpty()) {
                                // 去指定网页下载新的包
                                val uri = Uri.parse(appInfo.url)
                                top.startActivity(Intent(Intent.ACTION_VIEW,uri))
                            } else {
                                val uri = Uri.parse("market://details?id=${top.packageName}")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                top.startActivity(intent)
                            }
                        }
                    } catch (e: Exception) {

                    }
                }.show()
    }

}
