/*
 * Part of the local backend replacement (stubs/backend): the in-memory state behind the REST
 * gateway and the Module/Operation gateway, and the rules every payment goes through (owner of the
 * source, balance, limits by identity level, receiver known, not to oneself). One lock guards it:
 * handlers call its methods under synchronized (store).
 */
package backend.state;

import backend.http.ApiException;
import backend.state.Model.Agreement;
import backend.state.Model.Box;
import backend.state.Model.Gift;
import backend.state.Model.Invoice;
import backend.state.Model.LoyaltyMembership;
import backend.state.Model.LoyaltyProgram;
import backend.state.Model.Merchant;
import backend.state.Model.MoneyGift;
import backend.state.Model.MoneyRequest;
import backend.state.Model.OnlinePayment;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.PaymentStatus;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

public final class Store {

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, PaymentSource> sources = new LinkedHashMap<>();
    public final Map<String, Merchant> merchants = new LinkedHashMap<>();
    public final Map<String, Payment> payments = new LinkedHashMap<>();
    public final Map<String, MoneyRequest> requests = new LinkedHashMap<>();
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    public final Map<String, MoneyGift> moneyGifts = new LinkedHashMap<>();
    public final Map<String, Invoice> invoices = new LinkedHashMap<>();
    /** Toggles switched from their defaults (rest.UserApi's lists) for this backend. */
    public final Map<String, Boolean> toggles = new LinkedHashMap<>();
    /** The lowest app version Customer/AppVersion lets in ("0": every version). */
    public volatile String minimumAppVersion = "0";
    /** Operational status notices by Document/OperationalStatus module id (none by default). */
    public final Map<String, String> operationalNotices = new LinkedHashMap<>();
    public final Map<String, Agreement> agreements = new LinkedHashMap<>();
    public final Map<String, LoyaltyProgram> loyaltyPrograms = new LinkedHashMap<>();
    public final Map<String, LoyaltyMembership> memberships = new LinkedHashMap<>();
    public final Map<String, Box> boxes = new LinkedHashMap<>();
    public final Map<String, OnlinePayment> onlinePayments = new LinkedHashMap<>();
    /** Gateway sessions (SG-Session-Id) and the user each was opened for. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** Device ids (SG-Device-Id) and the user last signed in on each. */
    public final Map<String, String> devices = new LinkedHashMap<>();
    /** Issued one-time codes: otp id -> [phone, code, purpose]. */
    public final Map<String, String[]> otps = new LinkedHashMap<>();
    /** Card tickets the card PSP page handed out: ticket -> [checksum, masked number, card type, expiry MMYY, 3-D Secure token]. */
    public final Map<String, String[]> cardTickets = new LinkedHashMap<>();
    /** Identification challenges handed out by the gateway: challenge -> user id. */
    public final Map<String, String> challenges = new LinkedHashMap<>();
    /** Codes the national eID stand-in handed out: code -> [user id ("" for a person who is no user), state, ID number]. */
    public final Map<String, String[]> eidCodes = new LinkedHashMap<>();
    /** The people the national eID knows: ID number -> name (Seed: the users and a few people without a user). */
    public final Map<String, String> register = new LinkedHashMap<>();
    /** The addresses the register holds for the people without a user: ID number -> [street, zip code, city]. */
    public final Map<String, String[]> registerAddresses = new LinkedHashMap<>();
    /** Shop terminals' POS units: POS id -> [merchant id, web socket URL of its terminal]. */
    public final Map<String, String[]> posUnits = new LinkedHashMap<>();
    /** Uploaded identification documents per user. */
    public final Map<String, List<String>> documents = new LinkedHashMap<>();
    /** Codes the partner banks' authorisation stand-in handed out for a new sending account: code -> state. */
    public final Map<String, String> bankCodes = new LinkedHashMap<>();
    /** Digital receipts per user: the cards enrolled for them, the receipts deleted from the inbox, those shared with the user (id -> sharer). */
    public final Map<String, Set<String>> receiptCards = new LinkedHashMap<>();
    public final Map<String, Set<String>> receiptsDeleted = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> receiptsShared = new LinkedHashMap<>();
    /** Which limits an identity level gives: daily and yearly sums the user may send. */
    public static final BigDecimal[][] LIMITS = {
            {new BigDecimal("0"), new BigDecimal("0")},
            {new BigDecimal("1500"), new BigDecimal("50000")},
            {new BigDecimal("15000"), new BigDecimal("200000")},
            {new BigDecimal("50000"), new BigDecimal("2000000")},
    };

    private final AtomicLong ids = new AtomicLong(1000);

    public Store() {
        Seed.fill(this);
    }

    public String newId(String prefix) {
        return prefix + "-" + ids.incrementAndGet();
    }

