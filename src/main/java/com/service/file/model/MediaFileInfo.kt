/*
 * Describes one stored media file. Every field is nullable and defaults to null, so an instance
 * can be built with no arguments; being a data class, it gets value equality and copy().
 */
package com.service.file.model

data class MediaFileInfo(
        var createTime: Long?= null,
        var fileType:String?= null,
        var mediaHeight: Int?= null,
        var mediaName:String?= null,
        var mediaSize: Long?= null,
        var mediaStatus:Int?= null,
        var mediaTime:Double?= null,
        var mediaType:Int?= null,
        var mediaUrl:String?= null ,
        var mediaUuid:String?= null ,
        var mediaWidth: Int?= null,
        var originalName:String?= null,
        var userUuid:String?= null,
        var mediaCoverUrl: String?= null
)
