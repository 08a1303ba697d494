/*
 * Inflates four placeholder views (empty, fail, loading, remind) at construction and swaps them
 * into the BaseQuickAdapter's single empty-view slot on request. The open create and layout-id
 * methods are called from init, so subclasses can replace the layouts or whole views. Clicks on
 * the fail view reach the abstract onLoadFailClick through onClick. The tip setters write into a
 * TextView with id tv_tip inside the chosen view.
 */
package com.norsanor.widget.loadstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.norsanor.R

abstract class LoadStatusView(val context: Context, val baseQuickAdapter: BaseQuickAdapter<*, *>) :
    View.OnClickListener {
    var emptyView: View? = null
    var failView: View? = null
    var loadingView: View? = null
    var remindView: View? = null

    /**
     * These open methods run from the superclass init, so a subclass override runs before the
     * subclass's own properties are initialized and must not read them.
     */
    init {
        val inflate = LayoutInflater.from(context)
        emptyView = createEmptyView(inflate)
        failView = createFailView(inflate)
        loadingView = createLoadingView(inflate)
        remindView = createRemindView(inflate)

        // Only the fail view gets this listener; the other three views ignore clicks.
        failView?.setOnClickListener(this)
    }

    abstract fun onLoadFailClick(v: View)

    fun resetLoadStatus(moreStatus: LoadMoreStatus) {
        // For adapters that don't implement LoadMoreModule this method does nothing.
        if (baseQuickAdapter is LoadMoreModule) {
            val loadMoreModule: BaseLoadMoreModule = baseQuickAdapter.loadMoreModule
            // End calls loadMoreEnd(true); every other status, including failure states, calls
            // loadMoreComplete.
            if (moreStatus === LoadMoreStatus.End) {
                loadMoreModule.loadMoreEnd(true)
            } else {
                loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun setViewTips(view: View, tips: String) {
        // If the layout has no tv_tip view, the lookup yields null and the tip is silently
        // dropped.
        val tv_tip = view.findViewById<TextView>(R.id.tv_tip)
        tv_tip?.text = tips
    }

    fun setEmptyTips(tips: String) {
        // The four view fields are public vars, so this !! throws if one was set to null after
        // construction.
        setViewTips(emptyView!!, tips)
    }

    fun setLoadingTips(tips: String) {
        setViewTips(loadingView!!, tips)
    }

    fun setFailTips(tips: String) {
        setViewTips(failView!!, tips)
    }

    fun setRemindTips(tips: String) {
        setViewTips(remindView!!, tips)
    }

    protected open fun createLoadingView(inflate: LayoutInflater): View {
        // Passing a null root means the layout_* attributes on the layout's root element are not
        // applied.
        return inflate.inflate(getLoadingLayoutId(), null)
    }

    protected open fun createEmptyView(inflate: LayoutInflater): View {
        return inflate.inflate(getEmptyLayoutId(), null)
    }

    protected open fun createFailView(inflate: LayoutInflater): View {
        return inflate.inflate(getFailLayoutId(), null)
    }

    protected open fun createRemindView(inflate: LayoutInflater): View {
        return inflate.inflate(getRemindLayoutId(), null)
    }

    open fun getLoadingLayoutId(): Int {
        return R.layout.comm_layout_loading
    }

    open fun getEmptyLayoutId(): Int {
        return R.layout.comm_layout_empty
    }

    open fun getFailLayoutId(): Int {
        return R.layout.comm_layout_fail
    }

    open fun getRemindLayoutId(): Int {
        return R.layout.comm_layout_remind
    }

    fun setEmptyView() {
        // Each of these setters replaces whatever view currently occupies the adapter's empty-view
        // slot.
        baseQuickAdapter.setEmptyView(emptyView!!)
    }

    fun setLoadingView() {
        baseQuickAdapter.setEmptyView(loadingView!!)
    }

    fun setFailView() {
        baseQuickAdapter.setEmptyView(failView!!)
    }

    fun setRemindView() {
        baseQuickAdapter.setEmptyView(remindView!!)
    }

    fun removeEmptyView() {
        baseQuickAdapter.removeEmptyView()
    }

    override fun onClick(v: View) {
        onLoadFailClick(v)
    }

    fun setSimpleLoadMoreView() {
    }
}
