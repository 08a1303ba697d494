/*
 * Configures XLog to pass every level, tagged HotFace with thread info and one stack frame, and to
 * write only to daily files under filesDir/log; it can also pack that directory into a timestamped
 * zip. init must run before XLog output reaches the files. getLogDirPath serves both init and the
 * zip step and creates the directory when missing.
 */
package com.tools.log

import android.content.Context

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ZipUtils
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.flattener.ClassicFlattener
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.Printer
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator

import java.io.File

object XLogManager {
    private const val TAG = "HotFace"
    /**
     * 72 hours is 259,200,000 ms; the clean strategy deletes log files last modified longer ago
     * than this.
     */
    private const val MAX_TIME = 72 * 60 * 60 * 1000L // 日志保存时间，单位毫秒

    private const val LOG_PATH = "/log" // 日志路径

    fun init(context: Context) {
        val config = LogConfiguration.Builder()
            .logLevel(Int.MIN_VALUE) // 指定日志级别，低于该级别的日志将不会被打印，
            // 默认为 LogLevel.ALL
            .tag(TAG)
            .t() // 允许打印线程信息，默认禁止
            .st(1) // 允许打印深度为 1 的调用堆栈信息，默认禁止
            .build()

        // 不输出到控制台
        val androidPrinter: Printer = object : AndroidPrinter() {
            // An empty println swallows every line, so nothing reaches Logcat through XLog.
            override fun println(logLevel: Int, tag: String?, msg: String?) {
            }
        }

        // 写文件日志配置
        val filePrinter = FilePrinter.Builder(getLogDirPath(context))
            .flattener(ClassicFlattener())
            .backupStrategy(NeverBackupStrategy())
            .fileNameGenerator(DateFileNameGenerator())
            .cleanStrategy(FileLastModifiedCleanStrategy(MAX_TIME)) // 清除最后修改文件策略
            .build()
        // 初始化日志打印
        XLog.init(config, androidPrinter, filePrinter)
    }

    fun getLogDirPath(context: Context): String {
        val logDirFile =
            File(context.filesDir.absolutePath + LOG_PATH)
        if (!logDirFile.exists()) logDirFile.mkdirs()
        return logDirFile.absolutePath
    }

    private fun createZippedLogFilePath(): String {
        // 压缩成zip文件
        val context = Utils.getApp()
        val originPath: String = getLogDirPath(context)
        // The zip sits in filesDir beside the log directory, not inside it, named "callanor" plus
        // the time as yyyy-MM-dd-HH-mm-ss and ".zip".
        val zipFilePath = (context.filesDir.absolutePath
                + File.separator + "callanor" + TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat(
                "yyyy-MM-dd-HH-mm-ss"
            )
        ) + ".zip")
        FileUtils.createOrExistsFile(zipFilePath)
        // The path is returned whatever zipFile reports.
        ZipUtils.zipFile(File(originPath), File(zipFilePath))
        return zipFilePath
    }
}
