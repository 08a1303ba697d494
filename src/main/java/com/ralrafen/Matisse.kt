package com.ralrafen

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference

/**
 * Fluent API for building media `Intent` for `MatisseActivity`.
 */
class Matisse(activity: Activity?, fragment: Fragment? = null) {
    /**
     * Held weakly so the builder does not keep the Activity or Fragment alive; the getters return
     * null once either is collected.
     */
    private val mContext = WeakReference(activity)

    private val mFragment = WeakReference(fragment)


    /**
     * fragment.activity is null while the fragment is not attached, which leaves activity null.
     */
    private constructor(fragment: Fragment) : this(fragment.activity, fragment)

    internal val activity: Activity?
        get() = mContext.get()

    internal val fragment: Fragment?
        get() = mFragment?.get()

    /**
     * Start to select media and wait for result.

     * @param mimeTypes            MIME types the selection constrains on.
     *
     * @return [SelectionCreator] to build select specifications.
     */
    fun choose(mimeTypes: Set<MimeType>): SelectionCreator {
        // Defaults to exclusive, so images and videos cannot be mixed in one pick.
        return choose(mimeTypes, true)
    }

    /**
     * Start to select media and wait for result.

     * @param mimeTypes            MIME types the selection constrains on.
     *
     * @param mediaTypeExclusive   Whether can choose images and videos at the same time during one single choosing
     * *                             process. true meanings these types are exclusive, and user can only pick
     * *                             either images or videos for one time, otherwise false.
     *
     * @return [SelectionCreator] to build select specifications.
     */
    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean): SelectionCreator {
        return SelectionCreator(this, mimeTypes, mediaTypeExclusive)
    }

    companion object {

        /**
         * Start Matisse from an Activity.

         * @param activity Activity instance.
         *
         * @return Matisse instance.
         */
        fun from(activity: Activity?): Matisse {
            return Matisse(activity)
        }

        /**
         * Start Matisse from a Fragment.

         * @param fragment Fragment instance.
         *
         * @return Matisse instance.
         */
        fun from(fragment: Fragment): Matisse {
            return Matisse(fragment)
        }

        /**
         * Obtain user selected media' [Uri] list in `Intent` after
         * `onActivityResult` called.

         * @param data Intent passed by `onActivityResult`.
         *
         * @return A [Uri] list of selected media.
         */
        fun obtainResult(data: Intent): List<Uri>? {
            // Returns null when the extra is absent. The result keys read here must match those
            // used when the result intent is filled.
            return data.getParcelableArrayListExtra("extra_result_selection")
        }

        /**
         * Obtain user selected media' id list in `Intent` after
         * `onActivityResult` called.

         * @param data Intent passed by `onActivityResult`.
         *
         * @return An id list of selected media.
         * @see .obtainResult
         */
        fun obtainPathIdResult(data: Intent): List<String>? {
            // Returns null when no id list was put in the intent.
            return data.getStringArrayListExtra("extra_result_selection_id")
        }

        /**
         * Obtain the cropped media [Uri] in `Intent` after
         * `onActivityResult` called.
         *
         * @param data Intent passed by `onActivityResult`.
         *
         * @return The [Uri] of the cropped media.
         */

        fun obtainCropResult(data: Intent?): Uri? {
            // Accepts a null intent and returns null for it, as it does when no cropped output is
            // present.
            return data?.getParcelableExtra("com.yanyou.callanor.OutputUri")
        }


        /**
         * Check whether use has selected original.
         * @param data Intent passed by `onActivityResult`.
         *
         * @return Whether use has selected original.
         */
        fun obtainOriginalState(data: Intent): Boolean {
            // Reports false when the extra is missing.
            return data.getBooleanExtra("extra_result_original_enable", false)
        }
    }
}
