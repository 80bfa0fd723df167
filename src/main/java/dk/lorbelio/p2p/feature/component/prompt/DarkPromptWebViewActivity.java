/*
 * Web-view prompt that uses dark buttons and R.color.white as its HTML page colour. After the base
 * onCreate, it tracks the title with an empty content string and the dark flag set.
 */
package dk.lorbelio.p2p.feature.component.prompt;

import android.os.Bundle;

import dk.lorbelio.mobilepay.R;

import org.jetbrains.annotations.Nullable;

public class DarkPromptWebViewActivity extends PromptWebViewActivity {
    private final boolean darkTheme = true;
    private final int toolbarColor = R.color.white;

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
        trackMessage(true, getArgs().getTitle(), "");
    }
}
