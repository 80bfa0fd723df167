package dk.lorbelio.p2p.feature.component.prompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The arguments a prompt screen is started with, as they travel in the intent's extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PromptActivityArgsTest {

    @Test
    public void argumentsSurviveTheBundle() {
        PromptActivityArgs args = new PromptActivityArgs("Title", "Call 12345678", 7, "OK", "Cancel", true, false, false);

        assertEquals(args, PromptActivityArgs.fromBundle(args.toBundle()));
    }

    @Test
    public void optionalFlagsFallBackToTheirDefaults() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Title");
        bundle.putString("content", "Content");
        bundle.putInt("iconRes", 7);
        bundle.putString("primaryButtonText", "OK");
        bundle.putString("secondaryButtonText", "");

        PromptActivityArgs args = PromptActivityArgs.fromBundle(bundle);

        assertFalse(args.getHasCloseButton());
        assertTrue(args.isCancelable());
        assertTrue(args.getShouldLinkify());
    }

    @Test
    public void aMissingPrimaryButtonTextIsRefused() {
        Bundle bundle = new PromptActivityArgs("Title", "Content", 7, "OK", "", false, true, true).toBundle();
        bundle.remove("primaryButtonText");

        assertThrows(IllegalArgumentException.class, () -> PromptActivityArgs.fromBundle(bundle));
    }
}
