/*
 * Builds a bottom sheet that shows the items of an RQShareInfo in two horizontal rows, with share
 * targets above and extra functions below. Each row gets its own ShareAdapter, whose cells draw an
 * item's icon and title and pass taps back to shareInfo.onItemClick. On creation the dialog stores
 * itself in shareInfo.shareDialog, so code holding the share info can reach the open dialog.
 */
package com.miroza.share

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.miroza.R
import com.miroza.share.model.RQBaseShareItem
import com.miroza.share.model.RQShareInfo
import com.norsanor.widget.recyclerview.LinearSpaceItemDecoration
import com.tools.extension.getDp
import com.tools.extension.setOnThrottledClickListener

/**
 *  @ Describe :通用的分享弹窗
 */
class CommShareDialog(context: Context, var shareInfo: RQShareInfo) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {
    var iv_close: View
    var rv_list_share: RecyclerView
    var rv_list_func: RecyclerView

    init {
        setContentView(R.layout.comm_dialog_share)
        // Each view is looked up once here. The !! throws a NullPointerException if
        // comm_dialog_share lacks the id, so the layout and these ids must stay in step.
        iv_close = findViewById<View>(R.id.iv_close)!!
        rv_list_share = findViewById<RecyclerView>(R.id.rv_list_share)!!
        rv_list_func = findViewById<RecyclerView>(R.id.rv_list_func)!!

        iv_close.setOnThrottledClickListener {
            dismiss()
        }
        rv_list_share.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapterShare = ShareAdapter()
        // The rows are filled only once, at construction. If shareInfo is replaced later, the
        // shown items stay the same, but taps go to the new shareInfo.
        adapterShare.addData(shareInfo.shareItems)
        rv_list_share.adapter = adapterShare
        rv_list_share.addItemDecoration(
            LinearSpaceItemDecoration(
                getDp(10), 0,
                0, getDp(10), getDp(10)
            )
        )

        rv_list_func.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = ShareAdapter()
        adapter.addData(shareInfo.funcItems)
        rv_list_func.adapter = adapter
        // Only the function row collapses when it has no items, and an empty share row stays
        // visible.
        rv_list_func.visibility =
            if (adapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        rv_list_func.addItemDecoration(
            LinearSpaceItemDecoration(
                getDp(10), 0,
                0, getDp(10), getDp(10)
            )
        )
        shareInfo.shareDialog = this

    }

    /**
     * The class is inner so that convert and its click handler can read the dialog's current
     * shareInfo.
     */
    inner class ShareAdapter : BaseQuickAdapter<RQBaseShareItem, BaseViewHolder>(R.layout.comm_item_share) {
        override fun convert(holder: BaseViewHolder, item: RQBaseShareItem) {
            item.showImage(holder.getView<ImageView>(R.id.iv_icon))
            holder.setText(R.id.tv_title, item.title)
            // The tapped view and its item are handed to shareInfo, and the adapter itself decides
            // nothing about what a tap does.
            holder.itemView.setOnThrottledClickListener { shareInfo.onItemClick(it, item) }
        }
    }
}
