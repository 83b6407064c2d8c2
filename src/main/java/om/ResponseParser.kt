package om

/** Reads the body of a shop API answer, under the name the LINE binding flows use. */
typealias ResponseParser = network.ResponseParser
