/*
 * Names two transfer outcomes: data was delivered, or the activity was destroyed.
 */
package com.tools.datatrans

enum class ETransResult {
    TransData,
    Activity_Destroy

}
