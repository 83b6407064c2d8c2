package app.globalization

/** One server environment of the shop's globalization settings (`serverEnv`); no member of it is read. */
class ServerEnv
