/*
 * Lists user roles with integer codes. get scans the entries and falls back to Audience, but it is
 * an instance method, so callers need an existing role to call it.
 */
package com.service.meeting.model

/**
 * 用户角色
 */
enum class EUserRole(val type: Int) {
    Audience(0),//观众
    Questioner(1),//提问者
    Guehostst(2),//嘉宾
    Assistant(3),//助理
    Host(4),//主持人
    Monitoring(5);//监播

    public fun get(type: Int):EUserRole{
        EUserRole.values().forEach {
            if (it.type == type){
                return it;
            }
        }
        return EUserRole.Audience;
    }
}
