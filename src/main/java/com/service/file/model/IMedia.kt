/*
 * Adds dimensions, thumbnail and duration to an attachment; implementers decide isImage and
 * isVideo.
 */
package com.service.file.model

interface IMedia : IAttachMent{
    val isImage : Boolean
    var width : Int?
    var height : Int?
    val thumbUrl : String?
    val isVideo : Boolean
    var duration : Int?//视频时长
}