    public Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS);
    }

    // --- users ---------------------------------------------------------------------------------

    /** The national number's digits: "+45 11 11 11 11", "004511111111", "11111111" all give "11111111". */
    public static String digits(String alias) {
        if (alias == null) {
            return "";
        }
        String d = alias.replaceAll("\\D", "");
        if (d.startsWith("00")) {
            d = d.substring(2);
        }
        return d.length() > 8 ? d.substring(d.length() - 8) : d;
    }

    /** A user by any form of the phone alias ("MOBILE  +4511111111" included), or null. */
    public User userByPhone(String alias) {
        String d = digits(alias);
        if (d.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (u.localNumber().equals(d)) {
                return u;
            }
        }
        return null;
    }

    public User user(String id) {
        return id == null ? null : users.get(id);
    }

    public User requireUser(String id) {
        User u = user(id);
        if (u == null) {
            throw ApiException.notFound("User " + id);
        }
        return u;
    }

    /** Base64 (standard) of the SHA-256 of the PIN's UTF-8 bytes, as the app's JWE clients send it. */
    public static String pinHash(String pin) {
        try {
            return java.util.Base64.getEncoder().encodeToString(
                    java.security.MessageDigest.getInstance("SHA-256").digest(pin.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Issues a one-time code for the phone (printed, as the SMS the user would get); returns its id. */
    public String sendOtp(String phone, String purpose) {
        String otpId = newId("otp");
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        otps.put(otpId, new String[]{phone, code, purpose});
        System.out.println("[backend] SMS to " + phone + ": one-time code " + code + " (" + otpId + ")");
        return otpId;
    }

    public void setPin(User user, String pin) {
        user.pinHash = pinHash(pin);
        user.failedPinAttempts = 0;
        user.failedGatewayPinAttempts = 0;
        user.blocked = false;
    }

    /** Checks a PIN at the Module/Operation gateway, which counts its own wrong PINs: three in a row block the user. */
    public boolean checkPin(User user, String pin) {
        return pin != null && checkPinHash(user, pinHash(pin), true);
    }

    /** Checks a PIN given as its hash (Base64, standard or URL alphabet) at the token service: three wrong in a row block the user. */
    public boolean checkPinHash(User user, String hash) {
        return checkPinHash(user, hash, false);
    }

    /** Each service counts the wrong PINs it saw (a login asks both), so that three logins block the user. */
    private boolean checkPinHash(User user, String hash, boolean gateway) {
        if (user.blocked || user.pinHash == null || hash == null) {
            return false;
        }
        String normalized = hash.trim().replace('-', '+').replace('_', '/').replace("=", "");
        if (Objects.equals(user.pinHash.replace("=", ""), normalized)) {
            if (gateway) {
                user.failedGatewayPinAttempts = 0;
            } else {
                user.failedPinAttempts = 0;
            }
            return true;
        }
        int failed = gateway ? ++user.failedGatewayPinAttempts : ++user.failedPinAttempts;
        if (failed >= 3) {
            user.blocked = true;
        }
        return false;
    }

    public Merchant merchantByNumber(String number) {
        if (number == null) {
            return null;
        }
        for (Merchant m : merchants.values()) {
            if (number.equalsIgnoreCase(m.number) || number.equals(m.id)) {
                return m;
            }
        }
        return null;
    }

    public Merchant requireMerchant(String idOrNumber) {
        Merchant m = merchants.get(idOrNumber);
        if (m == null) {
            m = merchantByNumber(idOrNumber);
        }
        if (m == null) {
            throw ApiException.notFound("Merchant " + idOrNumber);
        }
        return m;
    }

    // --- payment sources -----------------------------------------------------------------------

    public List<PaymentSource> sourcesOf(String userId) {
        return sources.values().stream().filter(s -> s.ownerId.equals(userId)).collect(Collectors.toList());
    }

    public PaymentSource source(String userId, String sourceId) {
        PaymentSource s = sources.get(sourceId);
        if (s == null || !s.ownerId.equals(userId)) {
            throw new ApiException(404, "5090", "Payment source " + sourceId + " not found");
        }
        return s;
    }

    /** The source a payment is made from when the caller names none: the favourite, else the first card. */
    public PaymentSource defaultSource(String userId) {
        List<PaymentSource> own = sourcesOf(userId);
        return own.stream().filter(s -> s.favorite).findFirst()
                .or(() -> own.stream().filter(s -> s.type == SourceType.CARD).findFirst())
                .or(() -> own.stream().findFirst())
                .orElseThrow(() -> new ApiException(404, "5090", "The user has no payment source"));
    }

    /** The account incoming money lands on. */
    public PaymentSource receivingAccount(String userId) {
        List<PaymentSource> own = sourcesOf(userId);
        return own.stream().filter(s -> s.receiving).findFirst()
                .or(() -> own.stream().filter(s -> s.type == SourceType.ACCOUNT).findFirst())
                .orElse(null);
    }

    public PaymentSource funding(PaymentSource source) {
        PaymentSource f = source.fundingAccountId == null ? null : sources.get(source.fundingAccountId);
        return f == null ? source : f;
    }

    // --- limits --------------------------------------------------------------------------------

    public BigDecimal dailyLimit(User u) {
        return LIMITS[Math.max(0, Math.min(3, u.idLevel))][0];
    }

    /** A fully identified user's name is the register's: the user cannot change it. */
    public boolean canChangeName(User u) {
        return u.idLevel < 3;
    }

    public BigDecimal yearlyLimit(User u) {
        return LIMITS[Math.max(0, Math.min(3, u.idLevel))][1];
    }

    /** What the user has sent (completed or reserved) since the given moment. */
    public BigDecimal sentSince(String userId, Instant since) {
        return payments.values().stream()
                .filter(p -> userId.equals(p.senderId) && p.kind != PaymentKind.REVERSAL && p.createdAt.isAfter(since))
                .filter(p -> p.status == PaymentStatus.COMPLETED || p.status == PaymentStatus.RESERVED)
                .map(p -> p.amount)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    public BigDecimal sentToday(String userId) {
        return sentSince(userId, LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC));
    }

    public BigDecimal sentThisYear(String userId) {
        return sentSince(userId, LocalDate.now(ZoneOffset.UTC).withDayOfYear(1).atStartOfDay().toInstant(ZoneOffset.UTC));
    }

    // --- payments ------------------------------------------------------------------------------

    /**
     * Moves money from the sender's source to a user's receiving account or to a merchant, after
     * the rules a payment must pass. The codes are the ones the app's confirm screens map
     * (5090 source not found, 10080 to oneself, 5 receiver without account, 5202 insufficient
     * funds, 5203 card expired, 5204 card blocked, 5600 daily limit, 10057 yearly limit, 5601 not
     * activated).
     */
    public Payment pay(PaymentKind kind, String senderId, String sourceId, String receiverId, String merchantId,
                       BigDecimal amount, String currency, String message) {
        User sender = requireUser(senderId);
        if (!sender.active || sender.blocked) {
            throw new ApiException(400, "5601", "The sender is not activated");
        }
        if (amount == null || amount.signum() <= 0) {
            throw new ApiException(400, "400", "The amount must be above zero");
        }
        if (currency != null && !currency.isEmpty() && !currency.equalsIgnoreCase("DKK") && !currency.equalsIgnoreCase("EUR")) {
            throw new ApiException(400, "10020", "Currency " + currency + " is not supported");
        }
        if (receiverId != null) {
            if (receiverId.equals(senderId)) {
                throw new ApiException(400, "10080", "Sender and receiver are the same");
            }
            User receiver = user(receiverId);
            if (receiver == null || receivingAccount(receiverId) == null) {
                throw new ApiException(400, "5", "The receiver has no account");
            }
            if (receiver.blocked) {
                throw new ApiException(400, "10083", "The receiver is blocked");
            }
        } else if (merchantId == null || !merchants.containsKey(merchantId)) {
            throw new ApiException(404, "5042", "Receiver not found");
        }
        PaymentSource source = sourceId == null || sourceId.isEmpty() ? defaultSource(senderId) : source(senderId, sourceId);
        if (source.blocked) {
            throw new ApiException(400, "5204", "The card is blocked");
        }
        if (source.expired) {
            throw new ApiException(400, "5203", "The card has expired");
        }
        if (kind != PaymentKind.MONEY_GIFT_PAYOUT && kind != PaymentKind.BOX_OUT) {
            if (sentToday(senderId).add(amount).compareTo(dailyLimit(sender)) > 0) {
                throw new ApiException(400, "5600", "The daily limit of " + dailyLimit(sender) + " is reached");
            }
            if (sentThisYear(senderId).add(amount).compareTo(yearlyLimit(sender)) > 0) {
                throw new ApiException(400, "10057", "The yearly limit of " + yearlyLimit(sender) + " is reached");
            }
        }
        PaymentSource funding = funding(source);
        if (funding.balance.compareTo(amount) < 0) {
            throw new ApiException(400, "5202", "Insufficient funds on " + source.name);
        }
        funding.balance = funding.balance.subtract(amount);
        Payment p = new Payment();
        p.id = newId("pay");
        p.kind = kind;
        p.senderId = senderId;
        p.senderSourceId = source.id;
        p.amount = amount;
        p.currency = currency == null || currency.isEmpty() ? "DKK" : currency.toUpperCase();
        p.message = message;
        p.createdAt = now();
        if (receiverId != null) {
            PaymentSource to = receivingAccount(receiverId);
            to.balance = to.balance.add(amount);
            p.receiverId = receiverId;
            p.receiverSourceId = to.id;
        } else {
            Merchant m = merchants.get(merchantId);
            m.balance = m.balance.add(amount);
            p.merchantId = merchantId;
        }
        payments.put(p.id, p);
        return p;
    }

    /** Money paid out to a user from a merchant-held pot (money gift, box): no sender source. */
    public Payment payout(PaymentKind kind, String merchantId, String receiverId, BigDecimal amount, String message) {
        PaymentSource to = receivingAccount(receiverId);
        if (to == null) {
            throw new ApiException(400, "5", "The receiver has no account");
        }
        to.balance = to.balance.add(amount);
        Payment p = new Payment();
        p.id = newId("pay");
        p.kind = kind;
        p.merchantId = merchantId;
        p.receiverId = receiverId;
        p.receiverSourceId = to.id;
        p.amount = amount;
        p.message = message;
        p.createdAt = now();
        payments.put(p.id, p);
        return p;
    }

    /** Sends a payment back to its sender (the receiver's "send back"). */
    public Payment reverse(String userId, String paymentId) {
        Payment original = payments.get(paymentId);
        if (original == null || !userId.equals(original.receiverId)) {
            throw ApiException.notFound("Payment " + paymentId);
        }
        if (original.status == PaymentStatus.REVERSED) {
            throw ApiException.conflict("409", "The payment is already sent back");
        }
        PaymentSource from = sources.get(original.receiverSourceId);
        PaymentSource back = funding(sources.get(original.senderSourceId));
        if (from.balance.compareTo(original.amount) < 0) {
            throw new ApiException(400, "5202", "Insufficient funds to send back");
        }
        from.balance = from.balance.subtract(original.amount);
        back.balance = back.balance.add(original.amount);
        original.status = PaymentStatus.REVERSED;
        Payment r = new Payment();
        r.id = newId("rev");
        r.kind = PaymentKind.REVERSAL;
        r.senderId = original.receiverId;
        r.senderSourceId = original.receiverSourceId;
        r.receiverId = original.senderId;
        r.receiverSourceId = back.id;
        r.amount = original.amount;
        r.currency = original.currency;
        r.message = original.message;
        r.reversalOf = original.id;
        r.createdAt = now();
        payments.put(r.id, r);
        return r;
    }

    public Payment payment(String userId, String paymentId) {
        Payment p = payments.get(paymentId);
        if (p == null || !(userId.equals(p.senderId) || userId.equals(p.receiverId))) {
            throw ApiException.notFound("Payment " + paymentId);
        }
        return p;
    }

    /** The user's payments, newest first. */
    public List<Payment> paymentsOf(String userId) {
        List<Payment> list = new ArrayList<>();
        for (Payment p : payments.values()) {
            if ((userId.equals(p.senderId) && !p.hiddenForSender) || (userId.equals(p.receiverId) && !p.hiddenForReceiver)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((Payment p) -> p.createdAt).reversed());
        return list;
    }

    public String displayName(String userId, String merchantId) {
        if (userId != null && users.containsKey(userId)) {
            return users.get(userId).name;
        }
        if (merchantId != null && merchants.containsKey(merchantId)) {
            return merchants.get(merchantId).name;
        }
        return "";
    }

    public List<MoneyRequest> requestsOf(String userId) {
        List<MoneyRequest> list = new ArrayList<>();
        for (MoneyRequest r : requests.values()) {
            if (userId.equals(r.requesterId) || userId.equals(r.payerId)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((MoneyRequest r) -> r.createdAt).reversed());
        return list;
    }

    public LoyaltyMembership membership(String userId, String programId) {
        for (LoyaltyMembership m : memberships.values()) {
            if (m.userId.equals(userId) && m.programId.equals(programId)) {
                return m;
            }
        }
        return null;
    }

    /** Points a shop payment earns on the user's membership of the shop's programme. */
    public void earnPoints(Payment p) {
        if (p.merchantId == null || p.senderId == null) {
            return;
        }
        Merchant m = merchants.get(p.merchantId);
        if (m == null || m.loyaltyProgramId == null) {
            return;
        }
        LoyaltyMembership membership = membership(p.senderId, m.loyaltyProgramId);
        if (membership != null) {
            LoyaltyProgram program = loyaltyPrograms.get(m.loyaltyProgramId);
            membership.points += p.amount.intValue() * program.pointsPerKrone;
        }
    }
}
