/*
 * Holds one action entry's label, an optional text color and an optional callback.
 */
package com.norsanor.dialog

class ActionItem(var text: String, var textColor: Int? = null, var block: (() -> Unit)? = null)
