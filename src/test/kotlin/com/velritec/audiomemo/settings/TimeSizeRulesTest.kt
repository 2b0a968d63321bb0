/*
 * Checks the time, size and extension formatting helpers against tables: check maps every input
 * through the function and compares the whole output list at once, so one failure shows every
 * mismatch. The cases sit just under and at each carry or unit boundary, plus negatives and values
 * past two digits.
 */
package com.velritec.audiomemo.settings

import com.velritec.audiomemo.utils.AudioUtils
import com.velritec.audiomemo.utils.FileUtils
import com.velritec.audiomemo.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The time, size and extension rules the coupon, player, list and download labels rest on. */
@RunWith(RobolectricTestRunner::class)
class TimeSizeRulesTest {
    private fun check(f: (Long) -> String, vararg cases: Pair<Long, String>) =
        assertEquals(cases.map { it.second }, cases.map { f(it.first) })

    /**
     * Negatives clamp to zero, parts of a second are dropped (999 gives 00:00:00), and hours never
     * wrap: 360,000,000 ms is 100 hours.
     */
    @Test fun getTimeCarriesAndNeverWrapsHours() = check(Utils::getTime,
        -5_000L to "00:00:00", 999L to "00:00:00", 59_999L to "00:00:59", 60_000L to "00:01:00",
        3_599_999L to "00:59:59", 3_600_000L to "01:00:00", 3_725_000L to "01:02:05",
        360_000_000L to "100:00:00")

    /**
     * Minutes keep growing past 59: 3,725,000 ms is 62 minutes 5 seconds.
     */
    @Test fun voiceTimeIsMinutesAndSeconds() = check(AudioUtils::getAudioFileVoiceTime,
        -1L to "00:00", 999L to "00:00", 1_000L to "00:01", 59_999L to "00:59", 60_000L to "01:00",
        3_725_000L to "62:05", 6_000_000L to "100:00")

    /**
     * Zero prints without decimals while 1 prints "1.00 B"; 1,572,864 is 1.5 × 1024², and
     * Long.MAX_VALUE rounds to 8.00 EB.
     */
    @Test fun sizeSwitchesUnitAtEachPowerOf1024() = check(FileUtils::getSizeString,
        0L to "0 B", 1L to "1.00 B", 1023L to "1023.00 B", 1024L to "1.00 KB", 1_535L to "1.50 KB",
        1_572_864L to "1.50 MB", 1L shl 20 to "1.00 MB",
        1L shl 30 to "1.00 GB", 1L shl 40 to "1.00 TB", Long.MAX_VALUE to "8.00 EB")

    /**
     * A path with no dot, or an empty one, gives an empty extension; "b.tar.gz" keeps only the
     * part after the last dot.
     */
    @Test fun urlExtIsAfterTheLastDotOrEmpty() = assertEquals(
        listOf("mp3", "gz", "", ""),
        listOf("file:/store/a1.mp3", "b.tar.gz", "file:/store/noext", "").map(FileUtils::getUrlExt))
}
