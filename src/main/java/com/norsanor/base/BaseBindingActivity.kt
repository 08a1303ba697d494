package com.norsanor.base

/** 继承本类，你需要数据绑定到 layout. 如果不需要绑定到 layout, 请继承 [BaseActivity] */
abstract class BaseBindingActivity : BaseActivity() {
    override fun getLayoutResId(): Int = 0
    /**
     * Left empty so subclasses set content through data binding. layoutResId 0 is never passed to
     * setContentView here.
     */
    override fun initContentView() {}

}
