// Stand-in for ZoomPreviewPicture's IThumbViewInfo (com.previewlibrary, not on any public registry),
// shaped by its implementer com.norsanor.model.MarketPropaganda: an image/video preview item.
package com.previewlibrary.enitity

import android.graphics.Rect
import android.os.Parcelable

interface IThumbViewInfo : Parcelable {
    /** image address */
    val url: String

    /** on-screen bounds of the thumbnail the preview opens from */
    val bounds: Rect?

    /** video address, null for a still image */
    val videoUrl: String?
}
