/*
 * Prompt screen that always reports dark buttons. After the base onCreate, it tracks the prompt's
 * title and content with the dark flag set.
 */
package dk.lorbelio.p2p.feature.component.prompt;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public class DarkPromptActivity extends PromptActivity {
    private final boolean darkTheme = true;

    @Override
    public boolean getUseDarkButtons() {
        return this.darkTheme;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        trackMessage(true, getArgs().getTitle(), getArgs().getContent());
    }
}
