/*
 * Stand-in of paging-runtime-ktx's toLiveData (the ktx artifact of Paging 2 is served by no
 * registry reached here): the Kotlin form of paging-runtime's LivePagedListBuilder.
 */
package androidx.paging

import androidx.lifecycle.LiveData

/**
 * Takes no initialLoadKey, boundaryCallback or fetchExecutor.
 */
fun <Key, Value> DataSource.Factory<Key, Value>.toLiveData(config: PagedList.Config): LiveData<PagedList<Value>> =
    LivePagedListBuilder(this, config).build()
