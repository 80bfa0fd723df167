/*
 * Parses terms-of-use information whose payload arrives as a JSON document embedded, HTML-quoted,
 * in the ModuleOutput Message string. fromJSON unescapes and parses that string, then reads the
 * summary, title and URL. It builds one TermsItem per TermsHistory entry in array order and passes
 * FixedOutput to ResultStatus. Every key is required: a missing one, or a Message that is not
 * valid JSON after unescaping, raises JSONException. That exception is rethrown as Gson's
 * JsonParseException rather than the IllegalArgumentException the other models here use.
 */
package dk.lorbelio.p2p.service.model;

import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TermsInfo extends ResultStatus {

    private final String termsSummary;
    private final String termsTitle;
    private final String termsUrl;
    private final List<TermsItem> termsHistory;

    public static TermsInfo fromJSON(JSONObject json) {
        try {
            JSONObject output = json.getJSONObject("Output").
                    getJSONObject("StaticOutput").
                    getJSONObject("FixedOutput");

             String message = json.getJSONObject("Output").
                    getJSONObject("StaticOutput").
                    getJSONObject("ModuleOutput").
                    getString("Message");

            // Only &quot; is unescaped. For example, {&quot;TermsTitle&quot;:&quot;Terms&quot;}
            // becomes {"TermsTitle":"Terms"}, while other entities such as &amp; stay as they are.
            message = message.replace("&quot;", "\"");
            JSONObject jsonMessage = new JSONObject(message);

            List<TermsItem> termsHistory = new ArrayList<>();
            String termsSummary = jsonMessage.getString("TermsSummary");
            String termsTitle = jsonMessage.getString("TermsTitle");
            String termsUrl = jsonMessage.getString("TermsUrl");
            JSONArray termsHistoryArray = jsonMessage.getJSONArray("TermsHistory");

            // An empty TermsHistory array gives an empty list; one entry lacking Title or Url
            // aborts the whole parse.
            for (int index = 0; index < termsHistoryArray.length(); index++) {
                termsHistory.add(TermsItem.fromJSON(termsHistoryArray.getJSONObject(index)));
            }

            return new TermsInfo(output, termsSummary, termsTitle, termsUrl, termsHistory);
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }

    public TermsInfo(JSONObject json, String termsSummary, String termsTitle, String termsUrl, List<TermsItem> termsHistory)
            throws JSONException {
        super(json);

        this.termsSummary = termsSummary;
        this.termsTitle = termsTitle;
        this.termsUrl = termsUrl;
        this.termsHistory = termsHistory;
    }

    public List<TermsItem> getTermsHistory() {
        return termsHistory;
    }

    public String getTermsSummary() {
        return termsSummary;
    }

    public String getTermsTitle() {
        return termsTitle;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public static class TermsItem {

        private final String title;
        private final String url;

       /**
        * Title and Url are both required; a missing one throws JSONException back to the caller.
        */
       public static TermsItem fromJSON(JSONObject json) throws JSONException {
            return new TermsItem(
                json.getString("Title"),
                json.getString("Url")
            );
       }

        public TermsItem(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
