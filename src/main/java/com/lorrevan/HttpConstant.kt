/*
 * Picks the API base URL and web home URL on every read, so they follow EnvUtils. Only an
 * environment exactly equal to test selects test addresses; any other value selects prod.
 */
package com.lorrevan

object HttpConstant {
    val base_url: String
        get() {
            return if (EnvUtils.isTest()) HTTP_URL_TEST else HTTP_URL_PROD
        }
    val rq_web_home: String
        get() {
            return if (EnvUtils.isTest()) WEB_RQ_HOME_TEST else WEB_RQ_HOME_PROD
        }
    private const val HTTP_URL_PROD = "https://api.sample-app.example"
    private const val HTTP_URL_TEST = "https://test.sample-app.example"
    private const val WEB_RQ_HOME_PROD = "https://m.sample-app.example"
    private const val WEB_RQ_HOME_TEST = "https://test-m.sample-app.example"
}
