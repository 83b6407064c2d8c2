package h0

/** A GraphQL operation's answer as a query flow emits it: its data [b], null when the server gave none. */
class q_2<D>(@JvmField val b: D?)
