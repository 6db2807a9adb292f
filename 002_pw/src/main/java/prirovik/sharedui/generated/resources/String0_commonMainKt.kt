/*
 * Declares six lazily created string resources that all point into one shared
 * strings.commonMain.cvr file. It also declares a collector that adds all six to a map keyed by
 * bare name. The string map's lazy delegate calls that collector on first read.
 */
@file:OptIn(InternalResourceApi::class)

package prirovik.sharedui.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceContentHash
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This prefix also appears in Res and in the font file, so moving the directory means editing each
 * copy.
 */
private const val MD: String = "composeResources/prirovik.sharedui.generated.resources/"

@ResourceContentHash(hash = -594574083)
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.forgot_password: StringResource by lazy {
      StringResource("string:forgot_password", "forgot_password", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 10, 47),
      ))
    }

@ResourceContentHash(hash = 1640539385)
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.logging_in_load: StringResource by lazy {
      StringResource("string:logging_in_load", "logging_in_load", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 58, 43),
      ))
    }

@ResourceContentHash(hash = 691855911)
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.login_title: StringResource by lazy {
      StringResource("string:login_title", "login_title", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 102, 27),
      ))
    }

@ResourceContentHash(hash = -618776142)
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.login_variants: StringResource by lazy {
      StringResource("string:login_variants", "login_variants", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 130, 58),
      ))
    }

@ResourceContentHash(hash = 1137443641)
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.no_account: StringResource by lazy {
      StringResource("string:no_account", "no_account", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 189, 46),
      ))
    }

@ResourceContentHash(hash = 2033159277)
@OptIn(ExperimentalResourceApi::class)
internal val Res.string.password_or_code: StringResource by lazy {
      StringResource("string:password_or_code", "password_or_code", setOf(
        ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 236, 72),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Each key is the bare name, matching the resource's second constructor argument. Putting a
  // repeated key would replace the earlier entry without any error.
  map.put("forgot_password", Res.string.forgot_password)
  map.put("logging_in_load", Res.string.logging_in_load)
  map.put("login_title", Res.string.login_title)
  map.put("login_variants", Res.string.login_variants)
  map.put("no_account", Res.string.no_account)
  map.put("password_or_code", Res.string.password_or_code)
}
