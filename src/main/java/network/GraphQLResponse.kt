package network

/** A GraphQL answer: its data, null when the server gave only errors, and the errors' messages. */
class GraphQLResponse<D>(val data: D?, val errors: List<String>)
