/*
 * Callback that receives the favorite contact whose view was tapped.
 */
package dk.lorbelio.p2p.ui.contact;

import dk.lorbelio.p2p.service.model.FavoriteContact;

public interface FavoriteContactListener {
	void onContactSelected(FavoriteContact contact);
}
