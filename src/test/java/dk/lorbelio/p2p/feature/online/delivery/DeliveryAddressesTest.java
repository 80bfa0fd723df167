package dk.lorbelio.p2p.feature.online.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Switch;

import java.lang.reflect.Field;
import java.util.stream.IntStream;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import backend.state.Model;

import dk.lorbelio.p2p.base.BaseApplication;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.MockServerSetup;
import dk.lorbelio.p2p.feature.home.HomeActivity;
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity;
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationActivity;
import dk.lorbelio.p2p.feature.profile.ProfileScreens;
import dk.lorbelio.p2p.service.toggle.ToggleService;
import dk.lorbelio.p2p.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * From the settings' address list the user without a home address registers one (delivery
 * registration, home address step) and then edits another address; the backend replacement keeps
 * both. An edit with the city left blank never reaches the backend. The street field offers the address service's
 * streets; an address the service holds is saved as Valid, another as Invalid.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressesTest {

    private BackendServer server;

    @Before
    public void startBackendAndLogIn() throws Exception {
        server = MockServerSetup.start();
        MockServerSetup.logIn("+4511111111", "1111");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void registerAHomeAddressThenEditAnother() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The user's own toggles, which the Intrepid login fetches (MockServerSetup's ME Mock login does not):
        // they switch on the delivery address flow (CardPassthroughDeliveryAddressOnIntrepid). Fetched after the
        // main screen is up, whose Compose home (also toggled on) never lets the looper go idle.
        Field toggles = BaseApplication.class.getDeclaredField("toggles");
        toggles.setAccessible(true);
        ((ToggleService) toggles.get(BaseApplication.getInstance())).getToggles().blockingFirst();
        NavController navigation = Navigation.findNavController(main, R.id.navHost);
        navigation.navigate(R.id.action_global_settings);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.navigate(R.id.action_settingsFragment_to_settingsAddressesFragment);
        MockServerSetup.runUntil(() -> main.findViewById(R.id.addressesRecyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.addressesRecyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView list = main.findViewById(R.id.addressesRecyclerView);
        Model.User user = server.store().userByPhone("+4511111111");
        Model.Address other = user.deliveryAddresses.get(0);

        // No home address yet: the add button opens the delivery registration at its home address step.
        main.findViewById(R.id.addAddressButton).performClick();
        Intent registration = shadowOf(main).getNextStartedActivity();
        assertEquals(DeliveryRegistrationActivity.class.getName(), registration.getComponent().getClassName());
        DeliveryRegistrationActivity register = Robolectric.buildActivity(DeliveryRegistrationActivity.class, registration).setup().get();
        MockServerSetup.runUntil(() -> register.findViewById(R.id.btnContinue) != null);
        uncheckFirstSwitch(register.findViewById(R.id.btnContinue).getRootView());
        assertTrue("one Continue", register.findViewById(R.id.btnContinue).isShown() && !register.findViewById(R.id.bConfirm).isShown());
        ((EditText) register.findViewById(R.id.etAddressLine1)).setText("Havnegade 7");
        register.findViewById(R.id.btnContinue).performClick();
        MockServerSetup.runUntil(() -> user.deliveryAddresses.stream().anyMatch(a -> "Home".equals(a.type)));
        Model.Address home = user.deliveryAddresses.stream().filter(a -> "Home".equals(a.type)).findFirst().orElse(null);
        assertNotNull(home);
        assertEquals("Havnegade 7", home.street);
        assertEquals("Invalid", home.validationResult);
        MockServerSetup.runUntil(register::isFinishing);
        assertTrue(register.isFinishing());

        // Editing the other address: a blank city is refused on the screen, a full form is saved.
        int row = 0;
        while (list.getAdapter().getItemViewType(row) != R.layout.view_settings_delivery_address_item_other) {
            row++;
        }
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        EditDeliveryAddressActivity editor = Robolectric.buildActivity(EditDeliveryAddressActivity.class, edit).setup().get();
        MockServerSetup.runUntil(() -> editor.findViewById(R.id.btnSave) != null);
        View save = editor.findViewById(R.id.btnSave);
        assertTrue("one Save, with a size, and the city's label above its field", save.getWidth() > 0 && save.getHeight() > 0
                && !editor.findViewById(R.id.bConfirm).isShown()
                && editor.findViewById(R.id.tvCity).getBottom() <= editor.findViewById(R.id.etCity).getTop());
        assertTrue("the toolbar has a size", editor.findViewById(R.id.toolbar).getHeight() > 0);
        String street = other.street;
        ((EditText) editor.findViewById(R.id.etCity)).setText("");
        editor.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(street, other.street);

        AutoCompleteTextView line1 = editor.findViewById(R.id.etAddressLine1);
        MockServerSetup.typeAndPickSuggestion(editor, line1, "Vester", "Vestergade ");
        line1.append("5");
        ((EditText) editor.findViewById(R.id.etZipCode)).setText("8000");
        ((EditText) editor.findViewById(R.id.etCity)).setText("Aarhus C");
        editor.findViewById(R.id.btnSave).performClick();
        MockServerSetup.runUntil(() -> "Vestergade 5".equals(other.street));
        assertEquals("Aarhus C", other.city);
        assertEquals("Valid", other.validationResult);

        // A new address's company tab saves what is typed in its labelled fields, with one Save of a normal size.
        MockServerSetup.runUntil(editor::isFinishing); // its result is set when the save's answer is handled
        shadowOf(main).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        MockServerSetup.runUntil(() -> IntStream.range(0, list.getAdapter().getItemCount())
                .anyMatch(i -> list.getAdapter().getItemViewType(i) == R.layout.view_settings_delivery_address_item_home));
        main.findViewById(R.id.addAddressButton).performClick();
        EditDeliveryAddressActivity create = Robolectric.buildActivity(EditDeliveryAddressActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MockServerSetup.runUntil(() -> create.findViewById(R.id.viewPager) != null);
        ((ViewPager) create.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        MockServerSetup.runUntil(() -> create.findViewById(R.id.saveAddressButton) != null && create.findViewById(R.id.saveAddressButton).isShown());
        View company = (View) create.findViewById(R.id.saveAddressButton).getParent();
        assertTrue("one Save, with a size", company.findViewById(R.id.saveAddressButton).getHeight() >= 48 * company.getResources().getDisplayMetrics().density && !company.findViewById(R.id.bConfirm).isShown());
        company.findViewById(R.id.saveAddressButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView city = company.findViewById(R.id.etCity);
        assertTrue("a blank city is marked on the shown city field, which has the suggestions", city.isShown() && city.getHeight() > 0
                && city.getCurrentHintTextColor() == company.getContext().getColor(R.color.text_error_red)
                && city.getAdapter() != null && ((AutoCompleteTextView) company.findViewById(R.id.etZipCode)).getAdapter() != null);
        for (String[] typed : new String[][] {{"Company name", "Acme ApS"}, {"Address", "Industrivej 3"}, {"Postcode", "8000"}, {"City", "Aarhus C"}}) {
            shownFieldWithHint(company, typed[0]).setText(typed[1]);
        }
        company.findViewById(R.id.saveAddressButton).performClick();
        MockServerSetup.runUntil(() -> user.deliveryAddresses.stream().anyMatch(a -> "Company".equals(a.type)));
        Model.Address saved = user.deliveryAddresses.stream().filter(a -> "Company".equals(a.type)).findFirst().get();
        assertEquals("Acme ApS Industrivej 3 8000 Aarhus C", saved.company + " " + saved.street + " " + saved.zipCode + " " + saved.city);
    }

    /**
     * The user keeps the registered address as home: the backend holds it, and its editor shows it greyed, as the
     * registered one; switched off there, a typed street replaces it, and switched on again the registered one is back.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void theRegisteredAddressBecomesTheHomeAddress() throws Exception {
        HomeActivity home = ProfileScreens.openProfileTab("+4511111111", "1111");
        View list = ProfileScreens.tap(home, ProfileScreens.openSettings(home).requireView().findViewById(R.id.fragment_settings_address_row)).requireView();
        RecyclerView rows = list.findViewById(R.id.addressesRecyclerView);
        MockServerSetup.runHomeUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ProfileScreens.pass(1000);
        list.findViewById(R.id.addAddressButton).performClick();
        ShadowActivity.IntentForResult toRegister = ProfileScreens.awaitStartedForResult(home, DeliveryRegistrationActivity.class);
        DeliveryRegistrationActivity register = Robolectric.buildActivity(DeliveryRegistrationActivity.class, toRegister.intent).setup().get();
        MockServerSetup.runHomeUntil(() -> register.findViewById(R.id.btnContinue) != null);
        register.findViewById(R.id.btnContinue).performClick();
        MockServerSetup.runHomeUntil(register::isFinishing);
        shadowOf(home).receiveResult(toRegister.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        MockServerSetup.runHomeUntil(() -> IntStream.range(0, rows.getAdapter().getItemCount())
                .anyMatch(i -> rows.getAdapter().getItemViewType(i) == R.layout.view_settings_delivery_address_item_home));
        int row = IntStream.range(0, rows.getAdapter().getItemCount())
                .filter(i -> rows.getAdapter().getItemViewType(i) == R.layout.view_settings_delivery_address_item_home).findFirst().getAsInt();
        ProfileScreens.pass(1000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowActivity.IntentForResult toEditor = ProfileScreens.awaitStartedForResult(home, EditDeliveryAddressActivity.class);
        EditDeliveryAddressActivity editor = Robolectric.buildActivity(EditDeliveryAddressActivity.class, toEditor.intent).setup().get();
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(editor.getWindow().getDecorView(), "Testvej 1") != null);
        Model.Address identity = server.store().userByPhone("+4511111111").deliveryAddresses.stream().filter(a -> "Home".equals(a.type)).findFirst().get();
        assertTrue("the home address is the registered one, shown greyed", identity.cpr && "Testvej 1".equals(identity.street)
                && !ProfileScreens.findText(editor.getWindow().getDecorView(), "Testvej 1").isEnabled());

        // The user types a home address of their own instead: a blank street is refused, a typed one is saved.
        View form = editor.findViewById(R.id.svRoot);
        View save = editor.findViewById(R.id.bConfirm);
        ProfileScreens.findText(form, "Use my registered address").performClick();
        shownFieldWithHint(form, "Address").setText("");
        assertTrue("Save has a size", save.getWidth() > 0 && save.getHeight() > 0);
        save.performClick();
        ProfileScreens.pass(1000);
        assertEquals("Testvej 1", identity.street);
        shownFieldWithHint(form, "Address").setText("Nørregade 12");
        save.performClick();
        MockServerSetup.runHomeUntil(editor::isFinishing);
        assertTrue("the typed street is the home address", "Nørregade 12".equals(identity.street) && !identity.cpr);

        // Back in the editor, the street cleared and the switch turned on: Save stores the registered address as home.
        shadowOf(home).receiveResult(toEditor.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(rows, "Nørregade 12") != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        EditDeliveryAddressActivity again = Robolectric.buildActivity(EditDeliveryAddressActivity.class,
                ProfileScreens.awaitStartedForResult(home, EditDeliveryAddressActivity.class).intent).setup().get();
        MockServerSetup.runHomeUntil(() -> ProfileScreens.findText(again.getWindow().getDecorView(), "Nørregade 12") != null);
        shownFieldWithHint(again.findViewById(R.id.svRoot), "Address").setText("");
        ProfileScreens.findText(again.findViewById(R.id.svRoot), "Use my registered address").performClick();
        again.findViewById(R.id.bConfirm).performClick();
        MockServerSetup.runHomeUntil(again::isFinishing);
        assertTrue("the registered address is the home address again", "Testvej 1".equals(identity.street) && identity.cpr);
    }

    /** The address editor, restored after the system ended it, keeps its back arrow, which closes it. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void theRestoredEditorKeepsItsBackArrow() throws Exception {
        HomeActivity home = ProfileScreens.openProfileTab("+4511111111", "1111");
        View list = ProfileScreens.tap(home, ProfileScreens.openSettings(home).requireView().findViewById(R.id.fragment_settings_address_row)).requireView();
        RecyclerView rows = list.findViewById(R.id.addressesRecyclerView);
        MockServerSetup.runHomeUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ProfileScreens.pass(1000);
        rows.findViewHolderForAdapterPosition(IntStream.range(0, rows.getAdapter().getItemCount())
                .filter(i -> rows.getAdapter().getItemViewType(i) == R.layout.view_settings_delivery_address_item_other).findFirst().getAsInt()).itemView.performClick();
        Intent toEditor = ProfileScreens.awaitStartedForResult(home, EditDeliveryAddressActivity.class).intent;
        Bundle state = new Bundle();
        Robolectric.buildActivity(EditDeliveryAddressActivity.class, toEditor).setup().saveInstanceState(state).pause().stop().destroy();
        EditDeliveryAddressActivity editor = Robolectric.buildActivity(EditDeliveryAddressActivity.class, toEditor).setup(state).get();
        ProfileScreens.pass(1000);
        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        assertNotNull("the back arrow", toolbar.getNavigationIcon());
        IntStream.range(0, toolbar.getChildCount()).mapToObj(toolbar::getChildAt)
                .filter(child -> toolbar.getNavigationContentDescription().equals(child.getContentDescription()))
                .findFirst().get().performClick();
        assertTrue("the arrow closes the editor", editor.isFinishing());
    }

    /** The shown field with this hint, whose words are also its label's. */
    private static EditText shownFieldWithHint(View view, String hint) {
        if (view instanceof EditText && view.isShown() && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = shownFieldWithHint(((ViewGroup) view).getChildAt(i), hint);
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** The home address step starts from the identity address; the user turns that switch off to type one. */
    private static boolean uncheckFirstSwitch(View view) {
        if (view instanceof Switch) {
            ((Switch) view).setChecked(false);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (uncheckFirstSwitch(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
