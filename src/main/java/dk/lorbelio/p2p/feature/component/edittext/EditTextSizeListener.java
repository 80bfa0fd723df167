/*
 * Single-method callback that receives a new width and height in pixels.
 */
package dk.lorbelio.p2p.feature.component.edittext;

public interface EditTextSizeListener {

	void onSizeChanged(int width, int height);
}
