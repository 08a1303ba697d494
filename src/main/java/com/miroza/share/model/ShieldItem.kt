/*
 * Share-dialog entry with tile styling; its onClick stays the base no-op.
 */
package com.miroza.share.model

import com.miroza.R

class ShieldItem : RQBaseShareItem2("屏蔽", R.drawable.ic_shield) {

}
