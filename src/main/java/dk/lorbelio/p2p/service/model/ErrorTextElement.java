package dk.lorbelio.p2p.service.model;

/**
 * The headline and message of an error text page, taken from its Header and Message tags.
 */
public class ErrorTextElement {
    private String headline;
    private String content;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
