/*
 * Web page share content: title, description, link and thumbnail image source.
 */
package com.share.model

class RQShareWeb(var title:String?, var desc:String?, var linkUrl:String?, var iconImage: RQImage): RQShareObj() {

}
