/*
 * Stands in for the REST gateway's invoice service (InvoiceServiceImpl),
 * invoice-restapi/api/v3/consumers/me/invoices (UPPER_CAMEL_CASE keys):
 *   GET {id}/context, {id}/paymentsummary, {id}/receipt, {id}/directinvoiceconsent
 *   PUT {id}/accept {PaymentDate, PaymentSourceId, PaymentSourceType} - paid now, or scheduled for a later date
 *   PUT {id}/reject, directinvoiceconsent/{consentId} {IsConsentGranted}
 *   GET/PUT toggle (signed up for invoices in the app)
 * and invoice-restapi/api/v3/invoices/{id}/pdf, the invoice's PDF ("Internal" InvoiceUrl).
 * Paying moves money from the chosen source to the issuer; code 10613 is the limits error the
 * app maps.
 */
package backend.rest;

import backend.http.ApiException;
import backend.http.Call;
import backend.http.Json;
import backend.http.Reply;
import backend.http.Routes;
import backend.state.Model.Invoice;
import backend.state.Model.InvoiceStatus;
import backend.state.Model.Merchant;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;

final class InvoiceApi extends Feature {

    private static final String BASE = "invoice-restapi/api/v3/consumers/me/invoices/";

    InvoiceApi(Context context) {
        super(context);
    }

    @Override
    void register(Routes r) {
        r.get(BASE + "toggle", this::signedUp)
                .put(BASE + "toggle", this::signUp)
                .put(BASE + "directinvoiceconsent/{consentId}", this::setConsent)
                .get(BASE + "{id}/context", this::context)
                .get(BASE + "{id}/paymentsummary", this::summary)
                .get(BASE + "{id}/receipt", this::receipt)
                .get(BASE + "{id}/directinvoiceconsent", this::consent)
                .put(BASE + "{id}/accept", this::accept)
                .put(BASE + "{id}/reject", this::reject)
                .get("invoice-restapi/api/v3/invoices/{id}/pdf", this::pdf);
    }

    /** The app downloads an "Internal" invoice from this full URL (InvoiceInteractor, AzureBackend.executeGetRequest). */
    private static String pdfUrl(Call c, Invoice i) {
        return c.base() + "invoice-restapi/api/v3/invoices/" + i.id + "/pdf";
    }

    /** The invoice as a one-page PDF: issuer, invoice number, amount, due date. */
    private Reply pdf(Call c) {
        Invoice i = invoice(c);
        String text = store.merchants.get(i.merchantId).name + " " + i.invoiceNumber + " " + i.amount.toPlainString() + " " + i.currency + " " + i.dueDate;
        return Reply.bytes("application/pdf", Png.pdf(text).getBytes(StandardCharsets.ISO_8859_1));
    }

    private Invoice invoice(Call c) {
        User me = user(c);
        Invoice i = store.invoices.get(c.param("id"));
        if (i == null || !i.consumerId.equals(me.id)) {
            throw ApiException.notFound("Invoice " + c.param("id"));
        }
        return i;
    }

    private static BigDecimal vat(BigDecimal total) {
        return total.multiply(new BigDecimal("0.20")).setScale(2, RoundingMode.HALF_UP);
    }

