/*
 * Extension helpers that read, hide and show the soft keyboard for activities, fragments, edit
 * texts and windows. Height and visibility come from the decor view's root window insets and fall
 * back to 0 or false while no insets are available. Each Fragment variant delegates to its host
 * activity through requireActivity, which throws when the fragment is not attached. Showing uses a
 * WindowInsetsController when the support check passes and otherwise a delayed InputMethodManager
 * call.
 */
package app.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * 获取软键盘高度
 *
 * @return 软键盘高度
 */
val Activity.softInputHeight: Int
    get() {
        val decorView = window.decorView
        val insets = ViewCompat.getRootWindowInsets(decorView)
        // Takes the bottom edge of the IME insets, so a keyboard covering 800 px of the window
        // yields 800 and a hidden one yields 0.
        return insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
    }

/**
 * 获取软键盘高度
 *
 * @return 软键盘高度
 */
val Fragment.softInputHeight: Int
    get() = requireActivity().softInputHeight

/**
 * 是否显示软键盘
 *
 * @return `true`: 是<br></br>`false`: 否
 */
fun Activity.hasSoftInput(): Boolean {
    val decorView = window.decorView
    val insets = ViewCompat.getRootWindowInsets(decorView)
    return insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

/**
 * 是否显示软键盘
 *
 * @return `true`: 是<br></br>`false`: 否
 */
fun Fragment.hasSoftInput(): Boolean {
    return requireActivity().hasSoftInput()
}

/** 隐藏软键盘  */
fun Activity.hideSoftInput() {
    // Hiding through InputMethodManager needs a window token from a focused view; without focus,
    // the decor view's insets controller hides the IME instead.
    val currentFocus = currentFocus
    if (currentFocus != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } else {
        val decorView = window.decorView
        val controller = ViewCompat.getWindowInsetsController(decorView)
        controller?.hide(WindowInsetsCompat.Type.ime())
    }
}

/** 隐藏软键盘  */
fun EditText.hideSoftInput() {
    val controller = ViewCompat.getWindowInsetsController(this)
    controller?.hide(WindowInsetsCompat.Type.ime())
}

/** 隐藏软键盘  */
fun Fragment.hideSoftInput() {
    requireActivity().hideSoftInput()
}

/**
 * 是否支持系统 Insets 动画
 *
 * @return `true`: 是<br></br>`false`: 否
 */
fun View.isSystemInsetsAnimationSupport(): Boolean {
    val controller = ViewCompat.getWindowInsetsController(this)
    // Reports support only when a controller exists and its systemBarsBehavior is not 0.
    return controller != null && controller.systemBarsBehavior != 0
}

/**
 * 是否支持系统 Insets 动画
 *
 * @return `true`: 是<br></br>`false`: 否
 */
fun Window.isSystemInsetsAnimationSupport(): Boolean {
    val decorView = this.decorView
    return decorView.isSystemInsetsAnimationSupport()
}

/**显示软键盘  */
fun EditText.showSoftInput() {
    // The view is made focusable first, because requestFocus fails on a non-focusable view and the
    // keyboard would then have no target.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    if (isSystemInsetsAnimationSupport()) {
        val controller = ViewCompat.getWindowInsetsController(this)
        controller?.show(WindowInsetsCompat.Type.ime())
    } else {
        // 不支持 Insets 动画时延迟调用 InputMethodManager 弹出软键盘
        postDelayed({
            val imm =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The view passed here is this EditText, captured by the posted lambda.
            imm.showSoftInput(
                this,
                0
            )
        }, 300)
    }
}
