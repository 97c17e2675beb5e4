/*
 * Calls releaseResources from onDestroyView; the default throws NullPointerException, so
 * subclasses override it without calling super. showMessage prefers BaseActivity.showToast.
 */
package app.ui.base2

import android.widget.Toast
import com.dream.magic.callvideo.server.BaseActivity

open class BaseFragment : androidx.fragment.app.Fragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        releaseResources()
    }

    open fun releaseResources() {
        throw NullPointerException()
    }

    fun showMessage(str: String) {
        if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showToast(str)
        } else {
            Toast.makeText(activity, str, Toast.LENGTH_LONG).show()
        }
    }

}
