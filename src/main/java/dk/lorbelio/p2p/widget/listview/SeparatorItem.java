/*
 * Holds one section header's text, optional subtitle and icon resource, where -1 means no icon, as
 * the one-argument constructor sets.
 */
package dk.lorbelio.p2p.widget.listview;

public class SeparatorItem {
	private final String text;
	private final String subtitle;
	private final int iconRes;

	public SeparatorItem(String text) {
		this(text, null, -1);
	}

	public int getIconRes() {
		return this.iconRes;
	}

	public String getText() {
		return this.text;
	}

	public SeparatorItem(String text, String subtitle, int iconRes) {
		this.text = text;
		this.subtitle = subtitle;
		this.iconRes = iconRes;
	}
}
