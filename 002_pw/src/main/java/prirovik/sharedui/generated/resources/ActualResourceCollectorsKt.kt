/*
 * Builds one map per resource kind (drawable, string, string array, plural, font) and exposes each
 * map as an extension property on Res. Each map is keyed by resource name and is built only when
 * first read. Each lazy delegate fills a new mutable map by calling the matching collector
 * function. The public getters only read the delegate's value, so every later read returns the
 * same map. The string array and plural maps have no collector and stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package prirovik.sharedui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(ExperimentalResourceApi::class)
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy {
    // The collector fills this map before the lazy value is published. Kotlin's default
    // synchronized lazy makes concurrent first readers wait for this single fill.
    mutableMapOf<String, DrawableResource>().also { map ->
        _collectCommonMainDrawable0Resources(map)
    }
}

@OptIn(ExperimentalResourceApi::class)
private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy {
    mutableMapOf<String, StringResource>().also { map ->
        _collectCommonMainString0Resources(map)
    }
}

@OptIn(ExperimentalResourceApi::class)
private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy {
    // No collector is called here, so this map is always empty.
    mutableMapOf<String, StringArrayResource>()
}

@OptIn(ExperimentalResourceApi::class)
private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy {
    mutableMapOf<String, PluralStringResource>()
}

@OptIn(ExperimentalResourceApi::class)
private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> = lazy {
    mutableMapOf<String, FontResource>().also { map ->
        _collectCommonMainFont0Resources(map)
    }
}

/**
 * The first read triggers the lazy build. Later reads return the same map instance.
 */
@OptIn(ExperimentalResourceApi::class)
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value

@OptIn(ExperimentalResourceApi::class)
public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value

@OptIn(ExperimentalResourceApi::class)
public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value

@OptIn(ExperimentalResourceApi::class)
public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value

@OptIn(ExperimentalResourceApi::class)
public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value