    private Reply context(Call c) {
        Invoice i = invoice(c);
        Merchant m = store.merchants.get(i.merchantId);
        BigDecimal vat = vat(i.amount);
        return Reply.ok(Json.obj(
                "InvoiceId", i.id, "InvoiceNumber", i.invoiceNumber, "IssueDate", Json.date(i.issueDate.atStartOfDay(ZoneOffset.UTC).toInstant()),
                "DueDate", Json.date(i.dueDate.atStartOfDay(ZoneOffset.UTC).toInstant()),
                "Comment", i.description,
                "InvoiceArticles", Json.arr(Json.obj("ArticleNumber", "1", "ArticleDescription", i.description,
                        "TotalPriceIncludingVat", i.amount, "Quantity", BigDecimal.ONE, "PricePerUnit", i.amount)),
                "CurrencyCode", i.currency, "TotalAmount", i.amount,
                "InvoiceVatTotals", Json.arr(Json.obj("VatRate", new BigDecimal("25"), "TotalVatAmount", vat)),
                "TotalVatAmount", vat, "TotalAmountExcludingVat", i.amount.subtract(vat),
                "MerchantId", m.id, "InvoiceIssuerId", m.id, "InvoiceIssuerName", m.name, "InvoiceIssuerAddress", m.address,
                "InvoiceIssuerZipcode", "2100", "InvoiceIssuerCity", m.city, "MerchantIsoCountryCode", "DK",
                "MerchantVatNumber", "DK" + m.cvr, "LogoUrl", logoUrl(m), "InvoiceUrl", pdfUrl(c, i),
                "UrlType", "Internal", "Status", i.status.name()));
    }

    private Reply summary(Call c) {
        Invoice i = invoice(c);
        User me = user(c);
        PaymentSource source = i.paymentSourceId != null ? store.sources.get(i.paymentSourceId) : store.defaultSource(me.id);
        Merchant m = store.merchants.get(i.merchantId);
        // The app reads these dates as timestamps (a bare date does not parse).
        String due = Json.date(i.dueDate.atStartOfDay(ZoneOffset.UTC).toInstant());
        return Reply.ok(Json.obj("InvoiceId", i.id, "Amount", i.amount, "TotalAmount", i.amount, "CurrencyCode", i.currency,
                "DueDate", due, "LatestPaymentDate", due, "ExpirationDate", due,
                "InvoiceIssuerName", m.name, "LogoUrl", logoUrl(m), "InvoiceUrl", pdfUrl(c, i),
                "UrlType", "Internal",
                "PaymentSourceId", source.id, "PaymentSourceType", sourceType(source),
                "DailyLimitLeft", store.dailyLimit(me).subtract(store.sentToday(me.id)), "Status", i.status.name()));
    }

    private JsonObject receiptJson(Call c, Invoice i) {
        Merchant m = store.merchants.get(i.merchantId);
        Payment p = i.paymentId == null ? null : store.payments.get(i.paymentId);
        PaymentSource s = p == null ? (i.paymentSourceId == null ? null : store.sources.get(i.paymentSourceId)) : store.sources.get(p.senderSourceId);
        // As the app's GetInvoiceReceiptResponse reads it: the total, the logo, the card's or the account's details and
        // the transaction's, the invoice document; the payment date as a timestamp.
        JsonObject receipt = Json.obj("InvoiceId", i.id, "TransactionId", i.paymentId, "InvoiceNumber", i.invoiceNumber, "Amount", i.amount,
                "TotalAmount", i.amount, "CurrencyCode", i.currency, "MerchantName", m.name, "InvoiceIssuerName", m.name,
                "LogoUrl", logoUrl(m), "Logo", logoUrl(m),
                "PaymentDate", Json.date(p == null ? i.dueDate.atStartOfDay(ZoneOffset.UTC).toInstant() : p.createdAt), "Status", i.status.name(),
                "MaskedCardNumber", s == null ? null : s.maskedNumber, "CardType", s == null ? null : s.cardType,
                "AccountNumber", s == null ? null : s.accountNumber, "PaymentSourceName", s == null ? null : s.name,
                "TransactionDetails", Json.obj("TransactionId", i.paymentId, "TransactionType", "Invoice"),
                "InvoiceUrl", pdfUrl(c, i), "UrlType", "Internal");
        if (s != null && s.type == SourceType.CARD) {
            receipt.add("CardDetails", Json.obj("MaskedCardNumber", s.maskedNumber, "CardType", s.cardType));
        } else if (s != null) {
            receipt.add("AccountDetails", Json.obj("Name", s.name, "Number", s.regNo + s.accountNumber, "BankIdentifier", s.bankName));
        }
        return receipt;
    }

