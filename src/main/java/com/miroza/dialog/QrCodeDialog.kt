/*
 * Shows a dialog whose only view is a padded white ImageView holding a QR code of content. The
 * code is encoded inside a Flowable chain composed with RxUtils.io_main(), and the success
 * callback puts the bitmap on the image view. If encoding fails, the image stays empty.
 */
package com.miroza.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialog

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.lorrevan.RxUtils
import com.norsanor.R
import com.tools.extension.getDp

import io.reactivex.Flowable

class QrCodeDialog(context: Context, val content: String) : AppCompatDialog(context, R.style.dialog_shadow_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imageView = ImageView(context)
        imageView.setPadding(getDp(10), getDp(10), getDp(10), getDp(10))
        imageView.setBackgroundColor(Color.WHITE)
        setContentView(imageView)

        // The emitted item is never read. It only starts the chain so that map runs once.
        Flowable.just("")
                .map {
                    QRCodeEncoder.syncEncodeQRCode(content, getDp(280))
                }
                .compose(RxUtils.io_main())
                .subscribe({ bitmap ->
                    imageView.setImageBitmap(bitmap)
                }, {

                })
    }
}
