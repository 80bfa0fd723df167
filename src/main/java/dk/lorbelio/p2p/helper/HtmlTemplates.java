/*
 * Wraps an HTML fragment in a full page whose inline stylesheet sets a bundled font, text and link
 * color, size and margins; the arguments are concatenated verbatim without escaping.
 */
package dk.lorbelio.p2p.helper;

public class HtmlTemplates {

    /**
     * myStyle is inserted inside the body rule after the margins, so it must be CSS declarations
     * ending in semicolons, and it can override the defaults above it.
     */
    public static String buildStyledHtml(String html, String colorHex, String myStyle)
    {
        return "<html><head>" + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" + "<style>"
                + "@font-face { font-family: Paytype; src: url('fonts/paytype_regular.ttf'); }"
                + "body {" + "color: " + colorHex + ";" + "background-color: transparent;"
                + "font-family:Paytype;" + "font-size:14px;" + "line-height:20px;" + "margin-top:10px;" + "margin-left:0px;" + "margin-right:10px;"
                + myStyle + "}"
                + "a:link {"
                + "text-decoration: underline;" + "color: " + colorHex + ";" + "}"
                + "</style>" + "<head><body>" + html + "</body></html>";
    }

    /**
     * Headings are sized relative to the 13px body: h1 at 150% is 19.5px and h2 at 110% about
     * 14.3px; link_color colors both body text and links.
     */
    public static String buildHtml(String html, String link_color)
    {
        return "<html><head>" + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" + "<style>"
                + "@font-face { font-family: Paytype; src: url('fonts/paytype_regular.ttf'); }"
                + "body {" + "color:" + link_color + ";" + "background-color:transparent; " + "font-family:Paytype; " + "font-size:13px; " + "line-height:20px; "
                + "margin-top:20px; " + "margin-left:15px; " + "margin-right:15px" + ";}"
                + " a:link {text-decoration:underline; color: " + link_color + ";} "
                + "h1 {"
                + "font-size:150%;"
                + "} "
                + "h2 {"
                + "font-size:110%;"
                + "}"
                + "</style>" + "<head><body>" + html + "</body></html>";
    }

}
