/*
 * Fills LocaleChoiceFragment's hooks for language: choices pass the language map's entries through
 * as code and label, current reads the client's language, and apply sets the chosen code.
 */
package com.torlanix.switchlang

import locale.LocaleApiClient
import locale.LocaleChoiceFragment
import locale.LocaleMaps

/** The language choice page: the shop's languages; the app starts again in the one chosen. */
class SwitchLangFragment : LocaleChoiceFragment() {
    override fun choices(client: LocaleApiClient) = LocaleMaps.languageMap(client).map { it.key to it.value }

    override fun current(client: LocaleApiClient) = client.language()

    override val preferenceKey = LocaleApiClient.LANGUAGE_KEY

    override fun apply(client: LocaleApiClient, code: String) = client.setLanguage(code)
}
