/*
 * Request body for a collect call; every field is optional and defaults to null.
 */
package com.service.collect.model

class CollectRest (
    var coverUrl:String? = null,//封面图片链接
    var objectTitle:String? = null,//标题
    var objectUuid:String? = null,//绑定的对象
)
