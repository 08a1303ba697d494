/*
 * Mutable, nullable fields shared by every attachment: type, name, URL, size, extension.
 */
package com.service.file.model

interface IAttachMent {
    var fileType : String?
    var mediaName:String?
    var mediaUrl:String?
    var mediaSize:Long?
    var ext : String?
}
