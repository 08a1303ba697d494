/*
 * Shows a dialog that lists the comments on the object given by uuid. It pages them in from
 * CommentService and lets the user post a comment and toggle likes. onCreate wires the views,
 * subscribes to comment updates and starts the first load. Each load appends one page to
 * commentAdapter and moves pageNumber forward only when it succeeds, so retries and load-more
 * requests stay in step. The update and page-load subscriptions share compositeDisposable, which
 * is disposed when the dialog leaves the window.
 */
package com.miroza.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorrevan.errholder.EmptySubscriber
import com.miroza.R
import com.miroza.errholder.CommSubscriber
import com.norsanor.dialog.BaseDialog
import com.norsanor.utils.GlideUtils
import com.norsanor.widget.input.InputBoxView
import com.norsanor.widget.input.InputFrameLayout
import com.norsanor.widget.loadstatus.LoadStatusView
import com.rxjava.rxlife.lifeOnMain
import com.service.comm.DataConstants
import com.service.comm.model.PageModel
import com.service.comment.CommentService
import com.service.comment.model.CommentInfo
import com.service.comment.model.CommentResp
import com.service.comment.model.CommentRest
import com.service.comment.model.LikeUuid
import com.tools.extension.expandClickArea
import com.tools.extension.safeInt
import com.tools.extension.safeLong
import com.tools.extension.setOnThrottledClickListener
import com.tools.number.NumberUtils
import com.tools.time.TimeUtils
import com.tools.ui.ToastUtil
import io.reactivex.disposables.CompositeDisposable

/**
 * uuid is both the key for page requests and the filter applied to live comment updates.
 */
class CommentListDialog(context: Context, var uuid: String) : BaseDialog(context) {

    val commentAdapter = CommentAdapter()
    /**
     * Last page that loaded successfully; it starts at 1 and changes only in load's onNext, so
     * load-more asks for pageNumber + 1.
     */
    var pageNumber = 1
    /**
     * Holds the update and page-load subscriptions so that onDetachedFromWindow can cancel them
     * together.
     */
    val compositeDisposable = CompositeDisposable()
    lateinit var rv_list: RecyclerView
    lateinit var iv_close: View
    lateinit var btn_input: View
    lateinit var layout_input: InputFrameLayout
    lateinit var input_box: InputBoxView
    /**
     * Kept as a field so the update handler can ask it for the last fully visible row.
     */
    val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    /**
     * Wraps commentAdapter to swap between the loading, empty and failure views; it is nullable
     * only because it is built in onCreate.
     */
    var loadStatusView: LoadStatusView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setSoftInputMode(0)
        setContentView(R.layout.dialog_comment_list)
        // Each lookup is asserted non-null, so a layout that lacks one of these ids fails here, at
        // creation.
        rv_list = findViewById(R.id.rv_list)!!
        iv_close = findViewById(R.id.iv_close)!!
        btn_input = findViewById(R.id.btn_input)!!
        layout_input = findViewById(R.id.layout_input)!!
        input_box = findViewById(R.id.input_box)!!
        iv_close.setOnThrottledClickListener {
            dismiss()
        }

