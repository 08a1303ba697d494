/*
 * Retrofit declarations for the media endpoints, each a POST answering with a BaseResponse wrapper
 * in a Flowable. upload sends one multipart file. The three sts endpoints serve FileService's
 * chained storage upload.
 */
package com.service.file

import com.lorrevan.BaseResponse
import com.service.file.model.CredentialsInfo
import com.service.file.model.MediaFileInfo
import com.service.file.model.MediaInitInfo
import com.service.file.model.MediaUuid
import com.service.file.model.RQFileInfo
import io.reactivex.Flowable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface IFileApi {

    @Multipart
    @POST("api/media/create")
    fun upload(@Part part: MultipartBody.Part): Flowable<BaseResponse<RQFileInfo>>

    /**
     * FileService calls these in this order: init, then credentials, then uploaded after the
     * storage upload finishes.
     */
    @POST("api/media/sts/init")
    fun mediaInit(@Body initInfo: MediaInitInfo): Flowable<BaseResponse<MediaUuid>>

    @POST("api/media/sts/credentials")
    fun credentials(): Flowable<BaseResponse<CredentialsInfo>>

    @POST("api/media/sts/uploaded")
    fun mediaUploaded(@Body mediaUuid: MediaUuid): Flowable<BaseResponse<MediaFileInfo>>
}
