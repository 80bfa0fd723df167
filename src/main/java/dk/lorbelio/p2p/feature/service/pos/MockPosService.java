/*
 * Implements PosService with no network access. Each fetch parses a constant JSON string with one
 * shared Gson instance and returns it as a ServiceResult.Success. The method arguments are never
 * read, so every call yields the same settings or environment data. The continuation is never used
 * either, so a suspending caller gets its value back at once. The constructor is the only setup,
 * and after it the instance holds no mutable state.
 */
package dk.lorbelio.p2p.feature.service.pos;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse;
import dk.lorbelio.pos.sdk.model.PosSettings;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Returns fixed responses parsed from built-in JSON instead of calling a backend.
 */
public final class MockPosService implements PosService {
    /**
     * Built once in the constructor and reused by both fetch methods, which is possible because a
     * Gson instance can be shared across calls.
     */
    private final Gson gson;

    public MockPosService() {
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .create();
    }

    /**
     * terminalHash is ignored, so any hash produces the same PosSettings.
     */
    @Override
    @Nullable
    public Object fetchPosSettings(@NotNull String terminalHash,
                                   @NotNull Continuation<? super ServiceResult<PosSettings, ? extends PosServiceError>> continuation) {

        // The payload has nine Calibrations and nine Defaults naming the same terminals, and only
        // the Calibrations entries carry IsDefault. RSSI can differ between the two lists for the
        // same terminal: MP Terminal is -44 in Calibrations and -43 in Defaults. Several entries
        // share one TerminalUUID and differ only in name, TerminalType and RSSI. Some entries have
        // a null TerminalType.
        String json = "\n" +
                "  {\n" +
                "    \"IsPhoneWhitelisted\": true,\n" +
                "    \"Calibrations\": [\n" +
                "        {\n" +
                "            \"TerminalName\": \"MP Terminal\",\n" +
                "            \"TerminalUUID\": \"9c9606ce-8bbd-45f4-be52-291aab681edb\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -44,\n" +
                "            \"IsDefault\": true\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX820\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 32,\n" +
                "            \"RSSI\": -73,\n" +
                "            \"IsDefault\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX690\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 35,\n" +
                "            \"RSSI\": -79,\n" +
                "            \"IsDefault\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX680\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 34,\n" +
                "            \"RSSI\": -72,\n" +
                "            \"IsDefault\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"WhiteBox\",\n" +
                "            \"TerminalUUID\": \"00431c4a-a7a4-428b-a96d-d92d43c8c7ce\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -72,\n" +
                "            \"IsDefault\": true\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Eddystone\",\n" +
                "            \"TerminalUUID\": \"0000feaa-0000-1000-8000-00805f9b34fb\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -66,\n" +
                "            \"IsDefault\": true\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Yomani\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 48,\n" +
                "            \"RSSI\": -70,\n" +
                "            \"IsDefault\": false\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Verifone\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -73,\n" +
                "            \"IsDefault\": true\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Yomani ML\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 1000,\n" +
                "            \"RSSI\": -70,\n" +
                "            \"IsDefault\": false\n" +
                "        }\n" +
                "    ],\n" +
                "    \"Defaults\": [\n" +
                "        {\n" +
                "            \"TerminalName\": \"WhiteBox\",\n" +
                "            \"TerminalUUID\": \"00431c4a-a7a4-428b-a96d-d92d43c8c7ce\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -71\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Verifone\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX820\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 32,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX680\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 34,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"VX690\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 35,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Yomani\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 48,\n" +
                "            \"RSSI\": -75\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"MP Terminal\",\n" +
                "            \"TerminalUUID\": \"9c9606ce-8bbd-45f4-be52-291aab681edb\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -43\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Eddystone\",\n" +
                "            \"TerminalUUID\": \"0000feaa-0000-1000-8000-00805f9b34fb\",\n" +
                "            \"TerminalType\": null,\n" +
                "            \"RSSI\": -63\n" +
                "        },\n" +
                "        {\n" +
                "            \"TerminalName\": \"Yomani ML\",\n" +
                "            \"TerminalUUID\": \"7d230001-091a-3523-8029-86772e832e24\",\n" +
                "            \"TerminalType\": 1000,\n" +
                "            \"RSSI\": -53\n" +
                "        }\n" +
                "    ]\n" +
                "}\n";
        // fromJson builds PosSettings from the literal by reflection. A malformed literal would
        // throw here instead of producing an error result.
        PosSettings response = gson.fromJson(json, PosSettings.class);
        // There is no failure branch, so callers of this mock always receive a Success and never a
        // PosServiceError.
        return new ServiceResult.Success<>(response, -1, null);
    }

    /**
     * entryType is ignored, so every entry type resolves to the same environment.
     */
    @Override
    @Nullable
    public Object fetchEnvironment(@NotNull String entryType,
                                   @NotNull Continuation<? super ServiceResult<EnvironmentServiceResponse, ? extends PosServiceError>> continuation) {
        // Holds two websocket addresses and a paymentFlow value. Unlike the settings payload,
        // these keys start with a lower-case letter.
        String json = "{\n" +
                "        \"webSocketUrls\": [\"wss://ws-qa-az2.pos-service.example\", \"wss://ws-qa-az3.pos-service.example\"],\n" +
                "        \"paymentFlow\": \"Titanium\"\n" +
                "    }";
        // Parsed with the same Gson instance, and so the same naming policy, as the settings
        // payload.
        EnvironmentServiceResponse response = gson.fromJson(json, EnvironmentServiceResponse.class);
        // Like fetchPosSettings, it returns the value directly without resuming the continuation,
        // so the caller's suspend call completes immediately.
        return new ServiceResult.Success<>(response, -1, null);
    }
}
