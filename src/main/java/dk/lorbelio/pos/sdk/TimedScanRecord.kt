package dk.lorbelio.pos.sdk

/**
Class that presents a ScanRecord and the time it was read and the rssi level

Remarks
The timeInMillis tells whether the last rssi value is still valid

Valid is true when rssi != 0 and either rssi < rssiThreshold and it has been read within 2000 ms
                      or rssi >= rssiThreshold and it has been read within 20000 ms
*/
data class TimedScanRecord(val rssi: Int = 0,
                           val rssiThreshold: Int = 0,
                           val hardwareType: String = "",
                           private val timeInMillis: Long = System.currentTimeMillis()
) {
    fun isValid() : Boolean {
         val elapsed = System.currentTimeMillis() - timeInMillis

        // An rssi of 0 is never valid. With threshold -60, rssi -70 stays valid 2000 ms and rssi
        // -50 stays valid 20000 ms.
        return rssi != 0 &&
            if (rssi < rssiThreshold)
                elapsed < 2000
            else
                elapsed < 20000
    }
}
