/*
 * Operations an implementing view provides: hide the info, or show help-link items, a titled
 * message, plain text or a title. Every argument is marked non-null.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab;

import org.jetbrains.annotations.NotNull;

import app.action.HelpLink;

public interface InfoTabView {
    void hideInfo();

    void showInfoItems(@NotNull HelpLink helpLink);

    void showInfoMessage(@NotNull String title, @NotNull String message);

    void showInfoText(@NotNull String text);

    void showInfoTitle(@NotNull String title);
}
