/*
 * Lists element kinds and resolves a type string to one, ignoring case.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

enum class XLeafElementBook {
    Box, Button, Link, Column, Row, Grid, MeshArea;

    companion object {
        /**
         * A null or unknown type yields null.
         */
        fun from(type: String?) = entries.firstOrNull { it.name.equals(type, true) }
    }
}
