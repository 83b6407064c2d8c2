/*
 * Stateless function object that creates a new Boolean ActionLiveData.
 */
package app.evlalin.privacy

import livedata.ActionLiveData

internal object LoadingLiveDataInitializer : () -> ActionLiveData<Boolean> {
    override fun invoke(): ActionLiveData<Boolean> = ActionLiveData()
}
