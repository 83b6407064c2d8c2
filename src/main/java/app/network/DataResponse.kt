package app.network

/** The data a GraphQL operation answered, null when it answered none. */
class DataResponse<T>(val data: T?)
