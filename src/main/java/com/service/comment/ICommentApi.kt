/*
 * Declares the Retrofit POST endpoints for listing comments, liking, unliking and submitting a
 * comment. Each sends its model as the request body and returns a Flowable of BaseResponse.
 */
package com.service.comment

import com.lorrevan.BaseResponse
import com.service.comm.model.OKModel
import com.service.comm.model.PageModel
import com.service.comment.model.CommentInfo
import com.service.comment.model.CommentResp
import com.service.comment.model.CommentRest
import com.service.comment.model.LikeUuid
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

interface ICommentApi {

    @POST("api/comment/list")
    fun rxComments(@Body uuid: PageModel): Flowable<BaseResponse<CommentResp>>

    /**
     * Like and unlike take the same LikeUuid body and differ only by path.
     */
    @POST("api/like/like")
    fun rxLike(@Body uuid: LikeUuid): Flowable<BaseResponse<OKModel>>


    @POST("api/like/unlike")
    fun rxUnlike(@Body uuid: LikeUuid): Flowable<BaseResponse<OKModel>>

    @POST("api/comment/submit")
    fun rxSubmit(@Body uuid: CommentRest): Flowable<BaseResponse<CommentInfo>>
}
