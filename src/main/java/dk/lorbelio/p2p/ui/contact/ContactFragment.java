/*
 * Presents a recipient picker whose choices go into the AmountContactModel matching the selection
 * type and are mirrored as bubbles above the search field. Candidates come from the phone book via
 * ContactsLoader, from cached or fetched favorites, from typed text, and from a nearby section fed
 * by fused location updates. Typing filters the list, while a trailing separator or the Done
 * action tries to turn the text into a recipient. Send and BoxPayOut take one recipient and finish
 * at once; Request and Split take up to a fixed maximum. Finishing refreshes launcher shortcuts,
 * hides the keyboard and goes back after a delay.
 */
package dk.lorbelio.p2p.ui.contact;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.base.LegacyFragment;
import app.features.FeatureFlags;
import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.contacts.Contact;
import dk.lorbelio.p2p.feature.contacts.model.AliasType;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.qr.QrReaderActivity;
import dk.lorbelio.p2p.feature.util.extensions.ListViewExtensionsKt;
import dk.lorbelio.p2p.feature.util.extensions.StringKt;
import dk.lorbelio.p2p.helper.BitmapUtils;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.helper.PermissionHelper;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.helper.imageloader.ImageLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.alias.AliasLookupService;
import dk.lorbelio.p2p.service.alias.AliasResolver;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.FavoriteContact;
import dk.lorbelio.p2p.service.model.FavoriteContacts;
import dk.lorbelio.p2p.service.model.PhoneBookContacts;
import dk.lorbelio.p2p.ui.CustomUriActivity;
import dk.lorbelio.p2p.ui.MainActivity;
import dk.lorbelio.p2p.ui.contact.model.ContactSelectionType;
import dk.lorbelio.p2p.ui.model.AmountContactModel;
import dk.lorbelio.p2p.ui.request.Recipient;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.p2p.widget.listview.SeparatorItem;
import dk.lorbelio.p2p.widget.textview.BubblesTextView;
import dk.lorbelio.p2p.widget.textview.EditTextStandardWithDelete;

import app.builditem.BuildItem;
import alias.AliasTypeResolver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements the location listener and both API client callback interfaces, so the fragment itself
 * receives connection and location events. It also implements FavoriteContactListener, so each
 * FavoriteContactView built in showFavorites reports taps back through onContactSelected.
 */
