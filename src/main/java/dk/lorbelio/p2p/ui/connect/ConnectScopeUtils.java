/*
 * Translates connect scope ids into localized labels and string resources, and answers questions
 * about a set of scopes. Labels come from one name-keyed map. describeConfirmedScopes looks up
 * each scope by its enum name, while describeScopeNames looks up raw strings. Both join the
 * matches with ", " in input order and skip names the map lacks. resolveScopeStringRes maps the
 * same eight ids to the same resources through a switch. The identity check looks only at the
 * birthdate and personal id scopes.
 */
package dk.lorbelio.p2p.ui.connect;

import android.content.Context;
import android.os.Parcelable;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableMap;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.service.model.connect.ConnectScope;
import dk.lorbelio.p2p.service.model.connect.ConnectScopeId;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class ConnectScopeUtils {
    /**
     * Keys are the exact enum constant names, so a lookup by ConnectScopeId.name() hits only when
     * the string matches case for case, and any other name gets no label.
     */
    private static final Map<String, Integer> scopeLabelIds = ImmutableMap.<String, Integer>builder()
            .put("mobilepay_name", R.string.connect_scope_realname)
            .put("mobilepay_picture", R.string.connect_scope_avatar)
            .put("mobilepay_gender", R.string.connect_scope_gender)
            .put("mobilepay_birthdate", R.string.connect_scope_birthday)
            .put("mobilepay_email", R.string.connect_scope_email)
            .put("mobilepay_phone", R.string.connect_scope_phone)
            .put("mobilepay_address", R.string.connect_scope_address)
            .put("mobilepay_personal_id", R.string.connect_scope_personal_id).build();

    /**
     * Returns true once any birthdate or personal id scope is confirmed; null or empty input gives
     * false.
     */
    static boolean hasConfirmedIdentityScope(ConnectScope[] connectScopes) {
        if (connectScopes == null) {
            return false;
        }
        for (ConnectScope scope : connectScopes) {
            if (isIdentityScope(scope) && scope.isConfirmed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an array whose runtime element type is clazz, so storing an element of another type
     * throws ArrayStoreException. Length and order are kept, and null input returns null.
     */
    public static <T extends Parcelable> T[] castParcelables(Class<T> clazz, Parcelable[] parcelables) {
        if (parcelables != null) {
            T[] test = (T[]) Array.newInstance(clazz,parcelables.length);
            for (int i = 0; i < test.length; i++) {
                test[i] = (T) parcelables[i];
            }
            return test;
        }
        return null;
    }

    /**
     * For example, a confirmed name scope, a confirmed email scope and an unconfirmed phone scope
     * give the realname and email strings joined by ", ". When nothing matches, the result is an
     * empty string.
     */
    public static String describeConfirmedScopes(Context context, ConnectScope[] scopes) {
        List<String> scopeNames = Lists.newArrayList();
        for (ConnectScope scope : scopes) {
            String scopeName = scope.getId().name();
            if (scopeLabelIds.containsKey(scopeName) && scope.isConfirmed()) {
                scopeNames.add(context.getString(scopeLabelIds.get(scopeName)));
            }
        }
        return Joiner.on(", ").join(scopeNames);
    }

    public static String describeScopeNames(Context context, String[] scopes) {
        List<String> scopeNames = Lists.newArrayList();
        for (String scopeName : scopes) {
            if (scopeLabelIds.containsKey(scopeName)) {
                scopeNames.add(context.getString(scopeLabelIds.get(scopeName)));
            }
        }
        return Joiner.on(", ").join(scopeNames);
    }


    /**
     * Returns -1 for ids outside the eight labelled ones, such as openid, so callers must check
     * the value before using it as a resource.
     */
    public static int getScopeStringRes(ConnectScopeId id) {
        return resolveScopeStringRes(id, false);
    }


    public static int resolveScopeStringRes(ConnectScopeId id, boolean tryResolveLowercaseId) {
        switch (id) {
            case mobilepay_name:
                return R.string.connect_scope_realname;
            case mobilepay_picture:
                return R.string.connect_scope_avatar;
            case mobilepay_gender:
                return R.string.connect_scope_gender;
            case mobilepay_birthdate:
                return R.string.connect_scope_birthday;
            case mobilepay_email:
                return R.string.connect_scope_email;
            case mobilepay_phone:
                return R.string.connect_scope_phone;
            case mobilepay_address:
                return R.string.connect_scope_address;
            case mobilepay_personal_id:
                return R.string.connect_scope_personal_id;
            default:
                return -1;
        }
    }


    private static boolean isIdentityScope(ConnectScope scope) {
        return ConnectScopeId.mobilepay_birthdate.equals(scope.getId()) ||
                ConnectScopeId.mobilepay_personal_id.equals(scope.getId());
    }


    /**
     * Every scope except openid and offline_access counts as a user scope.
     */
    public static boolean isUserScope(ConnectScope scope) {
        return scope.getId() != ConnectScopeId.openid && scope.getId() != ConnectScopeId.offline_access;
    }
}
