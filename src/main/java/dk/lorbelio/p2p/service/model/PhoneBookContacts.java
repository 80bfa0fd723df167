package dk.lorbelio.p2p.service.model;

import com.qachee.QacheeableObject;

import dk.lorbelio.p2p.feature.contacts.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of the phone book's contacts that the contact screen keeps in the qachee cache, so a
 * screen opened later can show them before the phone book is read again.
 */
public class PhoneBookContacts extends QacheeableObject {

    private final List<Contact.GenericContact> contacts;

    /**
     * Copies the list, so later changes to the screen's own list do not reach the cached snapshot.
     */
    public PhoneBookContacts(List<Contact.GenericContact> contacts) {
        this.contacts = contacts == null ? new ArrayList<>() : new ArrayList<>(contacts);
    }

    public List<Contact.GenericContact> getContacts() {
        return contacts;
    }

    /**
     * One snapshot at a time: every instance has the same key, so adding one replaces the last.
     */
    @Override
    public String getKey() {
        return PhoneBookContacts.class.getSimpleName();
    }
}
