package network

/** A GraphQL answer: its data, null when the server gave only errors, and the errors' messages (errorBodies: the errors whole). */
class GraphQLResponse<D>(val data: D?, val errors: List<String>, val errorBodies: List<h0.ErrorBody> = emptyList())
