/*
 * Base activity that fixes the setup order in onCreate: preloadData, content view, system bar
 * styling, then initView and initData. Subclasses supply the layout and both init steps and may
 * override content loading or bar styling.
 */
package com.norsanor.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.norsanor.R

/**
 * UI Kit Activity 基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /** 预加载一些数据，例如 intent data */
    open fun preloadData() {}

    /** 定义布局，如果返回 [Int] 类型，通过 setContentView 方式加载 layout。也可以通过数据绑定的方式 setContentView */
    @LayoutRes
    abstract fun getLayoutResId(): Int

    /** 定义需要适配 Navigation bar 颜色 */
    open val navigationBarColor: Int? = null

    /** 初始化 View */
    abstract fun initView()

    /** 加载数据（数据加载尽可能采取异步方式）*/
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the layout is set so intent data is ready for initView; initView follows
        // initContentView so its views already exist.
        preloadData()
        initContentView()
        initImmersionBar()
        initView()
        initData()
    }

    open fun initContentView() {
        val layoutResId = getLayoutResId()
        setContentView(layoutResId)
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            // A null navigationBarColor falls back to page_bg; both are passed as color resource
            // ids, matching the status bar color below.
            navigationBarColor(navigationBarColor ?: R.color.page_bg)
            navigationBarDarkIcon(true)

            fitsSystemWindows(true)
            statusBarColor(R.color.page_bg)
            statusBarDarkFont(true)
            init()
        }
    }
}
