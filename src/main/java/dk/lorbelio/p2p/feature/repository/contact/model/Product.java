/*
 * The three product kinds that ContactRepository.suggestContacts takes as a list.
 */
package dk.lorbelio.p2p.feature.repository.contact.model;

public enum Product {
	P2P,
	MyShop,
	Box
}
