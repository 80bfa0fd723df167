/*
 * Lets the user review and toggle the scopes of a connect request, one row per scope, and keeps a
 * lock-prefixed security notice in step with those choices. Scopes come from the arguments on
 * first creation, or from saved state after recreation. Rows are rebuilt from them on every
 * onResume. Toggling a row writes the choice into the matching ConnectScope object and refreshes
 * the notice, and getScopes hands the edited array to the host.
 */
package dk.lorbelio.p2p.ui.connect;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.LegacyFragment;
import dk.lorbelio.p2p.feature.util.extensions.ImageViewExtensionsKt;
import dk.lorbelio.p2p.helper.PhoneNumberHelper;
import dk.lorbelio.p2p.service.model.connect.ConnectScope;
import dk.lorbelio.p2p.service.model.connect.ConnectScopeId;
import dk.lorbelio.p2p.widget.imageview.UserImageView;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ConnectScopesFragment extends LegacyFragment {

    public static final String TAG = ConnectScopesFragment.class.getSimpleName();

    private static final String ARG_CONNECT_SCOPES = "ARG_CONNECT_SCOPES";
    private static final String ARG_CLIENT_NAME = "ARG_CLIENT_NAME";

    /**
     * Key for the edited scopes in saved state, kept apart from the argument key so recreation
     * restores the toggles rather than the original values.
     */
    private static final String BUNDLE_CONNECT_SCOPES = "BUNDLE_CONNECT_SCOPES";

    private LinearLayout scopesContainer;
    private TextView securityDetailsView;
    /**
     * Edited in place by onScopeToggled. It is set in onViewCreated, which runs before onResume,
     * so it is ready before populateScopes first runs.
     */
    private ConnectScope[] scopes;

    public static ConnectScopesFragment newInstance(ConnectScope[] scopes, String clientName) {
        Bundle args = new Bundle();
        args.putParcelableArray(ARG_CONNECT_SCOPES, scopes);
        args.putString(ARG_CLIENT_NAME, clientName);
        ConnectScopesFragment fragment = new ConnectScopesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.connect_details_screen_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_scopes, container, false);
        setupLoaderViews(view);

        scopesContainer = view.findViewById(R.id.w_scopes);
        securityDetailsView = view.findViewById(R.id.tv_security_details);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on each resume keeps the rows in step with the current scopes; this is why
        // populateScopes clears the container first.
        populateScopes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes precedence over the arguments, so toggles made before recreation are
        // kept. The arguments are read only when neither source has set the scopes.
        if (savedInstanceState != null) {
            scopes = ConnectScopeUtils.castParcelables(
                    ConnectScope.class, savedInstanceState.getParcelableArray(BUNDLE_CONNECT_SCOPES));
        } else if (scopes == null) {
            scopes = loadScopesFromArgs();
        }
        updateSecurityDetails();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the array with its current confirmations so toggles survive recreation.
        outState.putParcelableArray(BUNDLE_CONNECT_SCOPES, scopes);
    }

    public ConnectScope[] getScopes() {
        return scopes;
    }

    /**
     * Toggling the button fires its checked-change listener, so a tap on the row goes through
     * onScopeToggled just like a tap on the button.
     */
    private static void onRowClick(CompoundButton cb, View v) {
        cb.toggle();
    }

    private void onScopeToggled(ConnectScope scope, CompoundButton cb, boolean isChecked) {
        scope.setIsConfirmed(isChecked);
        updateSecurityDetails();
    }

    /**
     * A null description hides the subtitle; an empty string keeps it visible but blank.
     */
    private View createScopeView(LayoutInflater inflater, ConnectScopeId scopeId, String description) {
        View view = inflater.inflate(R.layout.item_scope_checkbox, scopesContainer, false);
        int stringRes = ConnectScopeUtils.getScopeStringRes(scopeId);
        ((TextView) view.findViewById(R.id.tv_title)).setText(stringRes);
        if (description != null) {
            ((TextView) view.findViewById(R.id.tv_subtitle)).setText(description);
        } else {
            view.findViewById(R.id.tv_subtitle).setVisibility(View.GONE);
        }
        return view;
    }

    private String getClientName() {
        return getArguments().getString(ARG_CLIENT_NAME);
    }

    private ConnectScope[] loadScopesFromArgs() {
        ConnectScopesFragment instance = this;

        Parcelable[] scopes = instance.getArguments().getParcelableArray(ARG_CONNECT_SCOPES);
        return ConnectScopeUtils.castParcelables(ConnectScope.class, scopes);
    }

    private void populateScopes() {
        showData();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Removes rows from earlier passes so repeated resumes do not duplicate them.
        scopesContainer.removeAllViews();
        ConnectScope primaryScope = findPrimaryScope();
        for (ConnectScope scope : scopes) {
            String description;
            View view;
            switch (scope.getId()) {
                // These two scopes get no row at all.
                case offline_access:
                case openid:
                    continue;
                case mobilepay_phone:
                    // An empty value gives a blank subtitle; any other value is formatted by
                    // PhoneNumberHelper.
                    description = TextUtils.isEmpty(scope.getValue()) ? ""
                            : PhoneNumberHelper.formatForDisplay(scope.getValue());
                    view = createScopeView(inflater, scope.getId(), description);
                    break;

                case mobilepay_address:
                    description = null;
                    try {
                        JSONObject jsonObject = new JSONObject(scope.getValue());
                        // A missing key throws JSONException, and a JSON null comes back as the
                        // text "null". Both cases leave description null, so the subtitle is
                        // hidden.
                        description = jsonObject.getString("full_address");

                        if (description.equals("null")) {
                            description = null;
                        }
                    } catch (JSONException e) {
                        Timber.w("Cannot parse full address");
                    }
                    view = createScopeView(inflater, scope.getId(), description);
                    break;
                case mobilepay_picture:
                    description = null;
                    // The avatar view is made visible even when there is no image value to load.
                    view = createScopeView(inflater, scope.getId(), description);
                    UserImageView userImageView = view.findViewById(R.id.iv_avatar);
                    if (!TextUtils.isEmpty(scope.getValue())) {
                        ImageViewExtensionsKt.loadImage(userImageView, scope.getValue());

                    }
                    view.findViewById(R.id.iv_avatar).setVisibility(View.VISIBLE);

                    break;

                default:
                    description = scope.getValue();
                    view = createScopeView(inflater, scope.getId(), description);
                    break;
            }
            View divider = view.findViewById(R.id.divider);

            // hide divider for last row
            if (scope.equals(primaryScope)) {
                divider.setVisibility(View.GONE);
            }

            // A row layout holds either a checkbox or a switch; whichever id is present decides
            // which one is used.
            boolean isCheckbox = view.findViewById(R.id.cb_allow) != null;
            CompoundButton cb = view.findViewById(isCheckbox ? R.id.cb_allow : R.id.sw_allow);
            // Required scopes are locked: the row and the button are disabled, and the button is
            // shown checked whatever isConfirmed says.
            view.setEnabled(!scope.isRequired());
            view.setOnClickListener(v -> onRowClick(cb, v));
            cb.setEnabled(!scope.isRequired());
            cb.setChecked(scope.isRequired() || scope.isConfirmed());
            // The listener is attached after setChecked, so setting the initial state does not
            // trigger onScopeToggled.
            cb.setOnCheckedChangeListener((buttonCompound, isChecked) ->
                    onScopeToggled(scope, buttonCompound, isChecked));
            scopesContainer.addView(view);
        }
    }

    private void updateSecurityDetails() {
        String clientName = getClientName();
        // The notice text depends on whether a confirmed identity scope is present; the client
        // name fills three placeholders.
        String detailsMessage = ConnectScopeUtils.hasConfirmedIdentityScope(scopes)
                ? getString(R.string.connect_overview_security_details, clientName, clientName, clientName)
                : getString(R.string.connect_overview_security_details_no_age, clientName, clientName, clientName);

        // add a space before the text to leave room for the icon
        SpannableString message = new SpannableString("  " + detailsMessage);
        ImageSpan lockIcon = new ImageSpan(getActivity(), R.drawable.ic_lock_grey_blue_16dp);
        // The span replaces the first leading space with the lock drawable; the second space
        // separates it from the text.
        message.setSpan(lockIcon, 0, 1, 0);

        securityDetailsView.setText(message);
    }

    /**
     * Returns the last scope in the array for which isUserScope is true, or null when there is
     * none or scopes is unset. populateScopes hides the divider of that scope's row.
     */
    public ConnectScope findPrimaryScope() {
        if (scopes == null) {
            return null;
        }
        for (int i = scopes.length - 1; i >= 0; i--) {
            if (ConnectScopeUtils.isUserScope(scopes[i])) {
                return scopes[i];
            }
        }
        return null;
    }
}
