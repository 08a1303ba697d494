/*
 * Derives a file's name and extension from its absolute path.
 */
package com.tools.extension

import java.io.File

val File.fileType :String
    get(){
        // A name with no dot counts as "folder"; otherwise the text after the last dot is used, so
        // "a.tar.gz" gives "gz".
        val type = if(!fileName.contains(".")){
            "folder"
        }else {
            fileName.substring(fileName.lastIndexOf(".") + 1)
        }
        return type
    }
val File.fileName :String
    get() = absolutePath.substring(absolutePath.lastIndexOf("/") + 1)
