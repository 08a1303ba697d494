/*
 * Custom-type tags for IM messages: room commands, pushes and in-room group messages.
 */
package com.service.im.model

object IMConstants {

    /**创建房间命令消息*/
    const val custom_type_cmd = "callanor_cmd"

    /**推送命令消息*/
    const val custom_type_push = "callanor_push"

    /**房间内 群消息*/
    const val custom_type_roommsg = "callanor_roommsg"
}
