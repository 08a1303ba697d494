/*
 * Chat list that shows RQBaseMsg items in a RecyclerView and counts messages that arrive while the
 * user is scrolled away from the bottom. addMsg scrolls to new items only when the last item is
 * fully visible, and otherwise raises unReadCount and shows the badge. When scrolling stops with
 * the last item fully visible, the count resets. Tapping the badge scrolls smoothly to the end.
 */
package com.im.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.im.R
import com.im.model.chat.RQBaseMsg
import com.tools.extension.setOnThrottledClickListener

class MessageView : FrameLayout {

    var rv_list : RecyclerView
    var tv_unread : TextView
    private val linearLayoutManager : LinearLayoutManager

    var msgAdapter = RQRoomMsgAdapter()
    var unReadCount : Int = 0

    @JvmOverloads
    constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr: Int = 0 ) : super(context,attrs,defStyleAttr) {
        inflate(context, R.layout.view_massage,this)
        rv_list = findViewById(R.id.rv_list)
        tv_unread = findViewById(R.id.tv_unread)
        linearLayoutManager = LinearLayoutManager(context)
        rv_list.layoutManager = linearLayoutManager
        rv_list.adapter = msgAdapter
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Refreshes once scrolling stops, so reaching the bottom clears the badge.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    refreshShowUnRead()
                }
            }
        })

        tv_unread.setOnThrottledClickListener {
            rv_list.smoothScrollToPosition(msgAdapter.itemCount-1)
        }

    }

    fun addMsg(msg: RQBaseMsg){
        // This must be checked before addData, because afterwards itemCount has grown and the old
        // last item no longer matches.
        if (isCurrLastVisible()){
            msgAdapter.addData(msg)
            // The post delays the scroll until the adapter change has been laid out.
            rv_list.post {
                rv_list.smoothScrollToPosition(msgAdapter.itemCount-1)
            }
        }else{
            msgAdapter.addData(msg)
            unReadCount++
            refreshShowUnRead()
        }
    }

    /**
     * Replaces the whole list and scrolls to the end, leaving unReadCount unchanged.
     */
    fun setMessage(list:List<RQBaseMsg>){
        msgAdapter.setNewInstance(list.toMutableList())
        rv_list.post {
            rv_list.smoothScrollToPosition(msgAdapter.itemCount-1)
        }
    }

    private fun isCurrLastVisible() : Boolean{
        // This returns -1 when no item is fully visible, and an empty adapter also gives
        // itemCount-1 = -1, so an empty list counts as being at the bottom.
        val lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        return lastPosition == msgAdapter.itemCount -1
    }

    fun refreshShowUnRead(){
        val isLast = isCurrLastVisible()
        if (isLast){
            unReadCount=0;
        }
        // For example, 150 unread shows 99+, 5 shows 5, and at zero the badge is hidden.
        val count = if (unReadCount>99) "99+" else unReadCount.toString()
        tv_unread.text = "${count}条新消息"
        tv_unread.visibility = if(unReadCount > 0) View.VISIBLE else View.GONE
    }
}
