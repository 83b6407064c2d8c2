package network

/** A GraphQL answer whose data is read by its operation's mapper. */
typealias ApiResponse = GraphQLResponse<*>
