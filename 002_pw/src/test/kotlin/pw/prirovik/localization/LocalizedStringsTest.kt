package pw.prirovik.localization

import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

/** Every language the settings offer reaches its own strings; anything else falls back to English. */
class LocalizedStringsTest {
    @Test
    fun eachOfferedCodeGetsItsOwnStrings() {
        assertSame(FaStrings, getLocalizedStrings("fa"))
        assertSame(FrStrings, getLocalizedStrings("fr"))
        assertSame(RuStrings, getLocalizedStrings("ru"))
        assertSame(ZhStrings, getLocalizedStrings("zh"))
        assertSame(EnStrings, getLocalizedStrings("en"))
        assertSame(EnStrings, getLocalizedStrings("de"))
    }
}
