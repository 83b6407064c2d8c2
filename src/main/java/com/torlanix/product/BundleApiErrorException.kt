package com.torlanix.product

/** The shop refused a sale page bundle's info, with the return code it gave. */
class BundleApiErrorException(val returnCode: String?, message: String? = null) : Exception(message ?: "bundle error $returnCode")
