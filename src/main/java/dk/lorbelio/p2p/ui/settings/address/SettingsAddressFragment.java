/*
 * Shows a form for creating or editing a home or other address, fills it from the navigation
 * argument address or from the CPR address service, and offers street, zip code and city
 * suggestions. Saving first checks required fields and the email confirmation, then routes to one
 * of three flows: UpdateCallback for an existing address, SaveCprCallback for a new primary
 * address, and SaveNewCallback for any other new address. Each flow validates the address before
 * its service call. The reply handlers read the form back through package-visible members, update
 * the cached Addresses list and post events. Field values, the saved CPR snapshot and the
 * deliveryChanged flag are shared between the form and those handlers.
 */
package dk.lorbelio.p2p.ui.settings.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.transition.TransitionManager;

import kotlin.Unit;

import app.links.LinkOpener;

import de.greenrobot.event.EventBus;
import di.ComponentProvider;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.base.NotifyingActivity;
import dk.lorbelio.p2p.feature.notify.NotifyException;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.notify.NotifyLength;
import dk.lorbelio.p2p.feature.notify.NotifyType;
import dk.lorbelio.p2p.feature.component.prompt.PromptDialog;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.model.Address;
import dk.lorbelio.p2p.service.model.Addresses;
import dk.lorbelio.p2p.service.model.Email;
import dk.lorbelio.p2p.service.model.ResultStatus;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils;
import dk.lorbelio.mobilepay.R;
import com.obnefen.tmf.core.service.ServiceResult2;
import com.obnefen.tmf.core.utilities.DisplayUtils;
import events.AddressDeletedEvent;
import events.AddressUpdatedEvent;
import injection.InjectorComponent;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Also serves as the AddressSelectionListener handed to each LookupTask.
 */
public class SettingsAddressFragment extends LegacyFragment implements AddressSelectionListener {
    public final static String TAG = SettingsAddressFragment.class.getName();
    /**
     * Request code that links the delete prompt's result to deleteAddress in onActivityResult.
     */
    private static int DELETE_REQUEST_CODE = 33730;
    public static String PAY_KEY_EXTRA = "PAYKEY";
    public static String PAY_TYPE_EXTRA = "PAYTYPE";
    public static String PAY_IS_FROM_URL_EXTRA = "PAY_IS_FROM_URL";
    public static String RETURN_URL_EXTRA = "RETURN_URL";
    public static String CANCEL_REQUEST_EXTRA = "CANCEL_REQUEST";

    /**
     * Fields that highlightField can mark in the error colour and return for focusing.
     */
    public enum AddressField {
        FIRSTNAME, LASTNAME, COMPANY, CITY, ZIPCODE, STREET, EMAIL, EMAILCONFIRM, PHONE
    }

    private View rootView;

    private EditText titleField;
    private EditText firstNameField;
    private EditText lastNameField;
    private EditText companyField;
    private EditText attField;
    private EditText emailField;
    private EditText emailConfirmField;
    private EditText phoneField;
    private EditText houseNoField;
    private EditText storeyField;
    private EditText doorField;
    private AutoCompleteTextView zipCodeField;
    private AutoCompleteTextView cityField;
    private AutoCompleteTextView streetField;
    private AddressSearchAdapter suggestionAdapter;
    private AddressSelectionListener suggestionListener;
    private LookupTask lookupTask;

    private SwitchCompat cprSwitch;
    /**
     * Package-visible so the reply handlers can read the delivery choice when sending or caching
     * the address.
     */
    SwitchCompat deliverySwitch;

    private Button saveButton;

    /**
     * Flipped by each delivery toggle once populateFields attaches its listener. It is true after
     * an odd number of toggles, which makes the update handlers send a separate delivery request.
     */
    boolean deliveryChanged = false;
    /**
     * Set to true after a new home address is created.
     */
    boolean addressSaved = false;

    private View titleRow;
    private View deliveryTouchArea;
    private View cprTouchArea;
    private View firstNameRow;
    private View lastNameRow;
    private View attRow;
    private View companyRow;
    private View cprRow;
    private View fullAddressRow;
    /**
     * Focus target that onCprToggled moves focus to, away from the input fields.
     */
    private View dummyFocus;

    private View.OnTouchListener fieldTouchListener;

    /**
     * True once populateFields has filled the form, so the email watchers ignore the text set
     * during filling.
     */
    private boolean fieldsPopulated = false;
    /**
     * Set once the confirmation field changes after filling; while false, editing the email clears
     * the confirmation.
     */
    private boolean emailConfirmEdited = false;
    /**
     * Starts true and is cleared by a failed or empty CPR fetch in loadCprStatus, which then hides
     * the CPR row.
     */
    private boolean cprFetchOk = true;

    /**
     * Window soft input mode saved in onCreate and restored in onDestroy.
     */
    private int originalSoftInputMode = 0;

    /**
     * Set by the injection in onCreate; package-visible so the reply handlers can show their error
     * messages.
     */
    NotifyFactory notifier;

    private ScrollView scrollView;
    private View emailRow;
    private View emailConfirmRow;
    private View phoneRow;

    /**
     * The normal colours are read from the title field in bindViews before any highlighting, so
     * resetFieldColor can restore them.
     */
    private int normalTextColor;
    private int normalHintColor;
    private int errorColor;

    /**
     * Snapshot of the CPR address as last loaded, which matchesCprAddress compares with the
     * current fields. All six parts stay null until a CPR address is loaded, and that makes the
     * match false.
     */
    private String savedStreet;
    private String savedHouseNo;
    private String savedStorey;
    private String savedDoor;
    private String savedCity;
    private String savedZipCode;

    /**
     * Scrolls only after a 500 ms delay, and only if the focused field is not inside the visible
     * area; the scroll target is the top of the field's parent row.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View view, boolean b) {
            if (b) {
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may be detached by the time the delayed runnable runs.
                        if (getContext() == null) {
                            return;
                        }
                        if (!isViewVisible(view)) {
                            int top = getTopInScroll((View) view.getParent());
                            scrollView.scrollTo(0, top);
                        }
                    }
                }, 500);

            }
        }
    };

    /**
     * Sends the delivery flag for the argument address and is used as the second step after a save
     * when the delivery switch changed. On success it posts AddressUpdatedEvent, recomputes every
     * cached delivery flag from the form and leaves the screen.
     */
    final void setDeliveryAddress(boolean isDelivery) {
        showLoader();

        AddressService.getInstance().updateDelivery(new FragmentCallback<ResultStatus>(this) {
            @Override
            public void onFinally() {
                showData();
            }

            @Override
            public void onErrorResult(ServiceResult2<ResultStatus> result) {
                notifier.makeErrorWithCode(
                        requireView(),
                        result.getException(),
                        new NotifyException(),
                        R.string.error_generic_error,
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE).confirm();
            }

            @Override
            public void onSuccessResult(ServiceResult2<ResultStatus> result) {
                EventBus.getDefault().post(AddressUpdatedEvent.INSTANCE);

                // buildAddress reads the delivery switch, so this address ends up as the only
                // cached delivery address when the switch is on, and no cached entry is a delivery
                // address when it is off.
                updateDeliveryFlags(buildAddress(getArgAddress().getAddressId()));
                getActivity().onBackPressed();
            }
        }, getArgAddress().getAddressId(), isDelivery);
    }

