/*
 * Hands each activity result to the host's current callback, and drops the result when that
 * callback is null.
 */
package app.wallet.ui

import androidx.activity.result.ActivityResultCallback

class ActivityResultForwarder(private val owner: ResultHost) : ActivityResultCallback<ActivityResultData> {

  override fun onActivityResult(result: ActivityResultData){
    owner.callback?.invoke(result)
  }

}
