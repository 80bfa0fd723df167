/*
 * Gives the environment the app defaults to, NEW_SYST, and the fixed, ordered list of eight
 * selectable environments, built as a Kotlin list from an array.
 */
package dk.lorbelio.p2p.service.backend;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BackendEnvironments {

    @NotNull
    public static final ServerType getDefaultEnvironment() {
        return ServerType.NEW_SYST;
    }


    @NotNull
    public static final List<ServerType> getAllEnvironments() {
        return kotlin.collections.CollectionsKt.listOf(new ServerType[]{ServerType.ME_MOCK, ServerType.INTREPID_INSECURE, ServerType.QA_INTREPID, ServerType.NEW_SYST, ServerType.NEW_PROD, ServerType.SANDPROD_NO_LOGIN, ServerType.SANDPROD_WITH_LOGIN, ServerType.PROD_BOX_QA});
    }
}
