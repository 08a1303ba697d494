/*
 * Uploads one local file to COS using temporary session credentials and reports the outcome as a
 * Flowable. Each call builds its own credential provider, HTTPS service and TransferManager, then
 * creates the upload task. Progress callbacks go to FileService as ProgressInfo. The result
 * listener emits cosPath once and completes, or fails with ApiException -2001.
 */
package com.service.file.cos

import android.util.Log

import com.blankj.utilcode.util.Utils
import com.lorrevan.exception.ApiException
import com.service.file.FileService
import com.service.file.constant.CosConfig
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

object CosHelper {
   /**
    * Region and bucket default to CosConfig, so callers normally pass only the temporary
    * credentials, the object key cosPath and the file localPath.
    */
   fun uploadFile(
       region: String = CosConfig.Region,
       bucket: String = CosConfig.Bucket,
       secretId: String,
       secretKey: String,
       sessionToken: String,
       expiredTime: Long,
       cosPath :String,
       localPath: String
   ) : Flowable<String> {
      // The provider returns these same four values unchanged each time the SDK asks for
      // credentials.
      val credentialProvider = FileSessionCredentialProvider(secretId,secretKey,sessionToken,expiredTime)

      val serviceConfig = CosXmlServiceConfig.Builder()
              .setRegion(region)
              .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
              .builder()

      val cosXmlService = CosXmlService(Utils.getApp(), serviceConfig, credentialProvider)

      val transferConfig = TransferConfig.Builder().build()

      val transferManager = TransferManager(cosXmlService, transferConfig)

      // 上传对象
      val cosxmlTask = transferManager.upload(bucket, cosPath, localPath, null)

      val dic = HashMap<String, String>()
      dic["localPath"] = localPath
      dic["cosPath"] = cosPath

      Log.d("onMethodCall", "startUpload")
       // The target value becomes ProgressInfo.total and complete becomes its progress, so percent
       // shows the share of the file sent.
       cosxmlTask.setCosXmlProgressListener {complete, target ->
          Log.d("onProgress", "$complete : $target")
           FileService.updateFileProgress(
                   ProgressInfo(localPath,target, complete))

      }
      // The result listener is attached inside the create block, so it is registered only when the
      // Flowable is subscribed. BUFFER holds the single value until downstream requests it.
      return Flowable.create<String>({ emitter ->
         cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult) {
               Log.d("onSuccess", result.printResult())
               // On success the stream emits the object key, not a URL, and then completes.
               emitter.onNext(cosPath)
               emitter.onComplete()
            }

            override fun onFail(
                    cosXmlRequest: CosXmlRequest?,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
            ) {
               Log.d("onFail", "$clientException$serviceException")
               dic["message"] = "$clientException$serviceException"
               if (null != clientException) {
                  clientException.printStackTrace()
               } else {
                  serviceException?.printStackTrace()
               }
               // Errors reach subscribers as ApiException with code -2001, and the message
               // includes the client exception text.
               emitter.onError(ApiException(-2001, "文件上传失败$clientException"))
            }
         })
      }, BackpressureStrategy.BUFFER)
   }
}
