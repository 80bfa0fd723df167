/*
 * Prompt screen whose darkTheme field is never assigned, so getUseDarkButtons returns false.
 * onCreate tracks the title and content with the dark flag cleared.
 */
package dk.lorbelio.p2p.feature.component.prompt;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public class LightPromptActivity extends PromptActivity {
    private boolean darkTheme;

    @Override
    public boolean getUseDarkButtons() {
        return this.darkTheme;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        trackMessage(false, getArgs().getTitle(), getArgs().getContent());
    }
}
