package com.service.app.model

/**
 * Each entry carries its numeric code in type, from 0 to 2.
 */
enum class EAppUpdate(val type: Int) {
    No_change(0), //无变化 不需要版本更新
    Normal(1),    //普通更新
    Force(2);     //强制更新
}