    /**
     * Sets the title only under one of two host activities; under any other host the call has no
     * effect.
     */
    private void setScreenTitle(int titleRes){
        if(getActivity() instanceof NotifyingActivity ||
           getActivity() instanceof EditDeliveryAddressActivity) {
            setTitleTextAlt(getString(titleRes));
        }
    }

    /**
     * One adapter serves the street, zip code and city fields. Its filter config decides which
     * kind of suggestion it fetches, and each field's listeners switch that config before
     * filtering or starting a lookup.
     */
    private void setupAutoCompleteFields() {
        suggestionAdapter = new AddressSearchAdapter(getActivity(), android.R.layout.simple_list_item_1, AddressLookup.AddressField.STREET_NAME);
        streetField.setAdapter(suggestionAdapter);
        streetField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first pick on the street field selects a street name and switches to
                // house-number suggestions. A pick made in number mode is split into the street,
                // number, storey and door fields.
                if (suggestionAdapter.getFilterConfig().equals(AddressLookup.AddressField.STREET_NAME)) {
                    suggestionAdapter.setFilterConfig(AddressLookup.AddressField.STREET_NUMBER);
                } else if (suggestionAdapter.getFilterConfig().equals(AddressLookup.AddressField.STREET_NUMBER)) {
                    splitStreetInput();
                }
            }
        });
        streetField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any digit in the text means a house number is being typed: "Main 1" switches to
                // number mode and "Main" switches back to name mode.
                if (s.toString().matches(".*\\d.*")) {
                    suggestionAdapter.setFilterConfig(AddressLookup.AddressField.STREET_NUMBER);
                } else {
                    suggestionAdapter.setFilterConfig(AddressLookup.AddressField.STREET_NAME);
                }

                suggestionAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        zipCodeField.setAdapter(suggestionAdapter);
        zipCodeField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a zip code looks up the matching city. The config is set to CITY before
                // LookupTask is created because the task captures the config in its constructor.
                String value = ((TextView) view).getText().toString();

                suggestionAdapter.setFilterConfig(AddressLookup.AddressField.CITY);
                lookupTask = new LookupTask(suggestionListener);
                lookupTask.execute(value);
                KeyboardUtils.hideKeyboardInActivity(getActivity());
            }
        });
        zipCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suggestionAdapter.setFilterConfig(AddressLookup.AddressField.ZIP_CODE);
                suggestionAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        zipCodeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Pressing Next on the zip code keyboard also looks up the city; returning false
                // leaves the normal Next focus move in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String val = tv.getText().toString();
                    suggestionAdapter.setFilterConfig(AddressLookup.AddressField.CITY);
                    lookupTask = new LookupTask(suggestionListener);
                    lookupTask.execute(val);
                    KeyboardUtils.hideKeyboardInActivity(getActivity());
                    return false;
                }
                return false;
            }
        });

        cityField.setAdapter(suggestionAdapter);
        cityField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a city looks up its zip code, the mirror of the zip code pick above.
                String value = ((TextView) view).getText().toString();

                suggestionAdapter.setFilterConfig(AddressLookup.AddressField.ZIP_CODE);
                lookupTask = new LookupTask(suggestionListener);
                lookupTask.execute(value);
                KeyboardUtils.hideKeyboardInActivity(getActivity());
            }
        });
        cityField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                suggestionAdapter.setFilterConfig(AddressLookup.AddressField.CITY);
                suggestionAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Finds all views, records the normal colours and wires the listeners. It then sets row
     * visibility for the kind of address, fills the form from the argument address and sets up
     * suggestions. The visibility rules run in order, so the person-or-company rule at the end can
     * hide rows that earlier branches left shown.
     */
    private void bindViews(final View view) {
        titleField = view.findViewById(R.id.et_address_title);
        // The hint depends on isPersonAddress, which reads only the navigation arguments and so
        // works before the other views are bound.
        titleField.setHint(isPersonAddress() ? R.string.settings_address_title_hint2 : R.string.settings_address_title_hint);

        firstNameField = view.findViewById(R.id.et_address_firstname);
        lastNameField = view.findViewById(R.id.et_address_lastname);
        zipCodeField = view.findViewById(R.id.et_address_zip_code);
        cityField = view.findViewById(R.id.et_address_city);
        companyField = view.findViewById(R.id.et_address_company);
        attField = view.findViewById(R.id.et_address_att);
        emailField = view.findViewById(R.id.et_address_email);
        emailConfirmField = view.findViewById(R.id.et_address_email_confirm);
        phoneField = view.findViewById(R.id.et_address_phone);
        streetField = view.findViewById(R.id.et_address_streetname);
        storeyField = view.findViewById(R.id.et_address_storey);
        houseNoField = view.findViewById(R.id.et_address_house_no);
        doorField = view.findViewById(R.id.et_address_door);

        fullAddressRow = view.findViewById(R.id.w_full_address);
        titleRow = view.findViewById(R.id.w_address_title);
        deliveryTouchArea = view.findViewById(R.id.v_address_delivery_switch_touch_area);
        cprRow = view.findViewById(R.id.w_address_cpr);
        firstNameRow = view.findViewById(R.id.w_address_firstname);
        lastNameRow = view.findViewById(R.id.w_address_lastname);
        companyRow = view.findViewById(R.id.w_address_company);
        attRow = view.findViewById(R.id.w_address_att);
        emailRow = view.findViewById(R.id.w_email);
        emailConfirmRow = view.findViewById(R.id.w_email_confirm);
        cprTouchArea = view.findViewById(R.id.v_address_cpr_switch_touch_area);
        // On the primary screen the email confirmation row is made visible.
        if (isPrimaryAddress()) {
            emailConfirmRow.setVisibility(View.VISIBLE);
        }
        phoneRow = view.findViewById(R.id.w_phone);

        deliverySwitch = view.findViewById(R.id.sw_address_delivery);

        saveButton = view.findViewById(R.id.b_address_save);
        cprSwitch = view.findViewById(R.id.sw_address_cpr_toggle);
        scrollView = view.findViewById(R.id.data_frame);
        dummyFocus = view.findViewById(R.id.dummy_focus);

        LinearLayout inputContainer = view.findViewById(R.id.w_input_fields);
        inputContainer.setClipToOutline(true);

        //Remember colors for highlighting
        normalTextColor = titleField.getCurrentTextColor();
        normalHintColor = titleField.getCurrentHintTextColor();
        errorColor = ResourcesCompat.getColor(getResources(), R.color.text_error_red, null);

        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Changing the email of a filled form clears the confirmation so it must be typed
                // again. Clearing it fires the confirmation watcher below, which sets
                // emailConfirmEdited, so this clearing happens at most once after filling.
                if (fieldsPopulated && !emailConfirmEdited) {
                    emailConfirmField.setText("");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        emailConfirmField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any change to the confirmation after filling, including the clearing done by the
                // email watcher, marks it edited and shows its row.
                if (fieldsPopulated) {
                    emailConfirmEdited = true;
                    emailConfirmRow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        saveButton.setOnClickListener((v) -> SettingsAddressFragment.this.onSaveClicked(v));
        cprTouchArea.setOnClickListener((v) -> SettingsAddressFragment.this.onCprRowClicked(v));
        deliveryTouchArea.setOnClickListener((v) -> SettingsAddressFragment.this.onDeliveryRowClicked(v));

        Address address = getArgAddress();
        // The switch starts checked only for an argument address marked CPR. The listener is
        // attached afterwards, so this initial setChecked does not start a CPR load.
        boolean cpr = address != null && address.isCPR();
        cprSwitch.setChecked(cpr);
        cprSwitch.setOnCheckedChangeListener((b, checked) -> SettingsAddressFragment.this.onCprToggled(b, checked)
        );

        setFocusListenerRecursive(scrollView);
        // Touch hints go only to the address fields; the email, email confirmation and phone rows
        // are skipped.
        setTouchListenerRecursive(fullAddressRow, new View[]{emailRow, emailConfirmRow, phoneRow});

        boolean isAvailForEditing = (isPrimaryAddress() || (address != null && address.isHomeAddress()))
                ? true : false;
        // With cpr false the fields stay editable. With cpr true they are greyed only on the
        // primary screen or for a home address; for example, cpr true on a home address gives
        // setFieldsEditable(false).
        setFieldsEditable(!cpr || !isAvailForEditing);

        if (isPrimaryAddress()) {
            setScreenTitle(R.string.settings_addresses_header_primary);
            titleRow.setVisibility(View.GONE);
            companyRow.setVisibility(View.GONE); // for person row
            attRow.setVisibility(View.GONE); // for person row
        } else if (isTransferAddress()) {
            setScreenTitle(R.string.settings_address_transfer_delvery);
            cityField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            emailRow.setVisibility(View.GONE);
            emailConfirmRow.setVisibility(View.GONE);
            phoneRow.setVisibility(View.GONE);
        } else if (getArgAddress() != null && getArgAddress().isHomeAddress()) {
            companyRow.setVisibility(View.GONE);
            attRow.setVisibility(View.GONE);
        }

        // hide either person row or company row
        if (isPersonAddress()) {
            companyRow.setVisibility(View.GONE); // for person row
            attRow.setVisibility(View.GONE); // for person row
        } else {
            firstNameRow.setVisibility(View.GONE); // for company row
            lastNameRow.setVisibility(View.GONE); // for company row
        }

        if (address != null) {
            populateFields(address);
        }

        // Suggestions are wired after populateFields, so the text set during filling does not
        // start filtering.
        setupAutoCompleteFields();

        // A new primary address is prefilled with the stored phone number and with the email
        // fetched from the customer service.
        if (!hasExistingAddress() && isPrimaryAddress()) {
            phoneField.setText(AppPreferences.getInstance().getPhoneNumber());
            loadEmail();
        }
    }

    private void showDeleteDialog() {
        PromptDialog.showPrompt(
            this,
            DELETE_REQUEST_CODE,
            getString(R.string.settings_address_delete_title),
            getString(R.string.settings_address_delete_body),
            getString(R.string.settings_address_delete_ok_btn),
            getString(R.string.settings_address_delete_cancel_btn));
    }

    private void openTransferHelp() {
        LinkOpener.openLinkFromFragment(this, getString(R.string.settings_address_transfer_help_url), notifier);
    }

    /**
     * Colours the field's text and hint in the error colour and returns the field for focusing.
     * Each call adds a watcher that restores the colour on the first non-empty text. The watcher's
     * removal is posted rather than done inside afterTextChanged, so the watcher list is not
     * changed while TextView is still calling it.
     */
    final EditText highlightField(AddressField field) {
        EditText focusOn = null;

        switch (field) {
            case FIRSTNAME:
                focusOn = firstNameField;
                break;
            case LASTNAME:
                focusOn = lastNameField;
                break;
            case COMPANY:
                focusOn = companyField;
                break;
            case CITY:
                focusOn = cityField;
                break;
            case ZIPCODE:
                focusOn = zipCodeField;
                break;
            case STREET:
                focusOn = streetField;
                break;
            case EMAIL:
                focusOn = emailField;
                break;
            case EMAILCONFIRM:
                focusOn = emailConfirmField;
                break;
            case PHONE:
                focusOn = phoneField;
                break;
        }

        if (focusOn != null) {
            final EditText field2 = focusOn;
            focusOn.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s)) {
                        resetFieldColor(field2);
                        field2.post(() ->  removeListener(field2));
                    }
                }

                private void removeListener(EditText editText) {
                    editText.removeTextChangedListener(this);
                }
            });

            focusOn.setTextColor(errorColor);
            focusOn.setHintTextColor(errorColor);
        }

        return focusOn;
    }

    /**
     * Collects the form for an existing address and starts validation, with UpdateCallback
     * receiving the result. Street, house number, storey and door are trimmed, dots are removed
     * from the storey and dashes from the door, so " 2. " becomes "2". The other fields are sent
     * as typed.
     */
    private void saveAddress() {
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String city = cityField.getText().toString();
        String email = emailField.getText().toString();
        String phone = phoneField.getText().toString();
        String zipCode = zipCodeField.getText().toString();
        String title = titleField.getText().toString();
        String att = attField.getText().toString();
        String company = companyField.getText().toString();
        String street = streetField.getText().toString().trim();
        String houseNo = houseNoField.getText().toString().trim();
        String storey = storeyField.getText().toString().trim().replaceAll("\\.", "");
        String door = doorField.getText().toString().trim().replaceAll("-", "");
        // The CPR match is computed now, against the untrimmed field text, before validation runs.
        boolean matchesCpr = matchesCprAddress();

        // The loader stays until the reply handler's onFinally calls showData. If the fragment
        // detaches before validation finishes, the result is dropped.
        showLoader();
        AddressLookup.validateAddress(new UpdateCallback(this, title, firstName, lastName, company, att, street, houseNo, storey, door, zipCode, city, email, phone, matchesCpr), street, houseNo, storey, door, zipCode);
    }

    /**
     * Overwrites the cached entry whose id matches, keeping its position, and writes the list
     * back; with no cache or no match nothing changes.
     */
    final void replaceStoredAddress(Address address) {
        Addresses addressesStorage = com.qachee.CacheManager.getInstance().get(Addresses.class.getSimpleName(), Addresses.class, false);
        if (addressesStorage != null) {
            int index = 0;
            boolean found = false;

            while (!found && index < addressesStorage.getAddresses().size()) {
                if (addressesStorage.getAddresses().get(index).getAddressId().equals(address.getAddressId())) {
                    found = true;
                } else {
                    index++;
                }
            }

            if (found) {
                addressesStorage.getAddresses().set(index, address);
                com.qachee.CacheManager.getInstance().add(addressesStorage);
            }
        }
    }

    /**
     * Only primary and home-address forms show the confirmation, so other forms always pass. The
     * comparison ignores case, so "Ab@c" and "ab@C" match.
     */
    private boolean emailsMatch() {
        if (isPrimaryAddress() || (getArgAddress() != null && getArgAddress().isHomeAddress())) {
            return emailField.getText().toString().toLowerCase().equals(emailConfirmField.getText().toString().toLowerCase());
        }

        return true;
    }

    /**
     * Appends the address to the cached list. If it is the delivery address, every other cached
     * entry is then cleared as delivery, so only one remains. A null address or a missing cache is
     * ignored.
     */
    final void addStoredAddress(Address address) {
        Addresses addressesStorage = com.qachee.CacheManager.getInstance().get(Addresses.class.getSimpleName(), Addresses.class, false);
        if (address != null && addressesStorage != null) {
            addressesStorage.getAddresses().add(address);

            if (address.isDelivery()) {
                for (Address otherAddress : addressesStorage.getAddresses()) {
                    if (!otherAddress.getAddressId().equals(address.getAddressId())) {
                        otherAddress.setIsDelivery(false);
                    }
                }
            }

            com.qachee.CacheManager.getInstance().add(addressesStorage);
        }
    }

    /**
     * Checks the required input fields for missing values and highlights them.
     *
     * @return true if all required input is present; false otherwise.
     */
    private boolean validateInput() {
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String company = companyField.getText().toString();
        String city = cityField.getText().toString();
        String zipCode = zipCodeField.getText().toString();
        String street = streetField.getText().toString();
        String email = emailField.getText().toString();
        String emailConfirm = emailConfirmField.getText().toString();
        String phone = phoneField.getText().toString();

        // Each failing check overwrites focusField, so the last failure in code order gets focus.
        // For example, with city and first name both empty, both are marked but the first name
        // field is focused.
        EditText focusField = null;
        // Error colours from an earlier attempt are cleared first, so only fields that are empty
        // now stay marked.
        resetFieldColors();

        boolean success = true;
        // Email, confirmation and phone are required only on primary or home-address forms, where
        // their rows are shown.
        boolean editableFieldsVisible = isPrimaryAddress() || (getArgAddress() != null && getArgAddress().isHomeAddress());

        if (city.isEmpty()) {
            focusField = highlightField(AddressField.CITY);
            success = false;
        }

        if (zipCode.isEmpty()) {
            focusField = highlightField(AddressField.ZIPCODE);
            success = false;
        }

        if (street.isEmpty()) {
            focusField = highlightField(AddressField.STREET);
            success = false;
        }

        if (isPersonAddress()) {
            if (lastName.isEmpty()) {
                focusField = highlightField(AddressField.LASTNAME);
                success = false;
            }

            if (firstName.isEmpty()) {
                focusField = highlightField(AddressField.FIRSTNAME);
                success = false;
            }
        } else {
            if (company.isEmpty()) {
                focusField = highlightField(AddressField.COMPANY);
                success = false;
            }
        }

        if (editableFieldsVisible) {
            if (phone.isEmpty()) {
                focusField = highlightField(AddressField.PHONE);
                success = false;
            }

            if (emailConfirm.isEmpty()) {
                focusField = highlightField(AddressField.EMAILCONFIRM);
                success = false;
            }

            if (email.isEmpty()) {
                focusField = highlightField(AddressField.EMAIL);
                success = false;
            }

        }

        if (!success && focusField != null) {
            focusField(focusField);
        }

        return success;
    }

    /**
     * Loads whether the field should be toggled on by default.
     */
    private void loadCprStatus() {
        showLoader();

        // The fetch decides whether the CPR row is shown. On the primary screen a successful fetch
        // also turns the switch on, which starts loadCprData through onCprToggled.
        AddressService.getInstance().getCprAddress(new FragmentCallback<Address>(this) {
            @Override
            public void onFinally() {
                // cprFetchOk is only ever set back to true by its initializer, so after one failed
                // fetch the row stays hidden for this fragment instance.
                cprRow.setVisibility(cprFetchOk ? View.VISIBLE : View.GONE);
                showData();
            }

            @Override
            public void onErrorResult(ServiceResult2<Address> result) {
                cprFetchOk = false;
            }

            @Override
            public void onSuccessResult(ServiceResult2<Address> result) {
                if (result.getData() == null) {
                    cprFetchOk = false; // getting the cpr address itself went wrong
                } else {
                    if (isPrimaryAddress()) {
                        cprSwitch.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Reached from onSaveClicked for a new primary address. It collects the form the same way as
     * saveAddress, without the title, and SaveCprCallback then creates the home address.
     */
    private void submitTransferAddress() {
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String city = cityField.getText().toString();
        String email = emailField.getText().toString();
        String phone = phoneField.getText().toString();
        String zipCode = zipCodeField.getText().toString();
        String att = attField.getText().toString();
        String company = companyField.getText().toString();
        String street = streetField.getText().toString().trim();
        String houseNo = houseNoField.getText().toString().trim();
        String storey = storeyField.getText().toString().trim().replaceAll("\\.", "");
        String door = doorField.getText().toString().trim().replaceAll("-", "");
        boolean matchesCpr = matchesCprAddress();

        showLoader();
        AddressLookup.validateAddress(new SaveCprCallback(this, firstName, lastName, company, att, street, houseNo, storey, door, zipCode, city, email, phone, matchesCpr), street, houseNo, storey, door, zipCode);
    }

    /**
     * Runs after the delete prompt's result and returns Unit so it can be passed as the prompt
     * helper's action. On success it posts AddressDeletedEvent, removes the cached entry and
     * leaves the screen.
     */
    private Unit deleteAddress() {
        showLoader();

        AddressService.getInstance().deleteAddress(new FragmentCallback<ResultStatus>(this) {
            @Override
            public void onFinally() {
                showData();
            }

            @Override
            public void onErrorResult(ServiceResult2<ResultStatus> result) {
                // The error is shown without the exception, unlike the other handlers in this
                // class.
                notifier.makeErrorWithCode(
                        requireView(),
                        null,
                        new NotifyException(),
                        R.string.error_generic_error,
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE).confirm();
            }

            @Override
            public void onSuccessResult(ServiceResult2<ResultStatus> result) {
                EventBus.getDefault().post(AddressDeletedEvent.INSTANCE);

                removeStoredAddress(getArgAddress().getAddressId());
                getActivity().onBackPressed();
            }
        }, getArgAddress().getAddressId());

        return Unit.INSTANCE;
    }

    /**
     * Greys or restores the text colour and row background of the ten address fields; email and
     * phone are left unchanged. Only clickability, text colour and the parent row's background
     * change; the fields are not disabled here.
     */
    private void setFieldsEditable(boolean editable) {
        // The greyed colour is resolved from resources, while the editable state reuses the normal
        // colour captured in bindViews.
        int colorResId = editable ? normalTextColor :
                ContextCompat.getColor(getContext(), R.color.dark_blue_60);

        firstNameField.setClickable(editable);
        firstNameField.setTextColor(colorResId);

        lastNameField.setClickable(editable);
        lastNameField.setTextColor(colorResId);

        zipCodeField.setClickable(editable);
        zipCodeField.setTextColor(colorResId);

        cityField.setClickable(editable);
        cityField.setTextColor(colorResId);

        companyField.setClickable(editable);
        companyField.setTextColor(colorResId);

        attField.setClickable(editable);
        attField.setTextColor(colorResId);

        doorField.setClickable(editable);
        doorField.setTextColor(colorResId);

        storeyField.setClickable(editable);
        storeyField.setTextColor(colorResId);

        houseNoField.setClickable(editable);
        houseNoField.setTextColor(colorResId);

        streetField.setClickable(editable);
        streetField.setTextColor(colorResId);

        int rowBackground = editable ? R.drawable.selector_row_white_background :
                R.drawable.selector_row_background;

        ((View) firstNameField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) lastNameField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) zipCodeField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) cityField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) companyField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) attField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) doorField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) storeyField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) houseNoField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));

        ((View) streetField.getParent()).setBackground(ResourcesCompat.getDrawable(
                getResources(), rowBackground, null));
    }

    /**
     * Focuses the field and asks for the keyboard. On the next message-queue turn it scrolls so
     * the field's parent row is at the top, using that row's top within its own parent.
     */
    final void focusField(EditText field) {
        field.requestFocus();

        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }

        View view = (View) field.getParent();
        scrollView.post(() -> scrollToView(view));
    }

    /**
     * Returns the address passed in the navigation arguments, or null when there are no arguments
     * or none was passed; null means a new address is being created.
     */
    final Address getArgAddress() {
        if ((getArguments() != null) && (AddressEditFragmentArgs.fromBundle(getArguments()).getAddressToEdit() != null)) {
            return AddressEditFragmentArgs.fromBundle(getArguments()).getAddressToEdit();
        }

        return null;
    }

    /**
     * Adds up view tops along the parent chain until the direct child of the ScrollView, giving
     * the offset inside the scrolled content; for example, a row at top 40 inside a container at
     * top 100 gives 140. The view must sit inside a ScrollView.
     */
    private int getTopInScroll(View view) {
        if (view.getParent() instanceof ScrollView) {
            return view.getTop();
        } else {
            return view.getTop() + getTopInScroll((View) view.getParent());
        }
    }

    /**
     * True only if a CPR address was loaded and all six address fields still equal it exactly; any
     * edit, even extra whitespace, makes it false.
     */
    private boolean matchesCprAddress() {
        return savedStreet != null &&
                savedHouseNo != null &&
                savedStorey != null &&
                savedDoor != null &&
                savedZipCode != null &&
                savedCity != null &&
                savedStreet.equals(streetField.getText().toString()) &&
                savedHouseNo.equals(houseNoField.getText().toString()) &&
                savedStorey.equals(storeyField.getText().toString()) &&
                savedDoor.equals(doorField.getText().toString()) &&
                savedZipCode.equals(zipCodeField.getText().toString()) &&
                savedCity.equals(cityField.getText().toString());
    }


    /**
     * False when there are no arguments; otherwise the value of the delivery argument flag.
     */
    private boolean isTransferAddress() {
        if ((getArguments() != null) && (AddressEditFragmentArgs.fromBundle(getArguments()).getDeliveryAddress())) {
            return AddressEditFragmentArgs.fromBundle(getArguments()).getDeliveryAddress();
        }

        return false;
    }

    private boolean isPrimaryAddress() {
        if ((getArguments() != null) && (AddressEditFragmentArgs.fromBundle(getArguments()).getHomeAddress())) {
            return AddressEditFragmentArgs.fromBundle(getArguments()).getHomeAddress();
        }

        return false;
    }

    /**
     * Reads the private-address argument flag, which isPersonAddress uses for the transfer case.
     */
    private boolean isDawaAddress() {
        if ((getArguments() != null)) {
            return AddressEditFragmentArgs.fromBundle(getArguments()).getPrivateAddress();
        }

        return false;
    }

    private boolean hasExistingAddress() {
        return getArgAddress() != null;
    }

    /**
     * Decides between the person form and the company form. The primary screen always uses the
     * person form, and the transfer case follows the private-address flag. Otherwise an argument
     * address is a person address when its company is empty, and with no argument address the form
     * is a company form.
     */
    final boolean isPersonAddress() {
        if (isPrimaryAddress()) {
            return true;
        }else if(isTransferAddress()){

            return isDawaAddress();

        } else {
            Address address = getArgAddress();
            return address != null && address.getCompany().isEmpty();
        }


    }

    /**
     * A view counts as visible when its top is below the visible top and its bottom is more than
     * 72 dp above the visible bottom. For example, with bounds 0 to 1000 and a margin of 216 px, a
     * view spanning 100 to 780 is visible and one spanning 100 to 790 is not.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);

        Float top = (float) getTopInScroll(view);
        Float bottom = top + view.getHeight();

        int keyboardHeight = DisplayUtils.dpToPx(72.0f, getContext());

        return scrollBounds.top < top && scrollBounds.bottom - keyboardHeight > bottom;
    }

    private void scrollToView(View view) {
        // Uses the view's top within its parent, which equals the scroll offset only for rows that
        // are direct children of the scroll content.
        scrollView.scrollTo(0, view.getTop());
    }

    private void onDeliveryToggled(CompoundButton button, boolean isChecked) {
        // The flag flips rather than recording the state, so toggling on and then off again leaves
        // deliveryChanged false and no delivery request is sent.
        deliveryChanged = !deliveryChanged;
    }

    /**
     * Checks the required fields first and the emails second, and only then picks one of three
     * save flows. Each flow shows the loader and waits for address validation before its service
     * call.
     */
    private void onSaveClicked(View view) {
        // validate
        if (!validateInput()) {
            notifier.makeErrorWithCode(requireView(), null, new NotifyException(), R.string.settings_addresses_error_missing_input,
                    NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        } else if (!emailsMatch()) {
            focusField(highlightField(AddressField.EMAILCONFIRM));
            notifier.makeErrorWithCode(requireView(), null, new NotifyException(), R.string.address_transfer_confirm_email_error,
                    NotifyLength.Short.INSTANCE, NotifyType.Error.INSTANCE).confirm();
        } else {
            //save
            if (hasExistingAddress()) {
                // An argument address means an edit. Otherwise the primary screen creates the home
                // address, and any other screen creates a new regular address.
                saveAddress();
            } else if(isPrimaryAddress()){

                submitTransferAddress();

            }else{

                createAddress();
            }
            // The keyboard is hidden right after the save starts, before any reply arrives.
            KeyboardUtils.hideKeyboardInActivity(getActivity());
        }
    }

    private void onCprRowClicked(View view) {
        // The row acts as a larger touch area for the switch, whose listener then runs
        // onCprToggled.
        cprSwitch.setChecked(!cprSwitch.isChecked());
    }

    private void onDeliveryRowClicked(View view) {
        deliverySwitch.setChecked(!deliverySwitch.isChecked());
    }

    /**
     * Checking loads the CPR address into the form and makes phone the last field. Unchecking
     * re-enables editing but leaves the loaded text and the saved snapshot in place.
     */
    private void onCprToggled(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            loadCprData();
            phoneField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else {
            setFieldsEditable(true);
            phoneField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        // steal focus
        dummyFocus.requestFocus();
    }

    /**
     * Fetches the CPR address and copies it into nine fields. It records the same six address
     * parts as the snapshot for matchesCprAddress and greys the fields. A null result leaves the
     * form untouched.
     */
    private void loadCprData() {
        showLoader();

        AddressService.getInstance().getCprAddress(new FragmentCallback<Address>(this) {

            @Override
            public void onFinally() {
                showData();
            }

            @Override
            public void onErrorResult(ServiceResult2<Address> result) {
                notifier.makeErrorWithCode(
                        requireView(),
                        result.getException(),
                        new NotifyException(),
                        R.string.error_generic_error,
                        NotifyLength.Short.INSTANCE,
                        NotifyType.Error.INSTANCE).confirm();
            }

            @Override
            public void onSuccessResult(ServiceResult2<Address> result) {
                Address address = result.getData();
                if (address == null) {
                    return;
                }

                // populate fields, making them non-editable...
                firstNameField.setText(address.getFirstName());
                lastNameField.setText(address.getSurname());
                // The zip code arrives as a number and is shown in its string form; the snapshot
                // below uses the same text, so an unchanged field compares equal.
                zipCodeField.setText(address.getZipCode().toString());
                cityField.setText(address.getCity());
                companyField.setText(address.getCompany());
                doorField.setText(address.getDoor());
                storeyField.setText(address.getStorey());
                houseNoField.setText(address.getHouseNo());
                streetField.setText(address.getStreet());
                savedStreet = address.getStreet();
                savedHouseNo = address.getHouseNo();
                savedStorey = address.getStorey();
                savedDoor = address.getDoor();
                savedCity = address.getCity();
                savedZipCode = address.getZipCode().toString();

                setFieldsEditable(false);
            }
        });
    }

    /**
     * Fills the email from the customer service. A reply not marked successful, or an error,
     * leaves the field as it is.
     */
    private void loadEmail() {
        showLoader();

        CustomerService.getInstance().getEmail(new FragmentCallback<Email>(this) {

            @Override
            public void onFinally() {
                showData();
            }

            @Override
            public void onSuccessResult(ServiceResult2<Email> result) {
                if (result.getData().isSuccess()) {
                    String email = result.getData().getEmail();
                    emailField.setText(email);
                }
            }

            @Override
            public void onErrorResult(ServiceResult2<Email> result) {
                //no success means no email.
            }
        });
    }

    /**
     * Splits a picked suggestion of the form "street number[, storey door]" into four fields and
     * moves focus to the first part still missing. For example, "Main 12, 3 th" gives street
     * "Main", number "12", storey "3" and door "th", with focus on the zip code. Any exception,
     * such as one from empty input failing at charAt, leaves the fields unchanged.
     */
    private void splitStreetInput() {
        try {
            String streetHouseNo = streetField.getText().toString().trim();
            String[] parts = streetHouseNo.split(",");

            String street = parts[0];
            String[] streetWords = street.split(" ");
            String houseNo = streetWords[streetWords.length - 1];

            // The last word counts as a house number only if it starts with a digit; it is then
            // removed wherever it occurs in the street text.
            if (Character.isDigit(houseNo.charAt(0))) {
                street = TextUtils.join(" ", streetWords).replace(houseNo, "").trim();
            } else {
                houseNo = "";
            }

            String storey = "";
            String door = "";

            if (parts.length > 1) {
                String stoeryDoor = parts[1].trim();

                String[] stoeryDoorWords = stoeryDoor.split(" ");
                // With two or more words, the first word is the storey and the rest is the door,
                // with the storey text and dashes removed: "3 th" gives storey "3" and door "th".
                if (stoeryDoorWords.length > 1) {
                    storey = stoeryDoorWords[0];
                    door = TextUtils.join(" ", stoeryDoorWords).replace(storey, "").
                            replace("-", "").
                            trim();
                } else {
                    // a side marker (th/tv/mf) or a leading dash means a door, anything else a storey
                    if (stoeryDoor.toLowerCase().matches("^(th|tv|mf|th\\.|tv\\.|mf\\.)$") || stoeryDoor.startsWith("-")) {
                        door = stoeryDoor;
                    } else {
                        storey = stoeryDoor;
                    }
                }

                storey = storey.replaceAll("\\.", "");
                door = door.replaceAll("\\.", "");
                door = door.replaceAll("-", "");
            }

            streetField.setText(street);
            houseNoField.setText(houseNo);
            storeyField.setText(storey);
            doorField.setText(door);

            // Focus moves to the first empty part in the order street, number, storey, door; once
            // a number is present, any door sends focus on to the zip code, even if the storey is
            // empty.
            EditText nextFocus = streetField;
            if (!street.isEmpty()) {
                nextFocus = houseNoField;
                if (!houseNo.isEmpty()) {
                    nextFocus = storeyField;
                    if (!storey.isEmpty()) {
                        nextFocus = doorField;
                    }
                    if (!door.isEmpty()) {
                        nextFocus = zipCodeField;
                    }
                }
            }

            if (nextFocus != null) {
                nextFocus.requestFocus();
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Builds the address from the form, taking the primary flag and the third flag from the
     * argument address; both are false when creating.
     */
    final Address buildAddress(String addressId) {
        boolean primary = getArgAddress() != null && getArgAddress().isHomeAddress();
        boolean dawa = getArgAddress() != null && getArgAddress().isDawa();
        return buildAddressFromFields(addressId, primary, dawa);
    }

    /**
     * Unlike the save flows, every text is trimmed, and storey and door keep their dots and
     * dashes. A zip code that is not a number, including an empty one, becomes zero. Delivery
     * comes from the switch, and the CPR match is recomputed.
     */
    final Address buildAddressFromFields(String addressId, boolean primary, boolean dawa) {
        String firstName = firstNameField.getText().toString().trim();
        String lastName = lastNameField.getText().toString().trim();
        String city = cityField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String zipCode = zipCodeField.getText().toString().trim();
        String title = titleField.getText().toString().trim();
        String att = attField.getText().toString().trim();
        String company = companyField.getText().toString().trim();
        String street = streetField.getText().toString().trim();
        String houseNo = houseNoField.getText().toString().trim();
        String storey = storeyField.getText().toString().trim();
        String door = doorField.getText().toString().trim();
        BigDecimal zipCodeDecimal = BigDecimal.ZERO;

        try {
            zipCodeDecimal = new BigDecimal(zipCode);
        } catch (Exception ex) {
        }

        return new Address(firstName,
                lastName,
                title,
                company,
                street,
                houseNo,
                storey,
                door,
                zipCodeDecimal,
                city,
                email,
                phone,
                att,
                addressId,
                deliverySwitch.isChecked(),
                primary,
                dawa,
                matchesCprAddress());
    }

    /**
     * Attaches fieldTouchListener to every EditText under view, skipping each whole subtree rooted
     * at an excluded view.
     */
    private void setTouchListenerRecursive(View view, View[] exclude) {
        for (View v : exclude) {
            if (view == v) {
                return;
            }
        }

        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setTouchListenerRecursive(parent.getChildAt(i), exclude);
            }
        } else if (view instanceof EditText) {
            view.setOnTouchListener(fieldTouchListener);
        }
    }

    /**
     * Attaches focusListener to every EditText under the given view, at any depth.
     */
    private void setFocusListenerRecursive(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                setFocusListenerRecursive(parent.getChildAt(i));
            }
        } else if (view instanceof EditText) {
            view.setOnFocusChangeListener(focusListener);
        }
    }


    /**
     * Removes the first cached entry with the id and writes the list back; with no cache or no
     * match nothing changes.
     */
    private void removeStoredAddress(String addressId) {
        Addresses addressesStorage = com.qachee.CacheManager.getInstance().get(Addresses.class.getSimpleName(), Addresses.class, false);
        if (addressesStorage != null) {
            int index = 0;
            boolean found = false;

            while (!found && index < addressesStorage.getAddresses().size()) {
                if (addressesStorage.getAddresses().get(index).getAddressId().equals(addressId)) {
                    found = true;
                } else {
                    index++;
                }
            }

            if (found) {
                addressesStorage.getAddresses().remove(index);
                com.qachee.CacheManager.getInstance().add(addressesStorage);
            }
        }
    }

    /**
     * Resets the nine fields highlightField can colour, so marks from an earlier attempt are
     * cleared before new highlighting.
     */
    final void resetFieldColors() {
        resetFieldColor(firstNameField);
        resetFieldColor(lastNameField);
        resetFieldColor(companyField);
        resetFieldColor(cityField);
        resetFieldColor(zipCodeField);
        resetFieldColor(streetField);
        resetFieldColor(emailField);
        resetFieldColor(emailConfirmField);
        resetFieldColor(phoneField);
    }

    private void resetFieldColor(EditText dataField) {
        dataField.setTextColor(normalTextColor);
        dataField.setHintTextColor(normalHintColor);
    }

    /**
     * Collects the form for a new non-home address the same way as saveAddress and starts
     * validation with SaveNewCallback.
     */
    private void createAddress() {
        String firstName = firstNameField.getText().toString();
        String lastName = lastNameField.getText().toString();
        String city = cityField.getText().toString();
        String email = emailField.getText().toString();
        String phone = phoneField.getText().toString();
        String zipCode = zipCodeField.getText().toString();
        String title = titleField.getText().toString();
        String att = attField.getText().toString();
        String company = companyField.getText().toString();
        String street = streetField.getText().toString().trim();
        String houseNo = houseNoField.getText().toString().trim();
        String storey = storeyField.getText().toString().trim().replaceAll("\\.", "");
        String door = doorField.getText().toString().trim().replaceAll("-", "");
        boolean matchesCpr = matchesCprAddress();

        showLoader();
        AddressLookup.validateAddress(new SaveNewCallback(this, title, firstName, lastName, company, att, street, houseNo, storey, door, zipCode, city, email, phone, matchesCpr), street, houseNo, storey, door, zipCode);
    }

    /**
     * Fills every field from the address and then sets the visibility for the mode.
     * fieldsPopulated is set last, so the email watchers ignore this filling. The delivery
     * listener is attached after setChecked, so loading the stored value does not count as a
     * toggle.
     */
    private void populateFields(Address address) {

        // init of the address fields
        titleField.setText(address.getTitle());
        firstNameField.setText(address.getFirstName());
        lastNameField.setText(address.getSurname());
        zipCodeField.setText(address.getZipCode().toString());
        cityField.setText(address.getCity());
        companyField.setText(address.getCompany());
        emailField.setText(address.getEmail());
        emailConfirmField.setText(address.getEmail());
        phoneField.setText(address.getPhone());
        attField.setText(address.getAtt());
        deliverySwitch.setChecked(address.isDelivery());
        doorField.setText(address.getDoor());
        storeyField.setText(address.getStorey());
        houseNoField.setText(address.getHouseNo());
        streetField.setText(address.getStreet());

        if (address.isHomeAddress()) {
            setScreenTitle(R.string.settings_addresses_header_primary);
            titleRow.setVisibility(View.GONE);

            // A home address marked CPR records its address parts as the snapshot, so saving it
            // unchanged still counts as a CPR match.
            if (address.isCPR()) {
                savedStreet = address.getStreet();
                savedHouseNo = address.getHouseNo();
                savedStorey = address.getStorey();
                savedDoor = address.getDoor();
                savedCity = address.getCity();
                savedZipCode = address.getZipCode().toString();
            }
        } else {
            setScreenTitle(R.string.settings_address_transfer_delvery);
            cityField.setImeOptions(EditorInfo.IME_ACTION_DONE);
            cprRow.setVisibility(View.GONE);
            emailRow.setVisibility(View.GONE);
            emailConfirmRow.setVisibility(View.GONE);
            phoneRow.setVisibility(View.GONE);
        }

        deliverySwitch.setOnCheckedChangeListener((btn, checked) -> SettingsAddressFragment.this.onDeliveryToggled(btn, checked));
        fieldsPopulated = true;
    }

    /**
     * Marks the selected address as the only cached delivery address when its delivery flag is on;
     * when it is off, every cached entry is cleared.
     */
    private void updateDeliveryFlags(Address selectedAddress) {
        Addresses addressesStorage = com.qachee.CacheManager.getInstance().get(Addresses.class.getSimpleName(), Addresses.class, false);

        if (addressesStorage != null) {
            for (Address address : addressesStorage.getAddresses()) {
                address.setIsDelivery(selectedAddress.isDelivery() && selectedAddress.getAddressId().equals(address.getAddressId()));
            }

            com.qachee.CacheManager.getInstance().add(addressesStorage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the delete request code and deleteAddress to the prompt helper, which decides
        // from the result whether to run it.
        PromptDialog.handlePrimaryResult(DELETE_REQUEST_CODE, requestCode, resultCode, this::deleteAddress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentProvider.get(getActivity().getApplication(), InjectorComponent.class).inject(this);
        // The current soft input mode is saved before switching to resize with the keyboard shown,
        // and onDestroy restores it.
        originalSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.address_edit, menu);
        // Delete is offered only when editing an existing address.
        menu.findItem(R.id.action_delete).setVisible(getArgAddress() != null);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_settings_address, container, false);

        setScreenTitle(R.string.settings_address);
        setupLoaderViews(rootView);

        // Stored as the listener passed to each LookupTask.
        suggestionListener = this;

        // Shows a hint toast when a field is tapped while CPR data fills the form, on a
        // home-address or new-address screen. A touch counts as a tap when it lifts within 200 px
        // of where it went down on both axes; down at (10,10) and up at (150,300) is not a tap,
        // because 290 > 200.
        fieldTouchListener = new View.OnTouchListener() {

            private float down_x;
            private float down_y;
            private int threshold = 200;

            private boolean isWithinThreshold(float x1, float x2, float y1, float y2) {
                float xDiff = Math.abs(x1 - x2);
                float yDiff = Math.abs(y1 - y2);
                return !(xDiff > threshold || yDiff > threshold);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // the hint only applies to home addresses with CPR data turned on
                if (getArgAddress() != null && !getArgAddress().isHomeAddress()) {
                    return false;
                }

                if (!cprSwitch.isChecked()) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        down_x = event.getX();
                        down_y = event.getY();
                        // Consuming the down event is needed to receive the matching up event, and
                        // it also keeps the field's own touch handling from running.
                        return true;

                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();

                        // A move beyond the threshold falls through to the default case and is not
                        // consumed.
                        if (isWithinThreshold(down_x, upX, down_y, upY)) {
                            Toast.makeText(getContext(), getString(R.string.settings_addresses_turn_on_to_edit_fields, getString(R.string.settings_address_get_from_cpr_registry)), Toast.LENGTH_SHORT).show();
                            return true;
                        }

                    default:
                        return false;
                }

            }

        };

        bindViews(rootView);

        Address address = getArgAddress();
        // An existing home address marked CPR shows the CPR row directly. An unmarked home
        // address, or a new primary address, asks loadCprStatus whether the row should appear.
        if (address != null && address.isHomeAddress()) {
            // current cpr status
            if (address.isCPR()) {
                cprRow.setVisibility(View.VISIBLE);
            } else {
                loadCprStatus();
            }
        } else if (isPrimaryAddress()) {
            // maybe we can do a cpr setup
            loadCprStatus();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the soft input mode changed in onCreate.
        getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                showDeleteDialog();
                return true;
            case R.id.action_info:
                openTransferHelp();
                return true;
        }

        return false;
    }

    @Override
    public void onSuggestionSelected(final String value) {
        // The filter config in effect now decides whether the value goes to the city field or the
        // zip code field.
        showSuggestion(value, suggestionAdapter.getFilterConfig());
    }

    private void showSuggestion(final String value, final AddressLookup.AddressField searchType) {
        // LookupTask calls this from its background thread, so the field updates are posted to the
        // UI thread. Nothing is shown once the fragment is detached.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A value for any other search type only refreshes the adapter. An empty value
                // requests focus on the emptied field so it can be typed.
                suggestionAdapter.notifyDataSetChanged();

                if (searchType.equals(AddressLookup.AddressField.CITY)) {
                    cityField.setText(value);
                    if (value.isEmpty()) {
                        cityField.requestFocus();
                    }
                } else if (searchType.equals(AddressLookup.AddressField.ZIP_CODE)) {
                    zipCodeField.setText(value);
                    if (value.isEmpty()) {
                        zipCodeField.requestFocus();
                    }
                }
            }
        });
    }

    @Override
    public void showData() {
        // Running transitions are ended first, so calls that follow each other quickly each start
        // a new transition.
        TransitionManager.endTransitions((ViewGroup) rootView);
        TransitionManager.beginDelayedTransition((ViewGroup) rootView);

        super.showData();
    }

    @Override
    public void showLoader() {
        TransitionManager.endTransitions((ViewGroup) rootView);
        TransitionManager.beginDelayedTransition((ViewGroup) rootView);

        super.showLoader();
    }

    /**
     * Looks up the first match for the given text using the adapter's search type at creation, and
     * always reports a result: the first match, or "" when nothing is found. The result is
     * reported from the background thread.
     */
    private class LookupTask extends AsyncTask<String, Void, String> {
        private AddressSelectionListener listener;
        private final AddressLookup.AddressField searchType;

        public LookupTask(AddressSelectionListener listener) {
            this.listener = listener;
            // The search type is captured here, so callers set the filter config before creating
            // the task.
            this.searchType = suggestionAdapter.getFilterConfig();
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first match is used, and both branches report a value, an empty string when
            // nothing matched; for example, a zip code with no matching city empties the city
            // field.
            ArrayList<String> addresses = AddressLookup.searchAddresses(params[0], searchType);
            String value = "";

            if (addresses != null && !addresses.isEmpty()) {
                value = addresses.get(0);
                showSuggestion(value, searchType);
            } else {
                showSuggestion(value, searchType);
            }

            return value;
        }
    }

}
