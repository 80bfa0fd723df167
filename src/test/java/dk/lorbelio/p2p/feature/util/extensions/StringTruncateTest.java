package dk.lorbelio.p2p.feature.util.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Names on receipts and lists are cut at a character count, with an ellipsis and no space before it. */
public class StringTruncateTest {

    @Test
    public void aLongNameIsCutWithAnEllipsis() {
        assertEquals("hello…", StringKt.truncate("hello world", 6));
        assertEquals("hello…", StringKt.truncate("hellothere", 5));
    }

    @Test
    public void aNameWithinTheLimitIsKept() {
        assertEquals("hello", StringKt.truncate("hello", 5));
        assertNull(StringKt.truncate(null, 5));
    }
}
