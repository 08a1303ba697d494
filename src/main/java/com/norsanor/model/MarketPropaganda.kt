/*
 * Holds an image url, an optional video url and optional on-screen bounds as one preview item, and
 * carries all three across components through Parcel.
 */
package com.norsanor.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.previewlibrary.enitity.IThumbViewInfo

class MarketPropaganda(url: String) : IThumbViewInfo {
    override var url: String = url
    override var bounds: Rect? = null
    override var videoUrl: String? = null

    constructor(videoUrl: String?, url: String) : this(url) {
        this.videoUrl = videoUrl
    }


    /**
     * Reads the fields in the order writeToParcel writes them: url, then bounds, then videoUrl.
     * Changing the order on one side only misaligns every later field. The first string must be
     * present, or the !! throws.
     */
    protected constructor(`in`: Parcel) : this(`in`.readString()!!) {
        bounds = `in`.readParcelable(Rect::class.java.classLoader)
        videoUrl = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeParcelable(bounds, flags)
        dest.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Android's Parcel code finds this object by the name CREATOR; newArray returns an array whose
     * slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<MarketPropaganda> {
        override fun createFromParcel(parcel: Parcel): MarketPropaganda {
            return MarketPropaganda(parcel)
        }

        override fun newArray(size: Int): Array<MarketPropaganda?> {
            return arrayOfNulls(size)
        }
    }

}
