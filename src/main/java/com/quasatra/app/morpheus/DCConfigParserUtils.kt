/*
 * Looks up typed dependency entries by id in the deps maps of several raw related-type configs,
 * and holds a shared JSON settings object. Each lookup is overloaded on the config type and
 * follows the same steps: a null config, null deps or a missing id gives null, and an entry of
 * another type also gives null instead of failing a cast. The methods keep no state and can be
 * called in any order.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw
import kotlinx.serialization.json.Json

/**
 * 解析Config解析的JSON, 涉及到再在group中深层次解析的, 通过这个类写解析方法;
 */
object DCConfigParserUtils {

    /**
     * Strict parsing rejects non-standard JSON such as unquoted keys, while properties equal to
     * their defaults are still written when encoding.
     */
    val jsonConfig = Json {
        isLenient = false
        ignoreUnknownKeys = true   // 关键！允许多余字段被忽略
        encodeDefaults = true
    }


    /**
     * The return inside let exits this function directly, so an entry that is present but not a
     * DCComponentRaw yields null; for example, an id mapped to a template gives null here.
     */
    fun getComponentByPageConfig(id: String, dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?): DCComponentRaw? {
        return dcReadPageRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCComponentRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Same lookup on tag config data, keeping only DCProcessorRaw entries.
     */
    fun getProcessorByTagPageConfig(
        id: String,
        dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?
    ): DCProcessorRaw? {
        return dcReadTagRelatedTypeRawData?.deps?.get(id)?.let {
            return if (it is DCProcessorRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Page-config counterpart keeping only DCProcessorRaw entries.
     */
    fun getProcessorByPageConfig(id: String, dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?): DCProcessorRaw? {
        return dcReadPageRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCProcessorRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Tag-data lookup that keeps only DCTemplateRaw entries.
     */
    fun getTemplateByTagPageConfig(id: String, dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?): DCTemplateRaw? {
        return dcReadTagRelatedTypeRawData?.deps?.get(id)?.let {
            return if (it is DCTemplateRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Page-config lookup that keeps only DCTemplateRaw entries.
     */
    fun getTemplateByPageConfig(id: String, dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?): DCTemplateRaw? {
        return dcReadPageRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCTemplateRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Overload chosen when the argument is tag data; despite the method name it reads that tag
     * data's deps.
     */
    fun getComponentByPageConfig(
        id: String,
        dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?
    ): DCComponentRaw? {
        return dcReadTagRelatedTypeRawData?.deps?.get(id)?.let {
            return if (it is DCComponentRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Component-config lookup keeping only DCProcessorRaw entries.
     */
    fun getProcessorByComponentConfig(
        id: String,
        componentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?
    ): DCProcessorRaw? {
        return componentRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCProcessorRaw) {
                it
            } else {
                null
            }
        }
    }


    /**
     * Component-config lookup keeping only DCTemplateRaw entries.
     */
    fun getTemplateByComponentConfig(
        id: String,
        readComponentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?
    ): DCTemplateRaw? {
        return readComponentRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCTemplateRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Overload taking route config; an id whose entry is not a template gives null.
     */
    fun getTemplateByComponentConfig(
        id: String,
        dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?
    ): DCTemplateRaw? {
        return dcReadRouteRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCTemplateRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Route-config overload keeping only DCProcessorRaw entries.
     */
    fun getProcessorByComponentConfig(id: String, dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?): DCProcessorRaw? {
        return dcReadRouteRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCProcessorRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Route-config overload; a call passing a literal null must name the type, since several
     * overloads accept a nullable argument.
     */
    fun getComponentByPageConfig(
        id: String,
        dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?
    ): DCComponentRaw? {
        return dcReadRouteRelatedTypeRaw?.deps?.get(id)?.let {
            return if (it is DCComponentRaw) {
                it
            } else {
                null
            }
        }
    }

    /**
     * Returns null for a null config, otherwise whatever toJsonString produces for it.
     */
    fun getComponentRelatedConfigRawJson(readComponentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?): String? {
        return readComponentRelatedTypeRaw?.toJsonString()
    }
}