    private Reply receipt(Call c) {
        Invoice i = invoice(c);
        if (i.status != InvoiceStatus.PAID && i.status != InvoiceStatus.SCHEDULED) {
            throw ApiException.notFound("Receipt of invoice " + i.id);
        }
        return Reply.ok(receiptJson(c, i));
    }

    private Reply accept(Call c) {
        Invoice i = invoice(c);
        User me = user(c);
        if (i.status != InvoiceStatus.PENDING && i.status != InvoiceStatus.SCHEDULED) {
            throw ApiException.conflict("409", "The invoice is " + i.status.name().toLowerCase());
        }
        JsonObject body = c.jsonObject();
        String sourceId = Json.field(body, "paymentSourceId");
        PaymentSource source = sourceId == null ? store.defaultSource(me.id) : store.source(me.id, sourceId);
        String date = Json.field(body, "paymentDate");
        LocalDate when = date == null ? LocalDate.now(ZoneOffset.UTC) : LocalDate.parse(date.substring(0, 10));
        i.paymentSourceId = source.id;
        if (when.isAfter(LocalDate.now(ZoneOffset.UTC))) {
            i.status = InvoiceStatus.SCHEDULED;
            i.dueDate = when;
        } else {
            try {
                Payment p = store.pay(PaymentKind.INVOICE, me.id, source.id, null, i.merchantId, i.amount, i.currency, i.description);
                p.relatedId = i.id;
                i.paymentId = p.id;
                i.status = InvoiceStatus.PAID;
            } catch (ApiException e) {
                if (e.code.equals("5600") || e.code.equals("10057")) {
                    throw new ApiException(400, "10613", e.getMessage());
                }
                throw e;
            }
        }
        return Reply.ok(Json.obj("InvoiceId", i.id, "InvoicePaymentStatus", i.status == InvoiceStatus.PAID ? "Paid" : "Scheduled",
                "Receipt", receiptJson(c, i)));
    }

    private Reply reject(Call c) {
        Invoice i = invoice(c);
        if (i.status != InvoiceStatus.PENDING) {
            throw ApiException.conflict("409", "The invoice is " + i.status.name().toLowerCase());
        }
        i.status = InvoiceStatus.REJECTED;
        return Reply.noContent();
    }

    private Reply consent(Call c) {
        Invoice i = invoice(c);
        String consentId = "consent-" + i.merchantId + "-" + i.consumerId;
        // The user's answer is kept with the user's settings (Y or N), as the invoice toggle is.
        String answer = store.user(i.consumerId).settings.get(consentId);
        Boolean granted = answer == null ? null : answer.equals("Y");
        return Reply.ok(Json.obj("ConsentId", consentId, "MerchantName", store.merchants.get(i.merchantId).name,
                "IsConsentGranted", granted != null && granted, "CanGiveConsent", true,
                "State", granted == null ? "Pending" : granted ? "Granted" : "Denied"));
    }

    private Reply setConsent(Call c) {
        User me = user(c);
        Boolean granted = Json.bool(c.jsonObject(), "IsConsentGranted", "isConsentGranted", "ConsentGranted");
        me.settings.put(c.param("consentId"), granted != null && granted ? "Y" : "N");
        return Reply.noContent();
    }

    private Reply signedUp(Call c) {
        User me = user(c);
        boolean on = !"N".equals(me.settings.get("invoices"));
        return Reply.ok(Json.obj("Toggle", on ? "On" : "Off", "SignedUp", on, "IsSignedUp", on));
    }

    private Reply signUp(Call c) {
        User me = user(c);
        String toggle = Json.field(c.jsonObject(), "toggle");
        me.settings.put("invoices", toggle != null && (toggle.equalsIgnoreCase("on") || toggle.equalsIgnoreCase("true")) ? "Y" : "N");
        return Reply.noContent();
    }
}
