/*
 * Logging entry points on the companion that write to Android's Log and, for most of them, append
 * a LogItem to LogDataUtils' in-memory list. D and info build a message and hand it to d or i with
 * DEFAULT_TAG. printLog adds thread and caller class prefixes via LogTraceUtil and routes by level
 * through doLog. ConsoleLogFlag is read only by printLog, so turning it off does not silence the
 * other methods.
 */
package com.tools.log

import android.util.Log

import com.tools.log.model.LogItem

import kotlin.jvm.JvmStatic

class LogFactory {

    companion object {
        var logger: ((message: String) -> Unit)? = null
        var isPostLog = false

        /**
         * 是否在控制台打印
         */
        var ConsoleLogFlag = true

        /**
         * Debug级别日志
         */
        fun D(message: String, vararg arg: Any?) {
            // String.format runs only when arguments are given: D("a %d", 5) logs "a 5", while
            // D("100%") passes through untouched.
            val msg = createMessage(message, *arg)
            d(DEFAULT_TAG, msg)
        }

        /**
         * Information级别日志
         */
        fun info(info: String, vararg args: Any?) {
            val sb = StringBuilder()
                .append(info)
                .append(" [")
            for (arg in args) {
                sb.append(arg).append(", ")
            }
            // Removes the trailing ", " after the last argument, so info("x", 1, 2) logs "x [1, 2
            // ]", and info("x") logs "x [ ]".
            if (args.isNotEmpty()) sb.delete(sb.length - 2, sb.length)
            sb.append(" ]")
            // Goes through i, so the line is tagged DEFAULT_TAG and also stored.
            i(sb.toString())
        }

        /**
         * Information级别日志
         */
        fun i(msg: String) {
            Log.i(DEFAULT_TAG, msg)
            LogDataUtils.addLog(
                LogItem(DEFAULT_TAG, msg)
            )
        }

        private fun createMessage(message: String, vararg args: Any?): String {
            return if (args.isNotEmpty()) String.format(message, *args) else message
        }

        fun buglyLog(tag: String, msg: String) {
            if (isPostLog) {
                // Nothing is posted at the moment
            }
        }

        fun postBuglyLog(string: String) {
            if (isPostLog) {
                // Nothing is posted at the moment
            }
        }

        fun printLog(
            level: Int,
            tag: String,
            msg: String,
            tr: Throwable?
        ) {
            // With the flag off nothing is printed and nothing is stored either.
            if (!ConsoleLogFlag) {
                return
            }
            var callerInfo = "[${Thread.currentThread().name}]"
            // From the main thread in MainActivity this reads "[main][MainActivity]msg"; when no
            // caller frame is found the second part is "[]".
            callerInfo += "[" + LogTraceUtil.getStackClassName() + "]"
            val message = callerInfo + msg
            doLog(level, tag, message, tr)
        }

        private fun doLog(level: Int, tag: String, msg: String, tr: Throwable?) {
            // The Throwable is passed on only for WARN and ERROR; a level outside VERBOSE to ERROR
            // prints nothing, but the line is still stored below.
            when (level) {
                Log.VERBOSE -> Log.v(tag, msg)
                Log.DEBUG -> Log.d(tag, msg)
                Log.INFO -> Log.i(tag, msg)
                Log.WARN -> {
                    if (tr == null) Log.w(tag, msg) else Log.w(tag, msg, tr)
                }

                Log.ERROR -> {
                    if (tr == null) Log.e(tag, msg) else Log.e(tag, msg, tr)
                }

                else -> {}
            }
            LogDataUtils.addLog(
                LogItem(tag, msg)
            )
        }

        /**
         * JvmStatic lets Java call LogFactory.d(...) without going through Companion; the e(Any,
         * String) overload lacks it.
         */
        @JvmStatic
        fun d(tag: String, msg: String) {
            Log.d(tag, msg)
            LogDataUtils.addLog(
                LogItem(tag, msg)
            )
        }

        @JvmStatic
        fun d(tag: Any, msg: String) {
            // The tag is the runtime class's full name, so a String passed as Any is tagged
            // "java.lang.String"; a String-typed argument picks the overload above.
            Log.d(tag.javaClass.name, msg)
            LogDataUtils.addLog(
                LogItem(tag.javaClass.name, msg)
            )
        }

        fun e(tag: String, msg: String, safeStr: String) {
            Log.e(tag, msg)
        }

        fun e(tag: Any, msg: String) {
            Log.e(tag.javaClass.name, msg)
            LogDataUtils.addLog(
                LogItem(tag.javaClass.name, msg)
            )
        }

        @JvmStatic
        fun e(tag: String, msg: String) {
            Log.e(tag, msg)
            LogDataUtils.addLog(
                LogItem(tag, msg)
            )
        }

        /**
         * 默认日志标签
         */
        private const val DEFAULT_TAG = "callanor"
    }
}
