/*
 * Returns results from a started activity to the code that started it, through one shared
 * PublishProcessor keyed by a transaction id. startIntent tags the intent with a random id under
 * the extra "DataTrans_id" and returns a Flowable that waits for the first TransResult carrying
 * that id. The started side later calls onActivityTransData or onTransData with data, or
 * onActivityDestroy with nothing, and an empty result surfaces as AcResultCancelException.
 */
package com.tools.datatrans

import android.content.Context
import android.content.Intent

import com.tools.exception.AcResultCancelException

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import java.util.UUID

object DataTransHelper {


    private val transProcessor = PublishProcessor.create<TransResult>()

    @JvmStatic
    fun startIntent(context: Context, intent: Intent): Flowable<Intent?> {
        val id = UUID.randomUUID().toString()
        intent.putExtra("DataTrans_id", id)
        context.startActivity(intent)
        // A PublishProcessor does not replay, so only results emitted after the returned Flowable
        // is subscribed reach it; take(1) completes it after the first match.
        return transProcessor.filter { it.transId == id }
                .take(1)
                .map {
                    // An empty result, such as one from onActivityDestroy, becomes a cancel
                    // error.
                    if (!it.hasValue()) throw AcResultCancelException()
                    it.data
                }
    }

    @JvmStatic
    fun startIntent2(context: Context, intent: Intent, id: String): Flowable<Any?> {
        intent.putExtra("DataTrans_id", id)
        context.startActivity(intent)
        return transProcessor.filter { it.transId == id }
                .take(1)
                .map {
                    if (!it.hasValue()) throw AcResultCancelException()
                    it.any
                }
    }

    @JvmStatic
    fun onActivityTransData(oldIntent: Intent, data: Intent) {
        // An intent without the extra falls back to the id "id", which no random UUID from
        // startIntent equals.
        val id = oldIntent.getStringExtra("DataTrans_id") ?: "id"
        val evt = TransResult(id, data, null)
        transProcessor.onNext(evt)
    }

    @JvmStatic
    fun onTransData(id: String, any: Any?) {
        val evt = TransResult(id, null, any)
        transProcessor.onNext(evt)
    }

    @JvmStatic
    fun onActivityDestroy(oldIntent: Intent) {
        val id = oldIntent.getStringExtra("DataTrans_id") ?: "id"
        val evt = TransResult(id, null, null)
        transProcessor.onNext(evt)
    }

    @JvmStatic
    fun onActivityDestroy(id: String) {
        val evt = TransResult(id, null, null)
        transProcessor.onNext(evt)
    }
}
