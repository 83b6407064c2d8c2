/*
 * Cold flow that emits the collection service's answer for the given request once per collection.
 */
package brivanor

import collection.CollectionRequests.CollectionIdsRequest
import kotlinx.coroutines.flow.flow

fun BrivaNorRepoV3.getMemberCollectionIdsFlow(brivaNorCollectionsRequest: CollectionIdsRequest) = flow {
    emit(collectionService.getBrivaNorCollections(brivaNorCollectionsRequest))
}
