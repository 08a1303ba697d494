/*
 * Finds in the current thread's stack the frame of the code that called into LogFactory and
 * formats it as a simple class name or as class.method(file:line):. getCurrentStackTrace asks
 * getStackOffset for the frame after LogFactory, falls back to the frame after the first
 * LogTraceUtil frame, and returns null when neither exists.
 */
package com.tools.log

class LogTraceUtil {
    companion object {
        fun getCurrentStackTrace(): StackTraceElement? {
            val callStack = Thread.currentThread().stackTrace
            val index = getStackOffset(callStack, LogFactory::class.java)
            if (index == -1) {
                val utilIndex = getStackOffset(callStack, LogTraceUtil::class.java)
                if (utilIndex == -1) return null
                return callStack[utilIndex]
            }
            return callStack[index]
        }

        private fun getStackOffset(trace: Array<StackTraceElement>, cla: Class<*>): Int {
            var frameClassName: String
            for (i in 1 until trace.size) {
                // A companion's frames are named Outer$Companion, so the outer name is compared.
                frameClassName = trace[i].className.substringBefore('$')
                // 如果调用的方法都在LogFactory内，直接返回最外层的栈信息
                if (cla == LogFactory::class.java && i < trace.size - 1) {
                    // For a stack of getStackClassName, LogFactory's printLog, then
                    // MainActivity.onCreate, the LogTraceUtil frame is skipped because LogFactory
                    // follows it, and printLog matches, giving the MainActivity index.
                    if (trace[i + 1].className.substringBefore('$') in arrayOf(LogFactory::class.java.name, LogTraceUtil::class.java.name)) continue
                }
                if (frameClassName == cla.name) {
                    return i + 1
                }
            }
            return -1
        }

        fun getStackClassName(): String {
            val element = getCurrentStackTrace() ?: return ""
            var fullClassName = element.className
            // Keeps the text after the last dot, so "com.a.Outer$Inner" gives "Outer$Inner".
            fullClassName = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
            return fullClassName
        }

        fun getTopStackInfo(): String {
            val caller = getCurrentStackTrace() ?: return ""
            var callerClazzName = caller.className
            callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1)
            val stackTrace = caller.toString()
            // toString ends in "(File.kt:42)", giving for example
            // "MainActivity.onCreate(MainActivity.kt:42):".
            val location = stackTrace.substring(stackTrace.lastIndexOf('('))
            return String.format("%s.%s%s", callerClazzName, caller.methodName, location) + ":"
        }
    }
}
