/*
 * Each operation implements this; GraphQLQueries sends the first two and reads data with the
 * third.
 */
package network

/** A GraphQL operation of the shop's server: its name, its variables and the class its data is read as. */
interface GraphQLQuery<D> {
    fun operationName(): String

    fun variables(): Map<String, Any?>

    fun dataClass(): Class<D>
}
