/*
 * Maps a region name to one of four server regions, matching in any case and falling back to Tw
 * when nothing matches.
 */
package com.torlanix.base.config

/** The shop's server region. */
enum class ServerType {
    Tw, Hk, My, Sg;

    companion object {
        /** The region of this name (e.g. "TW"); an unknown name is Tw's. */
        fun from(name: String): ServerType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Tw
    }
}
