/*
 * Turns on NFC reader mode for one activity at a time and, when an NDEF tag is read, starts the
 * screen its first usable text record links to. startReaderMode registers the shared callback and
 * stores the activity in a static field. onTagDiscovered starts new screens from that activity.
 * stopReaderMode turns reader mode off and clears the field. Errors while enabling, disabling or
 * reading are logged, not thrown.
 */
package dk.lorbelio.p2p.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.cardemulation.CardEmulation;
import android.nfc.tech.Ndef;

import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.ui.CustomUriActivity;

import java.io.UnsupportedEncodingException;

import timber.log.Timber;

/**
 * Enables NFC reader mode for the activity on screen and opens the matching screen
 * for a link read from an NDEF tag.
 */

public class NfcHceHelper {
    /**
     * Activity from the last successful startReaderMode, or null after stopReaderMode; the
     * callback starts its screens from it.
     */
    private static Context context;

    private static final NfcAdapter.ReaderCallback readerCallback = new NfcAdapter.ReaderCallback() {
        // Returns null for a record to skip. The app-scheme check runs after the POS check, so it
        // wins when both match: a link containing "nfc?" opens PosConfirmActivity and any other
        // app-scheme link opens CustomUriActivity. The link becomes the intent's data.
        private Intent buildIntent(Context current, String message) {
            if(message.isEmpty()) //Nothing to open for an empty message
                return null;
            Class<?> activity = null;
            if(DeepLinkHandler.isPosUri(message))
                activity = PosConfirmActivity.class;

            if(DeepLinkHandler.isAppSchemeUri(message)) {
                // Among links that pass the isAppSchemeUri check, only those containing "nfc?" go
                // to the POS confirm screen. All others open the generic custom-URI screen.
                if (message.contains("nfc?")) {
                    activity = PosConfirmActivity.class;
                } else
                    activity = CustomUriActivity.class;
            }
            return activity != null ? new Intent(current, activity).setData(Uri.parse(message)) : null;
        }

        @Override
        public void onTagDiscovered(Tag tag) {
            // Read once into a local so the null check and startActivity see the same activity,
            // even if stopReaderMode clears the field in the meantime.
            final Context current = context;
            if(current == null) //Reader mode was stopped, no activity to start from
                return;
            try {
                String[] techList = tag.getTechList();
                for (String tech : techList) {
                    if (tech.equals(Ndef.class.getName())) {
                        Ndef ndef = Ndef.get(tag);
                        NdefMessage ndefMessage = ndef.getCachedNdefMessage();
                        NdefRecord[] recs = ndefMessage.getRecords();
                        // Only the first record that yields an intent is opened; the return skips
                        // the remaining records and techs.
                        for (NdefRecord rec : recs) {
                            String message = decodePayloadText(rec);
                            Intent intent = buildIntent(current, message);
                            if (intent != null) {
                                current.startActivity(intent);
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading or decoding, such as an empty payload, ends here, so
                // that tag opens nothing.
                Timber.e(e,"Exception when reading NFC tag");
            }
        }
    };

    public static void stopReaderMode(Activity context) {
        try {
            final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
            if (adapter != null && adapter.isEnabled()) {
                CardEmulation.getInstance(adapter);
                adapter.disableReaderMode(context);
                Timber.i("NfcHceHelper: Supressing HCE off %s", context.getClass().getSimpleName());
                NfcHceHelper.context = null;
            }
        } catch (Throwable t) {
            Timber.d(t);
        }
    }

    public static void startReaderMode(Activity context) {
        try {
            final NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
            if (adapter != null && adapter.isEnabled()) {
                CardEmulation.getInstance(adapter);
                // FLAG_READER_NFC_A polls only for NFC-A tags, and while reader mode is on the
                // device does not act as an emulated card.
                adapter.enableReaderMode(context, readerCallback, NfcAdapter.FLAG_READER_NFC_A, null);
                Timber.d("NfcHceHelper: Supressing HCE for %s", context.getClass().getName());
                // Stored only once reader mode is on; with no adapter, or NFC off, nothing
                // changes.
                NfcHceHelper.context = context;
            }
        } catch (Throwable t) {
            Timber.d(t);
        }
    }

    /**
     * Decodes the payload of a record of type RTD_TEXT.
     */
    private static String decodePayloadText(NdefRecord record) throws UnsupportedEncodingException {
        // Byte 0 is the Text record status byte: bit 7 picks UTF-16 over UTF-8, and the low six
        // bits give the language code length, which is skipped. For status 0x02 and an 8-byte
        // payload, the text is the UTF-8 bytes at offsets 3 to 7, five bytes.
        byte[] payload = record.getPayload();

        // Get the Text Encoding
        String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";

        // Get the Language Code
        int languageCodeLength = payload[0] & 63;

        // Get the Text
        return new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
    }
}
