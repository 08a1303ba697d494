package com.service.comm.model

/**
 * Content of a push message: the url to open.
 */
class UrlModel {
    var url: String? = null
}
