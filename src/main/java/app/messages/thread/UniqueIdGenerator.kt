package app.messages.thread

import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.floor

/**
 * Ids are 24 hex digits whose first 8 digits are seconds, so they sort by creation second.
 */
object UniqueIdGenerator {

    // Random value for the 6-digit second part of the id
    private val machineSeed = floor(Math.random() * 0xFFFFFF).toInt()

    // Random value for the 4-digit third part of the id
    private val processSeed = floor(Math.random() * 0x7FFF).toInt()

    // Counter
    private val counter: AtomicInteger = AtomicInteger(SecureRandom().nextInt())

    // Builds a 24-digit hex id from the time in seconds, both seeds and the counter, each zero-padded
    @JvmStatic
    fun generate(): String {
        // Masking keeps the counter to 6 hex digits, so it wraps from 0xFFFFFF back to 0 and a
        // negative start value is never printed with a minus sign.
        val counter = this.counter.getAndIncrement() and 0x00FFFFFF

        val timeInSec = Date().getTime() / 1000

        val timestamp = timeInSec.toString(16)

        // Seeds are fixed for the life of the process; the counter is the only part that differs
        // within one second.
        val machine = machineSeed.toString(16)
        val pid = processSeed.toString(16)
        val cnt = counter.toString(16)

        // Each part is left-padded with zeros, e.g. "a1f" becomes "000a1f" in a 6-digit slot.
        return "00000000".substring(0, 8 - timestamp.length) + timestamp +
                "000000".substring(0, 6 - machine.length) + machine +
                "0000".substring(0, 4 - pid.length) + pid +
                "000000".substring(0, 6 - cnt.length) + cnt
    }
}
