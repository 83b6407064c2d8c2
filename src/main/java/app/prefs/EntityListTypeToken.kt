/*
 * Carries List<EntityItem> as a full generic type for Gson deserialization.
 */
package app.prefs

import app.model.EntityItem
import com.google.gson.reflect.TypeToken

class EntityListTypeToken : TypeToken<List<EntityItem>>()
