/*
 * Keeps meeting layout configs, lazily read from the local SP store under layout_infos and written
 * back on every assignment; loadLayoutCfg refreshes them from MeetingService, and findLayoutByName
 * scans them by canvas name.
 */
package com.service.layoutconfig

import com.google.gson.reflect.TypeToken
import com.lorrevan.errholder.EmptySubscriber
import com.service.comm.RQDataUtils
import com.service.meeting.MeetingService
import com.tools.preference.getAny
import com.tools.preference.putAny

/**布局管理器*/
object LayoutManager {

    /**布局 列表，缓存在本地 SP 中*/
    var layoutInfos: ArrayList<LayoutInfo>? = null
        get() {
            // While the value is still null, every read goes back to the SP store, for example
            // when nothing was saved.
            if (field == null) {
                val dataSp = RQDataUtils.dataSp
                val type = object : TypeToken<ArrayList<LayoutInfo>>() {}.type
                field = dataSp.getAny("layout_infos", type)
            }
            return field
        }
        set(value) {
            field = value
            val dataSp = RQDataUtils.dataSp
            dataSp.putAny("layout_infos",field)
        }


    /**加载 会议 布局配置*/
    fun loadLayoutCfg() {
        MeetingService.rxLayoutcfg().subscribe(EmptySubscriber {
            layoutInfos = it.list
        })
    }


    /**根据 多画布 的名称 来 寻找 布局信息*/
    fun findLayoutByName(name: String): LayoutInfo? {
        layoutInfos?.forEach {
            if (it.canvas?.name == name) {
                // The first match wins when several layouts share a canvas name.
                return it
            }
        }
        return null
    }
}
