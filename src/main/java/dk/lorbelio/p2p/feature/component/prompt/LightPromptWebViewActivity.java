/*
 * Web-view prompt with light buttons, since darkTheme stays false, and R.color.dark_blue as its
 * HTML page colour. onCreate tracks the title with empty content and the dark flag cleared.
 */
package dk.lorbelio.p2p.feature.component.prompt;

import android.os.Bundle;

import dk.lorbelio.mobilepay.R;

import org.jetbrains.annotations.Nullable;

public class LightPromptWebViewActivity extends PromptWebViewActivity {
    private boolean darkTheme;
    private final int toolbarColor = R.color.dark_blue;

    @Override
    public boolean getUseDarkButtons() {
        return this.darkTheme;
    }

    @Override
    public int getHtmlPageColor() {
        return this.toolbarColor;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        trackMessage(false, getArgs().getTitle(), "");
    }
}
