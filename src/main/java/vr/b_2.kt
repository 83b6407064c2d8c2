package vr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Moshi's adapters of Kotlin classes (by reflection), which the wallet's JSON registries add last. */
class b_2 : JsonAdapter.Factory by KotlinJsonAdapterFactory()
