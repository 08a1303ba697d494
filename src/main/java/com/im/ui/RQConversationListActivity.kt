/*
 * Shows the chat library's conversation list by placing its fragment in R.id.container, then sets
 * the title bar above it; all setup happens in initView.
 */
package com.im.ui

import com.im.R
import com.norsanor.base.BaseActivity
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.widget.TitleBar

class RQConversationListActivity : BaseActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_rqconversation_list
    }

    lateinit var title: TitleBar

    override fun initView() {
        // 会话列表的 Fragment
        val fragment = ConversationListFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment)
        // Unlike commit, this does not throw if state was already saved, but the change may be
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
        title = findViewById(R.id.title)
        title.setTitle("聊天")
        title.setBackgroundColor(this.resources.getColor(R.color.page_bg));
    }

    override fun initData() {
    }
}
