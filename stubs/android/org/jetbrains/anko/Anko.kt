// Stand-in for Anko (org.jetbrains.anko), which no registry here serves: only the layout DSL members
// WelcomeActivity calls. Each builder makes the view, runs its block, then adds it to the enclosing
// layout (or sets it as the activity's content); lparams replaces the view's layout params.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

val wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT

open class _LinearLayout(context: Context) : LinearLayout(context) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: LinearLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _RelativeLayout(context: Context) : RelativeLayout(context) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: RelativeLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = RelativeLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)

private fun <T : View> ViewGroup.add(view: T, init: T.() -> Unit): T {
    view.init()
    addView(view)
    return view
}

private fun verticalLayoutOf(context: Context) = _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

fun Activity.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout {
    val layout = verticalLayoutOf(this)
    layout.init()
    setContentView(layout)
    return layout
}

fun ViewGroup.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout = add(verticalLayoutOf(context), init)

fun ViewGroup.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout = add(_RelativeLayout(context), init)

fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView = add(ImageView(context), init)

/**
 * In Anko the Int given to textView and button is a string resource set as the text; this stub
 * passes it to the constructor as the default style resource instead.
 */
fun ViewGroup.textView(style: Int, init: TextView.() -> Unit): TextView = add(TextView(context, null, 0, style), init)

fun ViewGroup.button(style: Int, init: Button.() -> Unit): Button = add(Button(context, null, 0, style), init)

/**
 * Anko's getter throws AnkoException; this one throws UnsupportedOperationException.
 */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource can only be set")
    set(value) = setImageResource(value)

fun View.onClick(handler: (View?) -> Unit) = setOnClickListener { handler(it) }
