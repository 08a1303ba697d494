package com.service.post.model

import com.service.user.model.RQUserInfo

/**
 * @description 帖子详情
 */
class PostDetailInfo {
    /**
     * 帖子uuid
     */
    var postUuid = ""

    /**
     * 社团uuid
     */
    var clubUuid: String? = null

    /**
     * 帖子类型（1.九宫图， 2.图集，3.文章，4.视频, 5.转发原身）
     */
    var postType = 1

    /**
     * 是否包含图片
     */
    var hasImage = false

    /**
     * 是否包含视频
     */
    var hasVideo = false

    /**
     * 链接码
     */
    var linkCode: String? = null

    /**
     * 网页url
     */
    var linkUrl: String? = null

    /**
     * 原贴主页url
     */
    var originalUrl: String? = null

    /**
     * 原贴标题
     */
    var originalUrlTitle: String? = null

    /**
     * 原贴简介
     */
    var originalUrlDescription: String? = null

    /**
     * 发布时间
     */
    var createTime: Long? = null

    /**
     * 评论数量
     */
    var commentCount: Int? = null

    /**
     * 转贴数量
     */
    var sharingCount: Int? = null

    /**
     * 点赞数量
     */
    var likebyCount: Int? = null

    /**
     * 当前用户是否点赞
     */
    var userIsLike: Boolean? = null

    /**
     * 用户信息
     */
    var userVO: RQUserInfo? = null

    /**
     * 帖子内容
     */
    var postContent: String? = null
}
