/*
 * Hosts the Rong ConversationFragment and sets up its title bar from the targetId and
 * ConversationType extras. For private chats, the title shows the peer's nickname, taken first
 * from the user cache and then from live UserService updates. The right button opens the peer's
 * profile page through the web router.
 */
package com.im.ui

import com.lorrevan.errholder.EmptySubscriber
import com.im.R
import com.miroza.router.RouterProvider
import com.norsanor.base.BaseActivity
import com.rxjava.rxlife.life
import com.service.comm.BaseUrlConstants
import com.service.user.UserService
import com.service.user.model.RQUserInfo
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.widget.TitleBar
import io.rong.imlib.model.Conversation

class RQConversationActivity : BaseActivity() {

    lateinit var title : TitleBar
    var type : Conversation.ConversationType? = null
    var targetId : String? = null
    var rqUserInfo : RQUserInfo? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_rqconversation
    }

    override fun initData() {
    }

    override fun initView() {
        val fragment = ConversationFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, fragment)
            // This lets the replace go through even after state has been saved, at the risk of the
            // change being lost on restore.
            commitAllowingStateLoss()
        }

        targetId = intent.getStringExtra("targetId")
        val typeName = intent.getStringExtra("ConversationType") ?: ""
        // Matches by getName, and if no name matches, type stays null and the private-chat setup
        // below is skipped.
        for (item in Conversation.ConversationType.values()){
            if (item.getName() == typeName){
                type = item
            }
        }

        title = findViewById(R.id.title)
        title.setRightText("个人资料")
        title.setBackgroundColor(resources.getColor(R.color.page_bg))
        if (type === Conversation.ConversationType.PRIVATE){
            title.rightView.setOnClickListener {
                // Uses whatever rqUserInfo holds at click time, and falls back to an empty uuid
                // before any info has arrived.
                RouterProvider.webRouter?.showWebUrl(this@RQConversationActivity,BaseUrlConstants.userDetail(rqUserInfo?.userUuid ?: ""),true)
            }
            // A null targetId looks up a fixed placeholder key instead.
            val cacheUserInfo = UserService.getCacheEUserInfo(targetId ?: "unkonw")
            if(cacheUserInfo != null){
                title.setTitle(cacheUserInfo.userNickname)
                rqUserInfo = cacheUserInfo
            }
            // The subscription ends with this activity's lifecycle, and only updates whose
            // encryptUserUuid equals targetId change the title.
            UserService.userProcessor
                .life(this).subscribe(EmptySubscriber { userInfo->
                    if (userInfo.encryptUserUuid == targetId){
                        rqUserInfo = userInfo
                        title.setTitle(userInfo.userNickname)
                    }
                })
        }
    }
}
