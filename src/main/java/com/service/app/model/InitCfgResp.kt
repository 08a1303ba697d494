/*
 * Response holder whose only field is the optional push stream quality settings.
 */
package com.service.app.model

class InitCfgResp {
    var pushStreamCfg: PushStreamCfgInfo? = null// 推流质量配置
}