public class ContactFragment extends LegacyFragment implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
        , FavoriteContactListener
{

    public static final String TAG = ContactFragment.class.getName();
    private GoogleApiClient apiClient;
    /**
     * These package-private dependencies are filled by the injection component in onCreate. They
     * are only usable from that point on, which covers onCreateView and everything it schedules.
     */
    AliasLookupService aliasService;
    AliasResolver aliasResolver;
    UrlImageLoader imageLoader;
    FeatureFlags features;
    NotifyFactory dialogHelper;
    ContactsLoader contactLoader;
    BoxPayOutRepository boxPayOutRepository;
    /**
     * Shows the selection as bubbles. Its items are kept in step with
     * getAmountModel().getSelectedRecipients(): addRecipient adds to both, onSearchKey removes the
     * last of both together, and syncSelectedRecipients rebuilds the bubbles from the model.
     */
    private BubblesTextView selectedBubbles;
    private EditTextStandardWithDelete searchText;

    /**
     * Upper limits checked in addRecipient before a recipient is added. With 15 recipients already
     * selected the check size >= 15 refuses the 16th with a message, so a Split or Request
     * selection holds at most 15.
     */
    public static int maxSplitContacts = 15;
    public static int maxRequestContacts = 15;

    /**
     * Set in onCreateContextMenu to the long-pressed favorite and read by onContextItemSelected to
     * know which number to hide.
     */
    private FavoriteContactView contextFavoriteView;

    private ContactListAdapter contactAdapter;
    /**
     * Created in onCreateView and refilled in place by the loader callback. filterContacts,
     * addTypedContact and getPhoneBookContacts all read it.
     */
    private List<Contact.GenericContact> contacts;
    /**
     * The favorite views currently shown. showFavorites rebuilds it and updateShortcuts reads it,
     * so shortcuts follow the last favorites rendered.
     */
    private List<FavoriteContactView> favoriteViews = new ArrayList<>();
    /**
     * Flags that loadNearby reads to choose its info row. locationSearching starts true; the first
     * location update while attached clears it and sets nearbyFinished.
     */
    private boolean nearbyEnabled = true;
    private boolean locationSearching = true;
    private boolean nearbyFinished = false;

    private LocationRequest locationRequest;

    /**
     * Set by any context menu action on a favorite. The next showFavorites refreshes the launcher
     * shortcuts after one second and then clears it.
     */
    private boolean pendingRefresh;

    private ImageView qrImage;

    private ContactSelectionType selectionType;
    private MainActivityViewModel viewModel;

    /**
     * BoxPayOut keeps its selection in this fragment-local model instead of the activity view
     * model, so that selection lasts only as long as this fragment instance.
     */
    private AmountContactModel boxPayOutModel = new AmountContactModel();

    private ListView contactListView;

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView, because view setup already uses
        // features, imageLoader and the contact loader.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    /**
     * Registered by loadContacts. Each delivery replaces the contents of the contacts list, may
     * store a phone-book snapshot in the cache, and then redraws the favorites view.
     */
    ContactsLoader.ContactsListener contactLoadCallback = new ContactsLoader.ContactsListener()
    {

        @Override
        public void onContactsChanged(final List<Contact.GenericContact> contacts)
        {
            // The list is emptied and refilled rather than replaced. That way the reference handed
            // out by getPhoneBookContacts when no snapshot is cached stays the same object.
            ContactFragment.this.contacts.clear();
            ContactFragment.this.contacts.addAll(contacts);

            List<PhoneBookContacts> phoneBookContacts;
            // The snapshot is stored only when the delivery is non-empty and the cache returns a
            // non-null, empty result for PhoneBookContacts. Example: a first delivery of 120
            // contacts with nothing cached is stored; a later delivery of 121 finds the cache
            // non-empty and is not stored.
            if (contacts == null ||
                    contacts.isEmpty() || (phoneBookContacts = com.qachee.CacheManager.getInstance().getAll(PhoneBookContacts.class)) == null
                    || !com.qachee.CacheManager.getInstance().getAll(PhoneBookContacts.class).isEmpty())
            {

            }
            else
            {
                com.qachee.CacheManager.getInstance().add(new PhoneBookContacts(ContactFragment.this.contacts));
            }

            // Deliveries can arrive after the fragment has left its activity, and the redraw needs
            // the activity to build views.
            if (!(ContactFragment.this.getActivity() == null))
            {
                ContactFragment.this.showFavoritesOnly();
            }

        }
    };

    /**
     * Each text change runs handleSearchInput without commit. Plain typing therefore filters the
     * list, while text ending in a space or a separator may add a recipient at once.
     */
    private TextWatcher searchTextWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
        {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
        {
            String query = s.toString();
            // Text changes can still fire while the fragment is being removed. Such changes are
            // ignored because handleSearchInput shows messages and touches the adapter.
            if (ContactFragment.this.isAdded())
            {
                ContactFragment.this.handleSearchInput(query, false);
            }
        }

        @Override
        public void afterTextChanged(final Editable s)
        {
        }
    };

    @Override
    public void onDestroy()
    {
        // Undoes the listener registration made in loadContacts. The client callbacks are only
        // unregistered when apiClient exists, because it is built only when nearby is active and
        // supported.
        this.contactLoader.removeListener(this.contactLoadCallback);
        KeyboardUtils.hideKeyboard(getActivity(), this.searchText);
        if (apiClient != null)
        {
            this.apiClient.unregisterConnectionCallbacks(this);
            this.apiClient.unregisterConnectionFailedListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        // Pairs with the disconnect in onPause. A successful connection leads to onConnected,
        // which starts the location updates.
        if (this.apiClient != null)
        {
            this.apiClient.connect();
        }
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_contact, container, false);

        // Setup loader
        setupLoaderViews(view);

        // Initiate
        viewModel = new ViewModelProvider(getActivity()).get(MainActivityViewModel.class);

        // Prepare selectionType
        this.selectionType = ContactFragmentArgs.fromBundle(getArguments()).getType();

        if (AppPreferences.getInstance().isNearbyActive() && supportsNearby())
        {
            // The client is built only when the nearby preference is on and supportsNearby holds.
            // Updates are requested every 15000 ms with a maximum wait of 30000 ms.
            apiClient = new GoogleApiClient.Builder(getActivity()).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            locationRequest = LocationRequest.create().setInterval(15000).setMaxWaitTime(30000).setPriority(100);
        }

        // adjustResize | stateHidden
        this.getActivity().getWindow().setSoftInputMode(18);

        this.selectedBubbles = view.findViewById(R.id.fragment_contact_selected);

        // The search field comes from a separately inflated layout. setEndView then places it at
        // the end of the bubble row, so it flows after the bubbles.
        View contactEndView = inflater.inflate(R.layout.contact_end, null);

        this.searchText = contactEndView.findViewById(R.id.contact_search_text);


        this.qrImage = view.findViewById(R.id.contact_search_qr_image);

        this.contactListView = view.findViewById(R.id.fragment_contact_list);
        // The list must exist before the loader callback can run. loadContacts, which registers
        // that callback, is scheduled below and runs 500 ms later.
        contacts = new ArrayList<>();

        this.selectedBubbles.setEndView(searchText);
        this.selectedBubbles.setBubbleViewResource(R.layout.view_textview_spannable);
        this.selectedBubbles.setBubbleSelectedViewResource(R.layout.view_textview_spannable_selected);
        this.selectedBubbles.setOnClickListener((v) -> this.onBubbleClick(v));

        contactAdapter =
                new ContactListAdapter(features, inflater, getActivity(), imageLoader);
        // The adapter is emptied before any favorites, separators or nearby rows are added to it.
        contactAdapter.clearAllItems();
        ListViewExtensionsKt.clearFocusOnRecycle(contactListView);


        this.contactListView.setOnItemClickListener((parent, itemView, position, id) -> this.onItemClick(parent, itemView, position, id));
        this.contactListView.setAdapter(contactAdapter);

        this.searchText.addTextChangedListener(searchTextWatcher);

        // Sets a right margin of 48 dp for Send and 16 dp for the other types. Send is also the
        // only type that shows the QR icon, further below.
        setSearchFieldWidth(selectionType == ContactSelectionType.Send ? 48 : 16);

        this.selectedBubbles.setItemToStringConverter((Object t) -> t instanceof Contact ? ((Contact) t).getDisplayName() : "");
        this.selectedBubbles.setItemRemovedListener((v) -> this.removeRecipient(v));
        this.searchText.setOnEditorActionListener((v, i, e) -> this.onEditorAction(v, i, e));
        // Adding or removing a bubble changes the row layout. The field is then focused again and
        // the keyboard is shown after 500 ms, provided the activity is still present.
        this.selectedBubbles.setLayoutChangedListener(() -> this.showKeyboardDelayed());
        // Handles backspace on an empty field, which removes the last selected recipient; see
        // onSearchKey.
        this.searchText.setOnKeyListener((v, i, e) -> this.onSearchKey(v, i, e));
        this.searchText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Loading contacts and asking for permissions are both deferred 500 ms. Each re-checks
        // isAdded() before acting.
        this.searchText.postDelayed(() -> loadContactsDelayed(), 500);

        // Set title
        switch (selectionType)
        {
            case Send:
                this.setTitleText(this.getString(R.string.send_request_select_recipient));
                break;
            case Request:
                this.setTitleText(this.getString(R.string.split_placeholder));
                break;
            case Split:
                this.setTitleText(this.getString(R.string.split_placeholder));
                break;
            case ReceiptMultipleContacts:
                this.setTitleText(this.getString(R.string.receipts_share_contacts_header));
                break;
            case BoxPayOut:
                this.setTitleText(this.getString(R.string.occasions_contact_picker_toolbar_title));
                break;
            default:
                break;
        }

        // Set QR scanner
        this.qrImage.setVisibility(selectionType != ContactSelectionType.Send ? View.GONE : View.VISIBLE);
        // The QR reader can only be opened from the Send picker, because the icon is hidden for
        // every other type.
        this.qrImage.setOnClickListener((v) -> this.onQrClick(v));

        this.selectedBubbles.refreshBubbles();

        // Bubbles are filled from the model, so a recreated view shows recipients that were
        // selected earlier. updateHint must come after this because it depends on the recipient
        // count.
        this.syncSelectedRecipients();

        updateHint();

        // requestContactPermissions asks only when both permissions are missing. A single missing
        // permission is requested from loadContacts (contacts) or loadNearby (location) instead.
        contactListView.postDelayed(this::requestContactPermissions, 500);


        return view;
    }

    /**
     * Sets the profile menu badge when the amount is non-zero and more than one recipient is
     * selected, the same test as returnSelection. For direct entry it also notifies MainActivity
     * with false and returns true; otherwise it defers to the base class.
     */
    @Override
    public boolean usesLoader()
    {
        final AmountContactModel model = this.getAmountModel();
        if (!model.getAmount().equals(BigDecimal.ZERO) &&
                model.getSelectedRecipients().size() > 1)
        {
            viewModel.getShowProfileMenuBadge().setValue(Boolean.TRUE);
        }

        if (isDirectEntry())
        {
            ((MainActivity) getActivity()).onAddAccountResult(false);
        }

        return isDirectEntry() ? true : super.usesLoader();
    }

    @Override
    public void onCreateContextMenu(
            final ContextMenu menu,
            final View v,
            final ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.favorite_context, menu);
        // Restore all is offered only when at least one favorite number has been hidden.
        menu.findItem(R.id.action_restore_all).setVisible(!AppPreferences.getInstance().getDeletedContacts().isEmpty());
        // This cast relies on context menus being registered only for FavoriteContactView
        // instances, which is how showFavorites registers them.
        this.contextFavoriteView = (FavoriteContactView) v;
        menu.findItem(R.id.action_delete).setTitle(this.getString(R.string.contact_list_favorite_hide_body_android, this.contextFavoriteView.getContact().getDisplayName()));

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {

        switch (item.getItemId())
        {
            case android.R.id.home:
                // The up button finishes the selection. That hides the keyboard and goes back
                // after a delay instead of popping immediately.
                this.finishSelection();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Handles the selected item of a favorite's context menu.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item)
    {
        // Set for any context item, so the next showFavorites also refreshes the launcher
        // shortcuts.
        this.pendingRefresh = true;
        if (item.getItemId() == R.id.action_delete)
        {
            Set<String> deletedContacts = AppPreferences.getInstance().getDeletedContacts();
            // Hiding adds the favorite's number to the stored deleted set. showFavorites and
            // updateShortcuts skip numbers in that set, and reloadFavorites fetches the list again
            // from the service.
            deletedContacts.add(this.contextFavoriteView.getContact().getNumber());
            AppPreferences.getInstance().setDeletedContacts(deletedContacts);
            this.reloadFavorites();
        }
        else if (item.getItemId() == R.id.action_restore_all)
        {
            Set<String> deletedContacts = AppPreferences.getInstance().getDeletedContacts();
            // Restoring clears the whole set, so every hidden favorite comes back on the next
            // reload.
            deletedContacts.clear();
            AppPreferences.getInstance().setDeletedContacts(deletedContacts);
            this.reloadFavorites();
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onContactSelected(final FavoriteContact contact)
    {
        // Store favorites are ignored here. A person favorite becomes a GenericContact with a
        // PrivatePayment alias built from its number, and is refused if it is the user's own
        // number.
        if (!contact.isStore())
        {
            this.addContactIfNotSelf(new Contact.GenericContact(contact.getProfileId(), contact.getDisplayName(), new Alias(contact.getNumber(), AliasType.PrivatePayment), "", contact.getLocalPhotoUri()));
        }
    }

    public boolean isDirectEntry()
    {
        // With no arguments at all the fragment counts as a direct entry.
        return this.getArguments() != null ? ContactFragmentArgs.fromBundle(getArguments()).getShouldReturnOnCompletion() : true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.choose_receiver, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    private boolean onEditorAction(
            final TextView v,
            final int i,
            final KeyEvent e)
    {

        // On Done, an empty field or a successfully committed entry finishes the selection if at
        // least one recipient exists. Example: an empty field with one bubble finishes; "abc"
        // fails with an error and the picker stays open. The action is always consumed.
        if (i == EditorInfo.IME_ACTION_DONE)
        {
            if (this.isAdded())
            {
                String data = this.searchText.getText().toString().trim();

                if (data.isEmpty() || this.handleSearchInput(data, true))
                {
                    if (this.getAmountModel().getSelectedRecipients().size() >= 1)
                    {
                        this.finishSelection();
                    }
                }
            }
        }
        return true;
    }

    private void removeRecipient(final Object t)
    {
        // Finds the first recipient whose contact equals the removed bubble item, then drops it
        // from the model. The bubble itself has already been removed by the bubble view.
        Contact contact = (Contact) t;

        List<Recipient> recipients = this.getAmountModel().getSelectedRecipients();
        Recipient recipient = null;
        for (Recipient r : recipients)
        {
            if (r.getContact() != null && r.getContact().equals(contact))
            {
                recipient = r;
                break;
            }
        }

        recipients.remove(recipient);

        DeepLinkHandler.DeepLinkType type = DeepLinkHandler.getInstance().getType();
        // When a recipient is removed by hand, a pending send or request deep link is cleared.
        if (DeepLinkHandler.getInstance().hasUri() && (DeepLinkHandler.DeepLinkType.SEND.equals(type) || DeepLinkHandler.DeepLinkType.REQUEST.equals(type)))
        {
            DeepLinkHandler.getInstance().reset();
        }

        this.updateHint();
    }

    private void onBubbleClick(final View v)
    {
        this.searchText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.searchText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showKeyboard()
    {
        if (this.getActivity() != null)
        {
            this.searchText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this.searchText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showKeyboardDelayed()
    {
        this.searchText.postDelayed(() -> this.showKeyboard(), 500);
    }

    private boolean onSearchKey(
            final View v,
            final int keyCode,
            final KeyEvent event)
    {
        // Backspace on an empty field removes the last recipient and the last bubble together.
        // Both indices must be valid. Example: with 3 recipients, index 2 is removed from both
        // lists and the key is consumed; otherwise false lets the field handle the key normally.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (this.searchText.getText().length() == 0)
            {

                int recipientIndex = this.getAmountModel().getSelectedRecipients().size() - 1;
                int bubbleIndex = this.selectedBubbles.getItems().size() - 1;
                if (recipientIndex >= 0 && bubbleIndex >= 0)
                {
                    this.getAmountModel().getSelectedRecipients().remove(recipientIndex);
                    this.selectedBubbles.removeItemAt(bubbleIndex);

                    if (DeepLinkHandler.getInstance().hasUri() && (DeepLinkHandler.getInstance().getType().equals(DeepLinkHandler.DeepLinkType.SEND) || DeepLinkHandler.getInstance().getType().equals(DeepLinkHandler.DeepLinkType.REQUEST)))
                    {
                        DeepLinkHandler.getInstance().reset();
                    }

                    return true;
                }

            }
        }

        return false;
    }

    private void loadContactsDelayed()
    {
        // This is the target of the delayed post in onCreateView. loadContacts itself checks that
        // the fragment is still attached.
        this.loadContacts();
    }

    private void onQrClick(final View v)
    {
        this.openQrReader();
    }

    private void reloadFavorites()
    {
        // Unlike showFavoritesOnly, this passes force = true, so favorites are fetched from the
        // service even when a cached list exists.
        this.contactAdapter.setSearchQuery(null);
        this.contactAdapter.clearItems();
        this.loadFavorites(true);
        this.contactAdapter.notifyDataSetChanged();
    }

    private void filterContacts(CharSequence s)
    {
        // The lower-cased text drives the matching, while the adapter gets the text as typed. The
        // list is replaced by a Contacts separator and the matching phone-book entries, so
        // favorites and nearby rows are not shown while filtering.
        String result = s.toString().toLowerCase();

        this.contactAdapter.setSearchQuery(s.toString());
        this.contactAdapter.clearItems();
        this.contactAdapter.addSeparator(new SeparatorItem(this.getString(R.string.send_request_tablesection_contacts)));
        for (Contact c : this.contacts)
        {
            if (this.matchesContact(c, result))
            {
                this.contactAdapter.addItem(c);
            }
        }
        this.contactAdapter.notifyDataSetChanged();
    }

    private boolean matchesContact(final Contact c, final String s)
    {
        if (this.containsIgnoreCase(c.getDisplayName(), s))
        {
            return true;
        }
        if (this.aliasMatches(c.getAlias(), s))
        {
            return true;
        }
        return false;
    }

    private boolean containsIgnoreCase(final String s, final String search)
    {
        // Both sides are lower-cased and trimmed. Example: "  Ann " matches "Joanna".
        return s.toLowerCase().trim().contains(search.toLowerCase().trim());
    }

    private boolean aliasMatches(final Alias alias, final String s)
    {
        final String cleaned = alias.getCleaned();
        final String search = s.toLowerCase().trim();
        // Spaces are removed from both sides before comparing. Example: a search for "12 34"
        // becomes "1234" and matches a cleaned alias that contains "1234".
        return cleaned.replace(" ", "").contains(search.replace(" ", ""));
    }

    private boolean isMultiRecipientType()
    {
        // Only Request and Split count as multi-recipient here. Every other type, including
        // ReceiptMultipleContacts, goes through the pattern check in handleSearchInput.
        return this.selectionType == ContactSelectionType.Request || this.selectionType == ContactSelectionType.Split;
    }

    private boolean matchesPattern(final String s)
    {
        // Returns on the first build item whose regex matches. String.matches requires the whole
        // input to match, not just a part of it.
        for (BuildItem item : this.features.buildItems())
        {
            if (s.matches(item.getRegex()))
            {
                return true;
            }
        }

        return false;
    }

    private void attachLocalPhotos(List<FavoriteContact> favorites)
    {
        // Favorites are matched to phone-book entries by comparing PrivatePayment aliases. When
        // several entries match, the last one's photo is kept; a favorite with no match keeps its
        // photo as it is.
        List<Contact.GenericContact> contacts = this.getPhoneBookContacts();

        if (contacts == null)
        {
            return;
        }

        for (FavoriteContact favorite : favorites)
        {
            for (Contact.GenericContact contact : contacts)
            {
                if (new Alias(favorite.getNumber(), AliasType.PrivatePayment).equals(contact.getAlias()))
                {
                    favorite.setLocalPhotoUri(contact.getPhotoUri());
                }
            }
        }
    }

    private void setSearchFieldWidth(int i)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin value is in dp and is converted to pixels before it is applied.
        params.setMargins(0, 0, DateAmountFormatter.dpToPx(i), 0);
        this.searchText.setLayoutParams(params);
    }

    private synchronized void showFavoritesOnly()
    {
        // Clears any search, then redraws favorites, taking them from the cache when a cached list
        // exists.
        this.contactAdapter.setSearchQuery(null);
        this.contactAdapter.clearItems();
        this.loadFavorites(false);
        this.contactAdapter.notifyDataSetChanged();
    }

    private boolean addRecipient(final Contact selectedContact)
    {

        // Send and BoxPayOut take a single recipient. A second one is refused with a message.
        if ((this.selectionType == ContactSelectionType.Send || this.selectionType == ContactSelectionType.BoxPayOut)
                && this.getAmountModel().getSelectedRecipients().size() > 0)
        {

            this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.contact_only_one_contact_can_be_selected, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            return false;
        }

        boolean alreadyContainsContact = false;
        for (Recipient current : this.getAmountModel().getSelectedRecipients())
        {
            // Scans every selected recipient. Equality is decided by the contact's equals method.
            alreadyContainsContact |= selectedContact.equals(current.getContact());
        }

        if (alreadyContainsContact)
        {
            this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.contact_already_added, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            return false;
        }

        if (this.selectionType == ContactSelectionType.Split)
        {
            if (this.getAmountModel().getSelectedRecipients().size() >= maxSplitContacts)
            {
                this.dialogHelper.makeError(this.getView(), null, new NotifyException(), this.getString(R.string.contact_max_message_split, maxSplitContacts), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                return false;
            }
        }
        else if (this.selectionType == ContactSelectionType.Request)
        {
            if (this.getAmountModel().getSelectedRecipients().size() >= maxRequestContacts)
            {
                this.dialogHelper.makeError(this.getView(), null, new NotifyException(), this.getString(R.string.contact_max_message_request, maxRequestContacts), NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                return false;
            }
        }
        this.selectedBubbles.addItem(selectedContact);
        // For Send and BoxPayOut a non-empty list was already refused above. Clearing it here
        // leaves exactly the new recipient in the model.
        if (selectionType == ContactSelectionType.Send || selectionType == ContactSelectionType.BoxPayOut)
        {
            this.getAmountModel().getSelectedRecipients().clear();
        }
        // Each new recipient starts with a zero amount.
        this.getAmountModel().getSelectedRecipients().add(new Recipient(selectedContact, BigDecimal.ZERO, null));
        return true;
    }

    private synchronized boolean handleSearchInput(final String data, boolean commit)
    {
        // For a single-recipient type that already has a recipient, any typed text is cleared and
        // an error is shown. The empty text that setText("") feeds back through the watcher
        // returns quietly, with no second error.
        if ((this.selectionType == ContactSelectionType.Send || this.selectionType == ContactSelectionType.BoxPayOut)
                && this.getAmountModel().getSelectedRecipients().size() > 0)
        {
            if (!data.isEmpty())
            {
                this.searchText.setText("");

                this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.contact_only_one_contact_can_be_selected, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            }
            return false;
        }

        // A trailing separator or space means the entry is finished even without commit. The last
        // character is dropped and the rest trimmed. Example: "12345678;" is checked as
        // "12345678".
        final boolean isSepatorAtTheEnd = data.endsWith(".") || data.endsWith(",") || data.endsWith(";");
        final boolean isSpaceAtTheEnd = data.endsWith(" ");
        boolean isValid;
        String safePhoneNumber;
        if (isSepatorAtTheEnd || isSpaceAtTheEnd)
        {
            safePhoneNumber = data.substring(0, data.length() - 1).trim();
            isValid = PhoneNumberHelper.isValidForSelection(safePhoneNumber, this.selectionType, this.getContext());
            // Any letter in the number disqualifies it, even when PhoneNumberHelper accepts it.
            if (isValid && !StringKt.containsLetter(safePhoneNumber))
            {
                isValid = true;
            }
            else
            {
                isValid = false;
            }

        }
        else
        {
            //If not then trim
            safePhoneNumber = data.trim();
            // Without a trailing marker, the text can only be valid on commit, so ordinary typing
            // does not add numbers through this path.
            isValid = commit && PhoneNumberHelper.isValidForSelection(safePhoneNumber, this.selectionType, this.getContext());
            if (isValid && !StringKt.containsLetter(safePhoneNumber))
            {
                isValid = true;
            }
            else
            {
                isValid = false;
            }
        }

        if (!isValid)
        {
            // Fallback: when PhoneNumberHelper.isFullLengthAlias accepts the text and it has no
            // letters, it counts as valid even without commit or a marker. Typing can therefore
            // add a recipient as soon as that check passes.
            isValid = PhoneNumberHelper.isFullLengthAlias(safePhoneNumber) && !StringKt.containsLetter(safePhoneNumber);
        }

        AliasType aliasType = AliasTypeResolver.resolve(safePhoneNumber, this.features);
        Alias alias = new Alias(safePhoneNumber, aliasType);

        // Single-recipient types also accept any input matching one of the feature flags' patterns.
        // Such input is added as typed, with no phone-book lookup and no international conversion.
        if (!this.isMultiRecipientType())
        {
            if ((commit || isSpaceAtTheEnd || isSepatorAtTheEnd) && matchesPattern(safePhoneNumber))
            {

                // The typed text serves as both the display name and the alias, with no profile id
                // and no photo.
                Contact.GenericContact p = new Contact.GenericContact("", safePhoneNumber, alias, "", "");
                this.addContact(p);
                return true;
            }
        }


        if (isValid)
        {
            // A valid entry that is not the user's own number goes to addTypedContact. The method
            // returns true even if addRecipient later refuses it.
            if (!this.isSelf(alias))
            {
                this.addTypedContact(safePhoneNumber);
                return true;
            }
            else
            {
                this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.send_request_contact_send_self, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            }
        }
        else if (!isSepatorAtTheEnd && (!commit || safePhoneNumber.equals("")))
        {
            // Reached for invalid text that is still being typed without a separator, or for an
            // empty commit. Empty text shows favorites, anything else filters. Example: typing
            // "ann" filters; pressing Done on "ann" falls to the error below.
            if (safePhoneNumber.equals(""))
            {
                showFavoritesOnly();
            }
            else
            {
                this.filterContacts(safePhoneNumber);
            }
        }
        else
        {
            // Invalid text that was committed, or that ended in a separator, is reported as an
            // invalid contact.
            this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.send_request_invalid_contact, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        }

        return false;
    }

    private void addTypedContact(String rawPhone)
    {
        // A typed number whose display form equals a phone-book contact's formatted alias adds
        // that existing contact, with its name and photo, instead of a bare number.
        if (!this.contacts.isEmpty())
        {
            Contact existing = null;
            for (Contact c : this.contacts)
            {
                if (c.getAlias().getFormatted().equals(PhoneNumberHelper.formatForDisplay(rawPhone)))
                {
                    existing = c;
                    break;
                }
            }

            if (existing != null)
            {
                if (!this.getAmountModel().getSelectedRecipients().contains(existing))
                {
                    if (this.isSelf(existing.getAlias()))
                    {
                        this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.send_request_contact_send_self, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                    }
                    else
                    {
                        this.addContact(existing);
                    }
                }
                else
                {
                    this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.contact_already_added, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
                }

                return;
            }
        }

        // existing did not exist
        if (!PhoneNumberHelper.isMyShopNumber(rawPhone))
        {
            rawPhone = PhoneNumberHelper.toInternationalFormat(rawPhone);
        }

        String phone = rawPhone;

        // Find alias
        AliasType aliasType = AliasTypeResolver.resolve(phone, this.features);
        Alias alias = new Alias(phone, aliasType);

        Contact.GenericContact c = new Contact.GenericContact("", PhoneNumberHelper.formatForDisplay(phone), alias, "", "");
        this.addContact(c);

    }

    private boolean addContact(final Contact c)
    {
        // On success the hint is updated and the field cleared. Single-recipient types then finish
        // the selection at once.
        boolean res = this.addRecipient(c);

        if (res)
        {
            this.updateHint();
            this.searchText.setText("");

            if (this.selectionType == ContactSelectionType.Send || this.selectionType == ContactSelectionType.BoxPayOut)
            {
                this.finishSelection();
            }
        }
        return res;
    }

    private boolean addContactIfNotSelf(final Contact c)
    {
        // Used for favorites and list taps, which bypass the self check done in handleSearchInput.
        if (this.isSelf(c.getAlias()))
        {
            this.dialogHelper.makeErrorWithCode(this.getView(), null, new NotifyException(), R.string.send_request_contact_send_self, NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
            return false;
        }
        else
        {
            this.addContact(c);
            return true;
        }
    }

    private boolean isSelf(final Alias alias)
    {
        // The alias counts as self only when its country-prefixed form equals the stored phone
        // number string exactly.
        return alias.getWithCountryPrefix().equals(AppPreferences.getInstance().getPhoneNumber());
    }

    /**
     * Prefers the cached phone-book snapshot. Otherwise it falls back to the in-memory list, which
     * is non-null once onCreateView has run.
     */
    private List<Contact.GenericContact> getPhoneBookContacts()
    {
        List<PhoneBookContacts> l = com.qachee.CacheManager.getInstance().getAll(PhoneBookContacts.class);
        if (l == null || l.isEmpty())
        {
            return this.contacts;
        }
        else
        {
            return l.get(0).getContacts();
        }
    }

    private void loadFavorites(boolean force)
    {
        String key = FavoriteContacts.class.getName();
        // The cache key is the FavoriteContacts class name. The same object is stored on a
        // successful fetch below.
        FavoriteContacts contacts = com.qachee.CacheManager.getInstance().get(key, FavoriteContacts.class, true);

        // Fetches when nothing is cached or when forced. Otherwise the cached list is shown
        // without a network call.
        if (contacts == null || force)
        {
            CustomerService.getInstance().getFavoritesList(new FragmentCallback<FavoriteContacts>(this)
            {
                @Override
                public void onFinally()
                {

                }

                @Override
                public void onSuccessResult(com.obnefen.tmf.core.service.ServiceResult2<FavoriteContacts> result)
                {
                    if (result != null && !result.hasError())
                    {
                        List<FavoriteContact> favorites = result.getData().getFavorites();
                        // An empty favorites list is neither cached nor shown, so the next call
                        // fetches again.
                        if (favorites.isEmpty())
                        {
                            return;
                        }
                        com.qachee.CacheManager.getInstance().add(result.getData());
                        ContactFragment.this.showFavorites(favorites);
                    }
                }

                @Override
                public void onErrorResult(com.obnefen.tmf.core.service.ServiceResult2<FavoriteContacts> result)
                {
                    // On error the adapter is only refreshed when nearby is supported; the
                    // favorites section stays empty.
                    if (ContactFragment.this.supportsNearby())
                    {
                        ContactFragment.this.contactAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
        else
        {
            this.showFavorites(contacts.getFavorites());
        }
    }

    private void showFavorites(List<FavoriteContact> favorites)
    {
        // With no favorites, or with getActivity() null, nothing is rebuilt and loadNearby is not reached
        // from here.
        if (favorites.isEmpty() || getActivity() == null)
        {
            return;
        }
        // Cleared so that shortcuts and context menus refer only to the views built in this pass.
        this.favoriteViews.clear();

        HorizontalScrollView scrollView = new HorizontalScrollView(getActivity());
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        LinearLayout list = new LinearLayout(getActivity());
        list.setPadding(DateAmountFormatter.dpToPx(16.0F), 0, 0, 0);

        list.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(list);
        list.removeAllViews();

        this.attachLocalPhotos(favorites);

        Set<String> deletedContacts = AppPreferences.getInstance().getDeletedContacts();
        for (FavoriteContact contact : favorites)
        {
            // Hidden numbers get no view, no context menu and no shortcut.
            if (deletedContacts.contains(contact.getNumber()))
            {
                continue;
            }
            FavoriteContactView favoriteView = new FavoriteContactView(this.getActivity(), this, contact, this.imageLoader);
            this.registerForContextMenu(favoriteView);
            this.favoriteViews.add(favoriteView);
            list.addView(favoriteView);
        }

        // The separator and the scroll row are added only when at least one favorite is not
        // hidden. Example: with 3 favorites all hidden, no favorites section appears, but the
        // nearby section is still loaded.
        if (list.getChildCount() > 0)
        {
            //add favorites list to adapter
            contactAdapter.addSeparator(new SeparatorItem(getString(R.string.send_request_tablesection_favorites)));
            contactAdapter.addScrollView(scrollView);
        }


        if (this.supportsNearby())
        {
            this.loadNearby();
        }

        if (this.pendingRefresh)
        {
            // updateShortcuts uses an image's bitmap only when that image has a non-zero size.
            // Running it after 1000 ms lets laid-out favorite images be used; otherwise a
            // generated avatar is used.
            scrollView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    ContactFragment.this.updateShortcuts();
                    ContactFragment.this.pendingRefresh = false;
                }
            }, 1000);
        }

        this.contactAdapter.notifyDataSetChanged();
    }

    // Nearby is only offered for single recipient selections
    public boolean supportsNearby()
    {
        // Also requires the local-device-bound feature flag. This one result decides whether the
        // location client is built and whether the nearby section appears.
        return this.features.isLocalDeviceBound() && (this.selectionType == ContactSelectionType.Send || this.selectionType == ContactSelectionType.BoxPayOut);
    }

    private synchronized void loadNearby()
    {
        // With the nearby preference off, no nearby section is added at all.
        if (!AppPreferences.getInstance().isNearbyActive())
        {
            return;
        }

        if (PermissionHelper.INSTANCE.isPermissionGranted(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION))
        {
            //add nearby stores to adapter
            contactAdapter.addSeparator(new SeparatorItem(getString(R.string.send_request_tablesection_nearby)));
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The info row follows the flags. Before any location fix it shows an activation
            // message when location is off, otherwise a searching row. After a fix, with
            // nearbyEnabled true, the last branch gives the same two choices.
            if (this.locationSearching)
            {
                if (!ContactFragment.isLocationEnabled(locationManager))
                {
                    contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.send_request_nearby_activate_my_location_message), null, R.drawable.ic_list_info));
                }
                else
                {
                    contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.send_request_nearby_searching), null, 1));
                }
            }
            else if (!this.nearbyEnabled)
            {
                if (!ContactFragment.isLocationEnabled(locationManager))
                {
                    contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.send_request_nearby_activate_my_location_message), null, R.drawable.ic_list_info));
                }
                else if (!this.nearbyFinished)
                {
                    contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.nearby_store_list_no_signal), null, R.drawable.ic_list_info));
                }
                else
                {
                    contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.send_request_nearby_empty), null, R.drawable.ic_list_info));
                }
            }
            else
            {
                if (!ContactFragment.isLocationEnabled(locationManager))
                {
                    contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.send_request_nearby_activate_my_location_message), null, R.drawable.ic_list_info));
                }
                else
                {
                    contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.send_request_nearby_searching), null, 1));
                }
            }
        }
        else
        {
            // Without location permission, location is requested with code 2 only when contacts
            // access is already granted, and a grant redraws through showFavoritesOnly. Meanwhile
            // the section shows an activation message.
            if (PermissionHelper.INSTANCE.isPermissionGranted(this.getContext(), Manifest.permission.READ_CONTACTS))
            {
                // request code 2: location for nearby stores
                PermissionHelper.INSTANCE.requestPermissions(
                        this,
                        2
                        , this.getString(R.string.android_missing_permission_nearby_stores_message)
                        , Manifest.permission.ACCESS_FINE_LOCATION);
            }

            contactAdapter.addSeparator(new SeparatorItem(getString(R.string.send_request_tablesection_nearby_stores)));
            contactAdapter.addInfoItem(new SeparatorItem(getString(R.string.send_request_nearby_activate_my_location_message), null, R.drawable.ic_list_info));
        }
    }

    public static boolean isLocationEnabled(LocationManager locationManager)
    {
        if (locationManager == null)
        {
            return false;
        }

        // Each provider is checked separately, and an exception counts as that provider being
        // disabled. Location counts as enabled if either provider is on.
        boolean gpsIsEnabled = false;
        boolean networkIsEnabled = false;

        try
        {
            gpsIsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception e)
        {
        }

        try
        {
            networkIsEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception e)
        {
        }

        return gpsIsEnabled || networkIsEnabled;
    }

    private void updateShortcuts()
    {
        // ShortcutManager is available from API 25 (N_MR1) on, and building icons needs the
        // activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && this.getActivity() != null)
        {

            //get deleted contact
            List<ShortcutInfo> shortcuts = new ArrayList<>();
            Set<String> deletedContacts = AppPreferences.getInstance().getDeletedContacts();

            for (FavoriteContactView favorite : this.favoriteViews)
            {
                FavoriteContact contact = favorite.getContact();
                //do not add hidden contacts to shortcut
                if (deletedContacts.contains(contact.getNumber()))
                {
                    continue;
                }
                // at most four dynamic shortcuts
                if (shortcuts.size() >= 4)
                {
                    break;
                }
                Intent intent = new Intent(getActivity(), CustomUriActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                // A shortcut opens CustomUriActivity with a send URI. The URI carries the
                // favorite's number without its country code and an app-shortcut flag.
                intent.setData(Uri.parse("examplepay://send?phone="
                        + PhoneNumberHelper.stripCountryCode(contact.getNumber())
                        + "&appShortcut=true"));
                // Uses the rendered image when it has been laid out. Otherwise it uses an avatar
                // drawable generated from the number and name.
                ImageView image = favorite.getImage();
                Bitmap bitmap =
                        image.getHeight() > 0
                                && image.getWidth() > 0 ? BitmapUtils.fromView(image)
                                : BitmapUtils
                                .fromDrawable(ImageLoader
                                        .getSharedInstance()
                                        .createAvatarDrawable(
                                                this.getActivity(),
                                                contact.getNumber(),
                                                contact.getDisplayName()));
                // The number is the shortcut id. setDynamicShortcuts replaces the whole dynamic
                // set, so an empty list removes every earlier dynamic shortcut.
                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(getActivity(), contact.getNumber())
                        .setShortLabel(contact.getDisplayName())
                        .setLongLabel(contact.getDisplayName())
                        .setIcon(Icon.createWithBitmap(bitmap))
                        .setIntent(intent)
                        .build();
                shortcuts.add(shortcutInfo);
            }
            ShortcutManager shorcutManager = getActivity().getSystemService(ShortcutManager.class);
            shorcutManager.setDynamicShortcuts(shortcuts);
        }
    }

    private void syncSelectedRecipients()
    {
        List<Recipient> recipients = this.getAmountModel().getSelectedRecipients();

        List<Contact> contacts = new ArrayList<>(recipients.size());
        for (Recipient r : recipients)
        {
            // Recipients without a contact get no bubble, so the bubble count can be lower than
            // the recipient count.
            if (r.getContact() != null)
            {
                contacts.add(r.getContact());
            }
        }

        this.selectedBubbles.setItems(contacts);
    }

    /**
     * Does nothing if getActivity(), getView() or searchText is null. Shortcuts are refreshed so the launcher
     * matches the current favorites. Returning is deferred 500 ms after the keyboard hide request,
     * and returnSelection re-checks isAdded() because things may change during the wait.
     */
    private void finishSelection()
    {
        // The deferred return needs the view to post to, and hiding the keyboard needs the search
        // field's window token.
        if (getActivity() == null || getView() == null || this.searchText == null)
        {
            return;
        }

        updateShortcuts();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_IMPLICIT_ONLY matches the SHOW_IMPLICIT requests made in showKeyboard and
        // onBubbleClick.
        imm.hideSoftInputFromWindow(this.searchText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        this.getView().postDelayed(() -> this.returnSelection(), 500);
    }

    @Override
    public void onPause()
    {
        if (this.apiClient != null)
        {
            this.apiClient.disconnect();
        }
        super.onPause();
    }

    private void loadContacts()
    {
        if (!(this.getActivity() == null) && this.isAdded())
        {
            if (PermissionHelper.INSTANCE.isPermissionGranted(this.getContext(), Manifest.permission.READ_CONTACTS))
            {
                // The listener is added before the loaders start, so the first delivery reaches
                // it. Loader ids 0 and 1 share the same callbacks object.
                this.contactLoader.addListener(contactLoadCallback);
                this.getLoaderManager().initLoader(0, null, this.contactLoader);
                this.getLoaderManager().initLoader(1, null, this.contactLoader);
            }
            else
            {
                if (!(this.getActivity() == null))
                {
                    // Without contacts access, favorites are shown at once, so the screen is not
                    // left empty.
                    this.showFavoritesOnly();
                }
                // Contacts are requested alone, with code 1, only when location is already
                // granted. The case where both are missing is handled by requestContactPermissions
                // with code 5.
                if (PermissionHelper.INSTANCE.isPermissionGranted(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION))
                {
                    // request code 1: contacts
                    PermissionHelper.INSTANCE.requestPermissions(
                            this,
                            1
                            , this.getString(R.string.android_missing_permission_contacts_message)
                            , Manifest.permission.READ_CONTACTS);
                }
            }
        }
    }

    private void onItemClick(
            final AdapterView<?> adapterView,
            final View view,
            final int i,
            final long l)
    {
        // Only Contact items add a recipient. Separators, info rows and the favorites scroll row
        // do nothing when tapped.
        final Object itemAtPosition = contactAdapter.getItem(i);

        if (itemAtPosition instanceof Contact)
        {
            this.addContactIfNotSelf(((Contact) itemAtPosition));
        }
    }

    private void requestContactPermissions()
    {
        if (!this.isAdded())
        {
            return;
        }

        boolean needsLocation = !PermissionHelper.INSTANCE.isPermissionGranted(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        boolean needsContacts = !PermissionHelper.INSTANCE.isPermissionGranted(this.getContext(), Manifest.permission.READ_CONTACTS);

        if (needsLocation && needsContacts)
        {
            // request code 5: location and contacts together
            PermissionHelper.INSTANCE.requestPermissions(this, 5, this.getString(R.string.android_missing_permission_camera_contacts_message), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted permission request delivers empty arrays, and such a result is ignored.
        if (grantResults.length == 0)
        {
            return;
        }

        // Codes 1 and 2 each ask for a single permission, so only the first result is checked.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            this.loadContacts();
        }
        else if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            this.showFavoritesOnly();
        }
        else if (requestCode == 5)
        {
            // Code 5 asks for two permissions, so each result is checked. A location grant redraws
            // favorites and nearby; a contacts grant starts loading contacts.
            for (int i = 0; i < permissions.length; i++)
            {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    this.showFavoritesOnly();
                }

                if (permissions[i].equals(Manifest.permission.READ_CONTACTS) && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    this.loadContacts();
                }
            }
        }
    }

    public void updateHint()
    {
        if (this.getAmountModel().getSelectedRecipients().size() > 0)
        {
            // Once any recipient exists the hint becomes a single space, so no placeholder shows
            // next to the bubbles.
            this.searchText.setHint(" ");
        }
        else if (this.selectionType == ContactSelectionType.Send)
        {
            this.searchText.setHint(this.getString(R.string.send_request_to_placeholder));
        }
        else if (this.selectionType == ContactSelectionType.Request)
        {
            this.searchText.setHint(this.getString(R.string.send_request_from_placeholder));
        }
        else if (this.selectionType == ContactSelectionType.Split)
        {
            this.searchText.setHint(this.getString(R.string.split_placeholder));
        }
        else if (this.selectionType == ContactSelectionType.ReceiptMultipleContacts)
        {
            this.searchText.setHint(this.getString(R.string.receipts_share_contacts_hint));
        }
        else if (this.selectionType == ContactSelectionType.BoxPayOut)
        {
            this.searchText.setHint(this.getString(R.string.occasions_contact_picker_payee_hint));
        }
    }

    public AmountContactModel getAmountModel()
    {
        // Returns null for any type not listed here, and callers dereference the result, so
        // selectionType must be one of these five. Request calls ensureSendRecipient before
        // reading the send model; Split returns what ensureRequestRecipient gives.
        switch (this.selectionType)
        {
            case Send:
                return this.viewModel.getDefaultAmountContact().getValue();
            case Request:
                this.viewModel.ensureSendRecipient();
                return this.viewModel.getSendAmountContact().getValue();
            case Split:
                return this.viewModel.ensureRequestRecipient();
            case ReceiptMultipleContacts:
                return viewModel.getSelectedAmountContact().getValue();
            case BoxPayOut:
                return boxPayOutModel;
            default:
                return null;
        }
    }

    private void returnSelection()
    {
        try
        {
            if (this.isAdded())
            {

                // Sets the profile menu badge when the amount is non-zero and more than one
                // recipient is selected, then goes back. Any exception is swallowed, so a failed
                // return leaves the picker on screen.
                AmountContactModel model = this.getAmountModel();
                if (!model.getAmount().equals(BigDecimal.ZERO) &&
                        model.getSelectedRecipients().size() > 1)
                {
                    viewModel.getShowProfileMenuBadge().setValue(Boolean.TRUE);
                }

                this.getActivity().onBackPressed();
            }
        }
        catch (Exception e)
        {
            //swallow
        }
    }

    public void openQrReader()
    {
        Intent intent = QrReaderActivity.newIntent(getContext());
        // Opens the QR reader for a result, using request code 1231.
        startActivityForResult(intent, 1231);
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // The flags change only while the fragment is attached. loadNearby reads them the next
        // time the list is redrawn.
        if (this.getActivity() != null)
        {
            this.locationSearching = false;
            this.nearbyFinished = true;
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        try
        {
            // Updates are requested only while the activity exists and location permission is
            // granted. A SecurityException raised there is ignored.
            if (this.getActivity() != null && PermissionHelper.INSTANCE.isPermissionGranted(this.getContext(), Manifest.permission.ACCESS_FINE_LOCATION))
            {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            }
        }
        catch (SecurityException ex)
        {
            //swallow
        }
    }

    @Override
    public void onConnectionSuspended(int i)
    {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // When the failure offers a resolution, it is started with request code 9000. A failure
        // without a resolution is ignored.
        if (connectionResult.hasResolution())
        {
            try
            {
                connectionResult.startResolutionForResult(this.getActivity(), 9000);
            }
            catch (IntentSender.SendIntentException e)
            {
                e.printStackTrace();
            }
        }
    }

}
