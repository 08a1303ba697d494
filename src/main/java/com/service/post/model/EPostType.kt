package com.service.post.model

/**
 * @description 帖子 类型
 * @param 1 九宫图  2 图集 3 文章 4 视频 5 转发原身
 */
enum class EPostType(val type: Int) {
    /**
     * type matches PostDetailInfo.postType, whose default 1 is nine_grid_picture.
     */
    nine_grid_picture(1), atlas(2), article(3), video(4), forward(5)
}
