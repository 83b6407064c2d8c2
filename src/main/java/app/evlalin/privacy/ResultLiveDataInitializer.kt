/*
 * Stateless function object that creates a new String ActionLiveData.
 */
package app.evlalin.privacy

import livedata.ActionLiveData

internal object ResultLiveDataInitializer : () -> ActionLiveData<String> {
    override fun invoke(): ActionLiveData<String> = ActionLiveData()
}
