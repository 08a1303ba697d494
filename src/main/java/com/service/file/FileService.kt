/*
 * Wraps the file API calls in Flowables that apply RxUtils.io_main_checkerr and emit only the
 * response's data. There are two upload paths. One is a single multipart POST. The other is a
 * four-step chain: init returns a media uuid and name, credentials returns temporary keys,
 * CosHelper uploads the file to that name, and uploaded returns the final file info. Upload
 * progress is pushed in through updateFileProgress and republished to listeners on
 * progressProcessor.
 */
package com.service.file

import com.lorrevan.RxUtils
import com.service.BaseService
import com.service.file.cos.CosHelper
import com.service.file.cos.ProgressInfo
import com.service.file.model.CredentialsInfo
import com.service.file.model.MediaFileInfo
import com.service.file.model.MediaInitInfo
import com.service.file.model.MediaUuid
import com.service.file.model.RQFileInfo
import com.service.file.model.UploadResultInfo
import com.tools.file.MimeUtils
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import unnamed.HttpManager

object FileService : BaseService() {
    /**
     * The Retrofit service is created once, when the object is first used.
     */
    private val fileApi = HttpManager.fileRetrofit.create(IFileApi::class.java)

    /**
     * A PublishProcessor does not replay, so a listener sees only progress sent after it
     * subscribes.
     */
    val progressProcessor = PublishProcessor.create<ProgressInfo>()

    fun rxUpload(filePath: String): Flowable<RQFileInfo> {
        val file = File(filePath)
        // If no MIME type is found, the empty string gives a null media type, so the part is sent
        // without a content type.
        val requestBody = RequestBody.create((MimeUtils.getMimeType(file) ?: "").toMediaTypeOrNull(), file)
        val formData = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return fileApi.upload(formData)
            .compose(RxUtils.io_main_checkerr())
            .map {
                // Stores the local path on the returned info so a result can be matched back to
                // its source file.
                it.data?.localPath = filePath
                it.data
            }
    }

    private fun rxMediaInit(initInfo: MediaInitInfo): Flowable<MediaUuid> {
        return fileApi.mediaInit(initInfo)
            .compose(RxUtils.io_main_checkerr())
            .map { it.data }
    }

    private fun rxCredentials(): Flowable<CredentialsInfo> {
        return fileApi.credentials()
            .compose(RxUtils.io_main_checkerr())
            .map { it.data }
    }

    private fun rxMediaUploaded(mediaUuid: MediaUuid): Flowable<MediaFileInfo> {
        return fileApi.mediaUploaded(mediaUuid)
            .compose(RxUtils.io_main_checkerr())
            .map { it.data }
    }

    fun updateFileProgress(progressInfo: ProgressInfo) {
        progressProcessor.onNext(progressInfo)
    }

    // Init media -> fetch temporary credentials -> upload to COS -> report upload finished
    fun rxCosUploadFile(localPath: String): Flowable<UploadResultInfo> {
        // A fresh holder for each call carries state between the flatMap steps, because each step
        // receives only the previous call's result.
        val uploadInfo = UploadResultInfo(localPath)
        return rxMediaInit(MediaInitInfo(localPath))
            .flatMap {
                // The uuid must be saved here: the COS path and the final report both read it in
                // later steps, after it has left the stream.
                uploadInfo.mediaUuid = it
                rxCredentials()
            }.flatMap {
                // The !! checks throw if the credentials or the media name are missing, which ends
                // the chain with an error before any upload.
                CosHelper.uploadFile(
                    secretId = it.tmpSecretId!!,
                    secretKey = it.tmpSecretKey!!,
                    sessionToken = it.sessionToken!!,
                    expiredTime = it.expiredTime!!,
                    cosPath = uploadInfo.mediaUuid!!.mediaName!!,
                    localPath = localPath
                )
            }
            .flatMap {
                // Only the uuid string is sent back, wrapped in a new MediaUuid.
                rxMediaUploaded(MediaUuid(uploadInfo.mediaUuid?.mediaUuid))
            }
            .map {
                uploadInfo.mediaFileInfo = it
                uploadInfo
            }
    }

}
