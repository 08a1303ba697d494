/*
 * Contract for custom messages exposing a mutable, nullable name and content.
 */
package com.im.model

interface ICustomMsg {

    var name: String?

    var content: String?

}
