/*
 * Mutable data class carrying a nullable idNo and name.
 */
package com.service.user.model

data class FaceParamRest(var idNo: String?, var name: String?)
