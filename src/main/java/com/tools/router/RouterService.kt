/*
 * Contract for routed targets: ARouter providers that receive the route parameters as a Bundle.
 */
package com.tools.router

import android.os.Bundle

import com.alibaba.android.arouter.facade.template.IProvider

//定义目标路由的规范
interface RouterService: IProvider {
    fun navigation(bundle: Bundle)
}
