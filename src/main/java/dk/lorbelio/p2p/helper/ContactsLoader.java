/*
 * Reads the device address book through two cursor loaders, one for contacts that have a phone
 * number and one for all phone numbers. It joins them into a list of contacts with payable
 * aliases, sorted by display name. loadContacts wraps this in an Observable: subscribing registers
 * a listener and starts both loaders. onLoadFinished waits until both cursors have arrived, builds
 * the list, stores it and pushes a copy to every listener, and the first list ends the stream. The
 * last non-empty list is kept for lookups by cleaned alias.
 */
package dk.lorbelio.p2p.helper;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact.GenericContact;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;

import app.features.FeatureFlags;
import alias.AliasTypeResolver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactsLoader implements LoaderManager.LoaderCallbacks<Cursor>
{

    /**
     * Holds the last non-empty result of buildContacts; findContactByCleaned searches only this
     * list, so it finds nothing before the first load finishes.
     */
    private List<GenericContact> contacts = new ArrayList<>();

    private ArrayList<ContactsListener> listeners = new ArrayList<>();

    /**
     * Each cursor is kept until its partner arrives, and both are cleared after a build, so every
     * later build needs a fresh delivery from both loaders.
     */
    private Cursor contactsCursor;
    private Cursor phonesCursor;

    private FeatureFlags countryProvider;

    public ContactsLoader(FeatureFlags countryProvider)
    {
        this.countryProvider = countryProvider;
    }

    public void addListener(ContactsListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(ContactsListener listener)
    {
        listeners.remove(listener);
    }

    public Observable<List<GenericContact>> loadContacts(LoaderManager loaderManager)
    {
        return Observable.create(new ContactsObservable(loaderManager, this));
    }

    public GenericContact findContactByCleaned(String cleaned)
    {
        for (GenericContact contact : contacts)
        {
            // Compares cleaned alias forms for equality; the first match in list order wins, and
            // null is returned when none matches.
            if (contact.getAlias().getCleaned().equals(cleaned))
            {
                return contact;
            }
        }

        return null;
    }
    public GenericContact findContactInList(List<GenericContact> contactsList, String number)
    {
        if(contactsList != null && number != null) {
            for (GenericContact contact : contactsList) {
                // The number is turned into an Alias with its resolved type so it is compared in
                // the same cleaned form as stored contacts; that Alias is rebuilt on every
                // iteration.
                if (contact.getAlias().getCleaned().equals(new Alias(number, AliasTypeResolver.resolve(number, countryProvider)).getCleaned())) {
                    return contact;
                }
            }
        }
        return null;
    }

    // MARK - LoaderManager.Callbacks

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle)
    {
        // Loader id 0 queries contacts flagged as having a phone number and id 1 queries every
        // phone row; onLoadFinished relies on these same ids, and any other id yields no loader.
        switch (i)
        {
            case 0:
            {
                String[] projection = contactProjection();

                return new CursorLoader(BaseApplication.getAppContext(), ContactsContract.Contacts.CONTENT_URI, projection,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'", null, null);
            }
            case 1:
            {
                String[] projection = {
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.TYPE,
                        ContactsContract.CommonDataKinds.Phone.LABEL};
                return new CursorLoader(BaseApplication.getAppContext(),
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                        null, null, null);
            }
            default:
                return null;
        }
    }

    /**
     * Synchronized so the two deliveries cannot interleave while the pair of cursors is being
     * checked and consumed.
     */
    @Override
    public synchronized void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        int id = loader.getId();

        switch (id)
        {
            case 0:
            {
                contactsCursor = cursor;
                break;
            }
            case 1:
            {
                phonesCursor = cursor;
                break;
            }
        }

        if (contactsCursor != null && phonesCursor != null)
        {
            List<GenericContact> builtContacts = buildContacts(contactsCursor, phonesCursor);
            if(!builtContacts.isEmpty()) { // an empty result keeps the previously loaded contacts
                this.contacts.clear();
                this.contacts = builtContacts;
            }


            // The listener list is copied because a listener may remove itself while being called:
            // emitting onComplete disposes the subscription, which removes its listener. Each
            // listener also gets its own copy of the contacts.
            for (ContactsListener l : new ArrayList<>(listeners))
            {
                l.onContactsChanged(new ArrayList<>(contacts));
            }

            contactsCursor = null;
            phonesCursor = null;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
    }

    private static ContactRow readContactRow(Cursor cursor)
    {
        ContactRow row = null;

        try
        {
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            String photoThumbUri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI));

            // The has-phone value is parsed as an integer and must be positive; otherwise, or if
            // any read or parse throws, the method returns null and the contact is left out.
            if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0)
            {
                row = new ContactRow();
                row.displayName = name;
                row.id = id;
                row.photoThumbUri = photoThumbUri;
            }
        }
        catch(Exception e)
        {
            Timber.d(e);
        }

        return row;
    }

    private static class ContactRow
    {
        public String displayName;
        public String id;
        public String photoThumbUri;
    }

    private static class PhoneRow
    {
        public String number;
        public int phoneType;
        public String label;
        public String contactId;
    }

    private List<GenericContact> buildContacts(Cursor contactCursor, Cursor phoneCursor)
    {
        // A set drops entries that GenericContact's equals and hashCode treat as equal before the
        // list is sorted.
        Set<GenericContact> resultList = new HashSet<>();

        if (contactCursor == null || contactCursor.isClosed())
        {
            return new ArrayList<>();
        }

        Map<String, ContactRow> contactsById = new HashMap<>();

        while (contactCursor.moveToNext())
        {
            ContactRow row = readContactRow(contactCursor);
            if (row != null)
            {
                contactsById.put(row.id, row);
            }
        }

        List<PhoneRow> phoneRows = new ArrayList<>();

        try
        {
            while (phoneCursor.moveToNext())
            {
                PhoneRow row = readPhoneRow(phoneCursor);
                if (row != null)
                {
                    phoneRows.add(row);
                }
            }
        }
        catch(Exception e)
        {
            // keep the phone rows read so far
            Timber.d(e);
        }


        // Each phone row becomes its own entry, so a contact with two payable numbers appears
        // twice; rows whose contact id is unknown or whose contact has no display name are
        // dropped.
        for (PhoneRow row : phoneRows)
        {
            ContactRow contact = contactsById.get(row.contactId);

            if (contact != null && contact.displayName != null)
            {
                // The number already carries its country prefix from readPhoneRow, and its alias
                // type is resolved again for the Alias.
                GenericContact contactItem = new GenericContact("", contact.displayName, new Alias(row.number, AliasTypeResolver.resolve(row.number, countryProvider)), "", contact.photoThumbUri);

                resultList.add(contactItem);
            }
        }

        ArrayList<GenericContact> resultArray = new ArrayList<>(resultList);

        // Sort by the display name of the contact
        Collections.sort(resultArray, (first, second) -> compareByDisplayName(first, second));

        return resultArray;
    }

    private PhoneRow readPhoneRow(Cursor phoneCursor)
    {
        PhoneRow row = null;

        try
        {
            // Separators are stripped and any remaining spaces removed, so "12 34-56 78" becomes
            // "12345678" before it is classified.
            String number = PhoneNumberUtils.stripSeparators(phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            number = number.replace(" ", "");
            int type = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
            String label = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
            String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

            AliasType atype = AliasTypeResolver.resolve(number, countryProvider);
            // Accept also phone numbers for private addresses
            if (atype == AliasType.PrivatePayment || atype == AliasType.MyShop)
            {
                row = new PhoneRow();
                row.label = label;
                // Numbers of any other alias type give null and are skipped; the kept number is
                // stored in the Alias's country-prefixed form.
                row.number = new Alias(number, atype).getWithCountryPrefix();
                row.phoneType = type;
                row.contactId = contactId;
            }
        }
        catch(Exception e)
        {
            Timber.d(e);
        }

        return row;
    }


    private static String[] contactProjection()
    {
        return new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
        };
    }

    /**
     * Names are compared with String.compareTo, which is case-sensitive, so "Bob" sorts before
     * "anna" because uppercase letters come first.
     */
    private static int compareByDisplayName (GenericContact a, GenericContact b)
    {
        // Contacts without a display name sort first.
        if (null == a && null == b)
        {
            return 0;
        }
        else if (null == a || null == a.getDisplayName())
        {
            return -1;
        }
        else if (null == b || null == b.getDisplayName())
        {
            return 1;
        }
        else
            return a.getDisplayName().compareTo(b.getDisplayName());
    }

    // MARK - listener interface

    public interface ContactsListener
    {
        void onContactsChanged(List<GenericContact> contacts);
    }

    /**
     * Bridges the loader callbacks to one Rx subscription: it acts as the emitter's Disposable, so
     * cancelling the subscription removes its listener from the owner.
     */
    private class ContactsObservable implements ObservableOnSubscribe<List<GenericContact>>, Disposable
    {
        private LoaderManager loaderManager;
        private ContactsLoader loaderOwner;

        private ContactsListener listener;

        private boolean disposed = false;

        private ContactsObservable(LoaderManager loaderManager, ContactsLoader loaderOwner)
        {
            this.loaderOwner = loaderOwner;
            this.loaderManager = loaderManager;
        }

        @Override
        public boolean isDisposed()
        {
            return disposed;
        }

        @Override
        public void dispose()
        {
            // Before subscribe has run there is no listener to remove, so the call returns and the
            // disposed flag stays false.
            if (listener == null)
            {
                return;
            }

            loaderOwner.removeListener(listener);

            disposed = true;
        }

        @Override
        public void subscribe(ObservableEmitter<List<GenericContact>> emitter) throws Exception
        {
            // The disposable is attached before the listener is registered and the loaders are
            // started, so disposing at any point after this removes the listener.
            listener = contacts -> emitResult(emitter, contacts);
            emitter.setDisposable(this);

            loaderOwner.addListener(listener);

            // initLoader reuses a loader that already exists under the same id and, if it already
            // holds data, delivers it again, so a repeat subscription can get a result without a
            // new query.
            loaderManager.initLoader(0, null, loaderOwner);
            loaderManager.initLoader(1, null, loaderOwner);
        }

        private static void emitResult(ObservableEmitter emitter, List contacts)
        {
            // Emits one list and completes, so each subscriber receives at most one result; later
            // loads reach only listeners still registered.
            if (!emitter.isDisposed())
            {
                emitter.onNext(contacts);
                emitter.onComplete();
            }
        }
    }
}
