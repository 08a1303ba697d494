/*
 * Chooses whether the app uses the test or prod environment. Only when switch_env equals 1 is the
 * choice read from SPUtils under env_category, defaulting to prod; otherwise every read yields
 * prod.
 */
package com.lorrevan

import com.blankj.utilcode.util.SPUtils

object EnvUtils {
    /*切换环境总开关  1 打开  0 关闭*/
    val switch_env = 0
    const val test = "test"
    const val prod = "prod"


    var env_category: String = ""
        get() {
            return if (!isSwitchEnvOpen()) {
                prod
            } else SPUtils.getInstance().getString("env_category", prod)
        }
        set(value) {
            field = value
            // The true flag commits the write synchronously. A stored choice is kept even while
            // the switch is off.
            SPUtils.getInstance().put("env_category", value, true)
        }

    fun isTest(): Boolean {
        return env_category == test
    }

    fun isProd(): Boolean {
        return env_category == prod
    }

    fun isSwitchEnvOpen(): Boolean {
        return switch_env == 1
    }

    fun switchEnvToTest(): Unit {
        env_category = test
    }

    fun switchEnvToProd(): Unit {
        env_category = prod
    }
}
