package com.service

import android.app.Application
import com.service.app.AppService
import com.service.auth.AuthService
import com.service.collect.CollectService
import com.service.comment.CommentService
import com.service.event.EventService
import com.service.file.FileService
import com.service.live.LiveService
import com.service.meeting.MeetingService
import com.service.order.OrderService
import com.service.post.PostService
import com.service.share.ShareService
import com.service.user.UserService

/**
 * Holds every service and hands the app's lifecycle to each. Kotlin objects start lazily, so the
 * list is explicit; it is built on first use in init, after HttpManager.init.
 */
object ServiceManager {
    // AuthService comes last: its onInit may call onOfflineLogin, which needs the others.
    private val services: List<BaseService> by lazy {
        listOf(
            UserService, MeetingService, PostService, CommentService, ShareService, CollectService,
            FileService, EventService, OrderService, LiveService, AppService, AuthService
        )
    }

    fun init(application: Application) {
        services.forEach { it.onInit() }
    }

    fun onLogin() {
        services.forEach { it.onLogin() }
    }

    fun onOfflineLogin() {
        services.forEach { it.onOfflineLogin() }
    }
}
