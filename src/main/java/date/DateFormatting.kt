package date

import dk.lorbelio.p2p.utils.DateAmountFormatter

/**
 * Formats an ISO timestamp as a long date; a timestamp that does not parse gives "".
 */
fun formatDate(isoTimestamp: String): String =
    DateAmountFormatter.formatLongDate(DateAmountFormatter.parseIsoTimestamp(isoTimestamp))
