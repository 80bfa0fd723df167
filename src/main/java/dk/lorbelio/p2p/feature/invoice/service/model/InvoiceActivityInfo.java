/*
 * Holds one invoice activity entry that Gson reads from JSON: each @SerializedName key fills a
 * private field, and the getters only return those fields. Nested Profile, Action and Payment
 * objects come from the "profiles", "actions" and "pay" keys, and each Action carries a Request.
 * There are no setters, so the code never changes values after parsing. Serializable lets an
 * entry, together with its nested objects, go through Java serialization.
 */
package dk.lorbelio.p2p.feature.invoice.service.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InvoiceActivityInfo implements Serializable {

    /**
     * Gson fills this from "id", or from "invoiceId" when that key is used instead. If both
     * appear, the last one processed wins.
     */
    @SerializedName(value = "id", alternate = "invoiceId")
    private String id;

    @SerializedName("date")
    private String date;

    @SerializedName("party")
    private String party;

    @SerializedName("product")
    private String product;

    @SerializedName("title")
    private String title;

    @SerializedName("heading")
    private String heading;

    @SerializedName("type")
    private String type;

    /**
     * The JSON key is "warning" but the field and getter say isFailed. As a boxed Boolean it stays
     * null when the key is missing, so unboxing it without a check throws a NullPointerException.
     */
    @SerializedName("warning")
    private Boolean isFailed;

    @SerializedName("body")
    private String body;

    @SerializedName("state")
    private String state;

    /**
     * Null, not an empty list, when "profiles" is absent; the same holds for actions.
     */
    @SerializedName("profiles")
    private List<Profile> profiles;

    @SerializedName("actions")
    private List<Action> actions;

    /**
     * Read from the "pay" key but exposed through getPayment.
     */
    @SerializedName("pay")
    private Payment pay;

    /**
     * The explicit no-argument constructor gives Gson a way to create the object before it sets
     * the fields.
     */
    public InvoiceActivityInfo() {
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getParty() {
        return party;
    }

    public String getProduct() {
        return product;
    }

    public String getTitle() {
        return title;
    }

    public String getHeading() {
        return heading;
    }

    public String getType() {
        return type;
    }

    public Boolean isFailed() {
        return isFailed;
    }

    public String getBody() {
        return body;
    }

    public String getState() {
        return state;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<Action> getActions() {
        return actions;
    }

    public Payment getPayment() {
        return pay;
    }

    /**
     * Keys such as "image_url" and "phone_no" keep their snake_case spelling in both the fields
     * and the getters.
     */
    public class Profile implements Serializable  {
        @SerializedName("id")
        private String id;

        @SerializedName("image_url")
        private String image_url;

        @SerializedName("name")
        private String name;

        @SerializedName("phone_no")
        private String phone_no;

        @SerializedName("type")
        private String type;

        public Profile() {
        }

        public String getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public String getPhone_no() {
            return phone_no;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * metadata stays a raw string, while request holds a nested Request object built from the
     * "request" key.
     */
    public class Action implements Serializable {
        @SerializedName("title")
        private String title;

        @SerializedName("metadata")
        private String metadata;

        @SerializedName("request")
        private Request request;

        @SerializedName("type")
        private String type;

        public Action() {
        }

        public String getMetadata() {
            return metadata;
        }

        public Request getRequest() {
            return request;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Describes a request by content, method and url, all kept as plain strings with no parsing or
     * checking.
     */
    public class Request implements Serializable {
        @SerializedName("content")
        private String content;

        @SerializedName("method")
        private String method;

        @SerializedName("url")
        private String url;

        public Request() {
        }

        public String getContent() {
            return content;
        }

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * amount is a BigDecimal, so a JSON number such as 149.95 keeps its exact decimal digits
     * instead of becoming the nearest double.
     */
    public class Payment implements Serializable {
        @SerializedName("amount")
        private BigDecimal amount;

        @SerializedName("currency")
        private String currency;

        public Payment() {
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
