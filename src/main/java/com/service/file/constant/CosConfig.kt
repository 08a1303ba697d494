/*
 * Holds the fixed COS region and app id, plus a Bucket getter that checks EnvUtils.isTest() on
 * every read to choose the test or production bucket.
 */
package com.service.file.constant

import com.lorrevan.EnvUtils

object CosConfig {
    const val Region = "ap-shanghai"

    val Bucket: String
        get() =
            if (EnvUtils.isTest())
                "example-test-0000000000"
            else
                "example-0000000000"
    const val AppId = "0000000000"
}
