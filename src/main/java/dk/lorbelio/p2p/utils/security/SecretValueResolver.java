/*
 * Produces a plain-text secret by decoding one of two embedded encoded strings and XOR-ing the
 * result with a key derived from an app asset. decodeSecret picks the string by server type,
 * decodes it with SecretBytesDecoder, and reads the asset through AssetBytesReader. It then asks
 * the backend client to turn the asset bytes into a key as long as the decoded bytes, and XORs the
 * two. For a production server in a build that is neither a debug nor a sprint build, it first
 * runs tamper, which calls DateAmountFormatter.applyIndex(1) when isDebuggable reports true.
 */
package dk.lorbelio.p2p.utils.security;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class SecretValueResolver {

    private static void tamper(Context context) {
        // Tamper if the app is debuggable or a debugger is attached
        if (SecretValueResolver.isDebuggable(context)) {
            DateAmountFormatter.applyIndex(1);
            return;
        }
    }

    public static String decodeSecret(Context ctx, BuildEnvironmentChecker versionHelper) {
        String secretEncoded = "CA4jCnwGUzMrPT0oDp6oJBc8WPeoDobeKNeaB5LfXmA/BJu6JlHcZd4aNWUZCfrgB65xYvzqKHKlUXj4W2NOI7hUQL7SFA7CfmnIFY9/NvtPJqITGkCdIp0UfdoLVcJYCvlhNaFrNoxmVTUCRuK8IHwdXBd1Tnb/J2N4HgExUsrlHUefGDEnSmUpGBEvLjPyDuHMEPffikYjWywoDwOrJoApPimnFTHGGSdjDJslLZ2/KqzSTpP7Ym9SNobaoUecrlM2Mm8vBgxjZYe8FRl9DAajZjg4TsHjZyTj";
        int cryptedKeyIndex = 0;

        // Only this branch runs tamper. The non-production branch swaps in the second string. Any
        // other combination, for example a production server in a debug build, keeps the first
        // string without the check.
        if (versionHelper.isProdServer() && !versionHelper.isDebugBuild() && !versionHelper.isSprintBuild()) {
            tamper(ctx);
        } else if (versionHelper.isNonProdServer()) {
            // Non-production servers use a different encoded value
            secretEncoded = "CA4jCnwGUzMrPT9qCe1aGBk0NNseMqmiNYksQ0OhYfM/BSe6FyVbYAgHVA6wacuoaGjJFUz8OAs2JCHRU4xTF56vFMSXOIFpQC7LDV8pJPWfHyAAMGHuZbhXTUQqAeVEkYFPFs1/isZgRr5jEKu+QPByJe4EZHcOBT7NZauuRmDZBJ7PWVtfODDeZuWIMTBUpWVzIkqzAB6gPon9QIIPxTfrCuHmXPNjH5eTerqZBpWHYHyYw3JJcFmBJtVhWtL2JO44HIPFHV8pFarBKN0YCMdbaly9CeJlZmLb";
            cryptedKeyIndex = 0;
        }

        // Do the decoding
        byte[] secret = SecretBytesDecoder.decode(secretEncoded, cryptedKeyIndex);

        // Derive the XOR key from the asset bytes, sized to the decoded secret
        String key = BaseApplication.getInstance().getBackendClient().decodeBytes(AssetBytesReader.readAssetBytes(ctx), secret.length);

        // xorBytes throws IllegalArgumentException unless the key's default-charset bytes are
        // exactly as many as the decoded secret. For example, a 40-byte secret needs a key that
        // encodes to 40 bytes.
        byte[] plain = xorBytes(secret, key.getBytes());

        // The XOR result is turned into text with the platform default charset.
        return new String(plain);
    }

    public static boolean isDebuggable(Context ctx) {
        // FLAG_DEBUGGABLE reflects the manifest's debuggable attribute. A debuggable app or a live
        // debugger connection each make this return true.
        boolean isDebuggable = (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        return isDebuggable || Debug.isDebuggerConnected();
    }

    private static String decodeString(String encoded) {
        // Always decodes with key index 0.
        return new String(SecretBytesDecoder.decode(encoded, 0));
    }

    private static byte[] xorBytes(byte[] a, byte[] b) {
        // The arrays must be the same length. The shorter one is never repeated to cover the
        // longer.
        if (a.length != b.length) {
            throw new IllegalArgumentException(a.length + " != " + b.length);
        }

        byte[] out = new byte[a.length];

        for (int i = 0; i < a.length; i++) {
            // Byte-wise XOR, for example 0x5A ^ 0x0F = 0x55. Applying the same key byte again
            // restores 0x5A.
            out[i] = (byte) (a[i] ^ b[i]);
        }

        return out;
    }

    private static class AssetBytesReader {

        public static byte[] readAssetBytes(Context context) {
            // The asset name is kept encoded and decoded at runtime with the same decoder at index
            // 0.
            String assetName = SecretValueResolver.decodeString("aWNvbi5wbmc=");

            InputStream is = null;

            try {
                is = context.getAssets().open(assetName);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int readData;
                byte[] data = new byte[1024];

                // Copies the stream in 1024-byte chunks until read returns -1, so assets of any
                // size are read completely.
                while ((readData = is.read(data)) != -1) {
                    baos.write(data, 0, readData);
                }

                return baos.toByteArray();
            } catch (IOException ioe) {
                Timber.e(ioe, "Image from assets could not be read");
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            // Reached only after an IOException. The empty array is then what decodeSecret passes
            // on to decodeBytes.
            return new byte[0];
        }
    }

}