        // onLoadFailClick calls load() with its default argument, so it repeats the page in
        // pageNumber, for example page 1 after a failed first load.
        loadStatusView = object : LoadStatusView(context, commentAdapter) {
            override fun onLoadFailClick(v: View) {
                load()
            }
        }
        rv_list.adapter = commentAdapter
        rv_list.layoutManager = layoutManager
        loadStatusView?.setEmptyTips("暂无评论")
        // The loading view stays until the first response, when onNext or onError replaces it.
        loadStatusView?.setLoadingView()
        // If a load-more request fails, pageNumber does not change, so the next attempt asks for
        // the same page again.
        commentAdapter.loadMoreModule.setOnLoadMoreListener {
            load(pageNumber + 1)
        }
        layout_input.inputView = input_box
        input_box.inputBoxListener = (object : InputBoxView.InputBoxListener {
            override fun sendText(txt: String) {
                sendComment(txt)
            }
        })
        btn_input.setOnThrottledClickListener {
            input_box.visibility = View.VISIBLE
        }
        // Insert newly added comments for this object below the last fully visible item
        CommentService.onCommentUpdate.filter { it.uuid == uuid }
            .subscribeWith(EmptySubscriber {
                if (it.isAddComment() && it.commentInfo != null) {
                    // When no row is fully visible, as with an empty list, RecyclerView returns -1
                    // (NO_POSITION), and coerceAtLeast(0) turns that into an insert at the top.
                    val position = layoutManager.findLastCompletelyVisibleItemPosition().coerceAtLeast(0)
                    commentAdapter.addData(position, it.commentInfo!!)
                }
            }).let { compositeDisposable.add(it) }
        load()
    }

    private fun sendComment(txt: String) {
        // lifeOnMain(input_box) binds the request to input_box and observes on the main thread;
        // success only shows a toast and leaves the list as it is.
        CommentService.rxSubmit(CommentRest(objectUuid = uuid, commentContent = txt)).lifeOnMain(input_box)
            .subscribe(CommSubscriber {
                ToastUtil.shortToast("评论成功！")
            })
    }

    /**
     * pageNum defaults to the last page that succeeded, so a bare call repeats it, while load-more
     * passes the next one; results are always appended and never replace the list.
     */
    private fun load(pageNum: Int = pageNumber) {
        CommentService.rxComments(PageModel(uuid, pageNum))
            .subscribeWith(object : CommSubscriber<CommentResp>() {
                override fun onNext(t: CommentResp) {
                    t.list?.let {
                        commentAdapter.addData(it)
                    }
                    // A page with fewer than 10 items is the last one
                    if (t.list?.size.safeInt() < DataConstants.Page_Size) {
                        // loadMoreEnd stops further load-more calls, while loadMoreComplete lets
                        // the next scroll to the end call load(pageNumber + 1).
                        commentAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        commentAdapter.loadMoreModule.loadMoreComplete()
                    }
                    // Checked after appending, so the empty view appears only when nothing at all
                    // has been loaded.
                    if (commentAdapter.data.isEmpty()) {
                        loadStatusView?.setEmptyView()
                    }
                    // For example, once page 2 arrives pageNumber becomes 2, and the next
                    // load-more asks for page 3.
                    this@CommentListDialog.pageNumber = pageNum
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // The failure view takes over only while no rows are shown; rows that are
                    // already on screen stay.
                    if (commentAdapter.data.isEmpty())
                        loadStatusView?.setFailView()
                    // Only load-more calls pass pages above 1, so their failures go to the
                    // load-more footer instead.
                    if (pageNum > 1)
                        commentAdapter.loadMoreModule.loadMoreFail()
                }
            }).let { compositeDisposable.add(it) }
    }

    /**
     * Disposing here stops the update and load callbacks from touching the adapter after the
     * dialog is gone; a disposed CompositeDisposable also drops any subscriptions added later.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.dispose()
    }

    /**
     * Binds each CommentInfo to comm_item_comment; implementing LoadMoreModule supplies the
     * loadMoreModule that drives paging.
     */
    inner class CommentAdapter : BaseQuickAdapter<CommentInfo, BaseViewHolder>(R.layout.comm_item_comment),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CommentInfo) {
            GlideUtils.showAvatar(holder.getView(R.id.iv_avatar), item.userVO?.userAvatar)
            holder.setText(R.id.tv_name, item.userVO?.userNickname)
            holder.setText(R.id.tv_sign, item.userVO?.userSignature)
            holder.setText(R.id.tv_content, item.commentContent)
            holder.setText(R.id.tv_time, TimeUtils.getTimeFormatText(item.createTime.safeLong()))
            holder.getView<TextView>(R.id.tv_like).let { tv_like ->
                tv_like.expandClickArea()
                tv_like.text = NumberUtils.formatCount(item.likeCount.safeInt())
                // userIsLike is nullable, and only true counts as liked.
                tv_like.isSelected = item.userIsLike == true
                tv_like.setOnThrottledClickListener {
                    // Toggled before the request, so isLike carries the new state. The item keeps it
                    // too, so a rebind shows the same state.
                    tv_like.isSelected = !tv_like.isSelected
                    item.userIsLike = tv_like.isSelected
                    // The request sends the count from before this tap together with the new like
                    // flag; the shown count changes only to the value the server returns.
                    CommentService.rxLike(
                        LikeUuid(objectUuid = item.commentUuid, likeCount = item.likeCount),
                        tv_like.isSelected
                    ).lifeOnMain(it)
                        .subscribe(object : CommSubscriber<Int>({ newCount ->
                            item.likeCount = newCount
                            // The item keeps the returned count, so rebinding this row shows the
                            // same number.
                            tv_like.text = NumberUtils.formatCount(item.likeCount.safeInt())
                        }) {
                            override fun onError(t: Throwable) {
                                super.onError(t)
                                // A failed request puts the like state back.
                                item.userIsLike = item.userIsLike != true
                                // For example, a comment liked before the tap is set to false by
                                // the tap, and a failure sets it back to true and selected.
                                tv_like.isSelected = item.userIsLike == true
                            }
                        })
                }
            }
        }
    }
}
