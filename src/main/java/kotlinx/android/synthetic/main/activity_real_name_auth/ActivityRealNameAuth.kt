// The view accessors the Kotlin Android Extensions plugin generates for layout activity_real_name_auth
// (the plugin is gone since Kotlin 1.8): one property per view id, looked up on the Activity.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.activity_real_name_auth

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import com.norsanor.widget.ColorStateTextView
import com.user.R

val Activity.et_name: EditText get() = findViewById(R.id.et_name)
val Activity.et_card_no: EditText get() = findViewById(R.id.et_card_no)
val Activity.layout_name: LinearLayout get() = findViewById(R.id.layout_name)
val Activity.layout_card_no: LinearLayout get() = findViewById(R.id.layout_card_no)
val Activity.btn_ok: ColorStateTextView get() = findViewById(R.id.btn_ok)
val Activity.tv_close: ColorStateTextView get() = findViewById(R.id.tv_close)
