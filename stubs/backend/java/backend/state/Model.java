/*
 * Part of the local backend replacement (stubs/backend): the records the two gateways keep in
 * memory - users with their aliases, PIN and identity level, payment sources and balances,
 * merchants, payments, requests, gifts, money gifts, invoices, agreements, loyalty memberships,
 * delivery addresses. The gateways' handlers read and change them through Store.
 */
package backend.state;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Model {

    private Model() {
    }

    public static final class User {
        public String id;
        /** International format with plus: "+4511111111". */
        public String phone;
        public String name;
        public String email;
        /** Base64 of the SHA-256 of the PIN, the form the token service receives it in. */
        public String pinHash;
        /** 1 = low, 2 = medium (signed in with eID), 3 = full identification. */
        public int idLevel;
        public String ssn;
        public boolean active = true;
        public boolean blocked;
        /** Wrong PINs in a row at the token service and at the Module/Operation gateway. */
        public int failedPinAttempts;
        public int failedGatewayPinAttempts;
        /** The access token a high-risk call was refused with until the user confirms it with the PIN. */
        public String reauthorizationAskedWith;
        public boolean livingAbroad;
        /** The identification the user is asked for at login: "nemid", "fullid" or "missingAddress"; null none. */
        public String forceIdLevel;
        public String addressLine1;
        public String addressLine2;
        public String zipCode;
        public String city;
        public String country = "DK";
        public String countryCode = "DK";
        public String language = "da";
        public final Set<String> appIds = new LinkedHashSet<>();
        public String termsAccepted;
        public String profileImageId;
        public String profileImageTimestamp;
        public String profileImage;
        public String pushToken;
        public String notificationUserId;
        public String profileToken;
        public final List<String> favorites = new ArrayList<>();
        public final Map<String, String> settings = new LinkedHashMap<>();
        public final List<Address> deliveryAddresses = new ArrayList<>();
        public final Set<String> reactions = new LinkedHashSet<>();
        public final Set<String> seenMenuItems = new LinkedHashSet<>();
        public final Set<String> dismissedToasts = new LinkedHashSet<>();
        public boolean greenReceipts;
        public String greenEmail;
        public boolean pushEnabled = true;
        public boolean onlineEnabled = true;
        public String pendingAlias;
        public String pendingOtpId;
        public String pendingOtp;
        public Instant createdAt;

        public String firstName() {
            int space = name.indexOf(' ');
            return space < 0 ? name : name.substring(0, space);
        }

        public String lastName() {
            int space = name.indexOf(' ');
            return space < 0 ? "" : name.substring(space + 1);
        }

        /** The national number without country code: "11111111". */
        public String localNumber() {
            String digits = phone.replaceAll("\\D", "");
            return digits.length() > 8 ? digits.substring(digits.length() - 8) : digits;
        }
    }

    public enum SourceType { CARD, ACCOUNT }

    public static final class PaymentSource {
        public String id;
        public String ownerId;
        public SourceType type;
        public String name;
        /** Card: VISA, MC, DK, V-DK, MTRO (the codes the app names and styles cards by). */
        public String cardType;
        public String maskedNumber;
        public String expiry;
        /** Card: the three digits of its security code. */
        public String securityCode;
        /** Account: registration number and account number. */
        public String regNo;
        public String accountNumber;
        public String bankName;
        public String iban;
        /** The account a card draws on; an account draws on itself. */
        public String fundingAccountId;
        public BigDecimal balance = BigDecimal.ZERO;
        public String currency = "DKK";
        public boolean favorite;
        public boolean receiving;
        public boolean blocked;
        public boolean expired;
        public boolean onlineEnabled = true;
        public Instant createdAt;
    }

    public enum MerchantKind { SHOP, WEBSHOP, MYSHOP, SUBSCRIPTION, INVOICE, GIFTCARD, BOX }

    public static final class Merchant {
        public String id;
        public String name;
        public MerchantKind kind;
        /** The number customers pay to (MobilePay number / box id). */
        public String number;
        public String category;
        public String address;
        public String city;
        public double latitude;
        public double longitude;
        public String color = "#3A7BD5";
        public String cvr;
        public String loyaltyProgramId;
        public BigDecimal balance = BigDecimal.ZERO;
        public String ownerId;
        /** A subscription merchant's web page, where the app's Discover list leads. */
        public String homepage;
        /** Its FAQ page, a row of its agreements' information tab. */
        public String faq;
    }

    public enum PaymentKind {
        P2P, REQUEST, POS, ONLINE, MYSHOP, APPSWITCH, INVOICE, SUBSCRIPTION, GIFT, MONEY_GIFT,
        MONEY_GIFT_PAYOUT, BOX_IN, BOX_OUT, REVERSAL
    }

    public enum PaymentStatus { RESERVED, COMPLETED, FAILED, CANCELLED, REVERSED, FUTURE, PENDING }

    public static final class Payment {
        public String id;
        public PaymentKind kind;
        public PaymentStatus status = PaymentStatus.COMPLETED;
        public String senderId;
        public String senderSourceId;
        /** A user id, or null when a merchant receives it. */
        public String receiverId;
        public String receiverSourceId;
        public String merchantId;
        /** The shop a box pays out to (My Shop). */
        public String receiverMerchantId;
        public BigDecimal amount;
        public String currency = "DKK";
        public String message;
        public String imageId;
        public String reference;
        /** What the payment belongs to: a request, invoice, agreement, gift ... */
        public String relatedId;
        public String groupId;
        public String reversalOf;
        public Instant createdAt;
        public LocalDate dueDate;
        public final Map<String, String> reactions = new LinkedHashMap<>();
        public final List<ReceiptLine> lines = new ArrayList<>();
        public boolean hiddenForSender;
        public boolean hiddenForReceiver;
    }

    public static final class ReceiptLine {
        public String text;
        public int quantity = 1;
        public BigDecimal amount;

        public ReceiptLine(String text, int quantity, BigDecimal amount) {
            this.text = text;
            this.quantity = quantity;
            this.amount = amount;
        }
    }

    public enum RequestStatus { PENDING, PAID, CANCELLED, REJECTED, EXPIRED }

    public static final class MoneyRequest {
        public String id;
        public String groupId;
        public String requesterId;
        /** A registered payer, or null with payerPhone set. */
        public String payerId;
        public String payerPhone;
        public String payerName;
        public BigDecimal amount;
        public String currency = "DKK";
        public String message;
        public RequestStatus status = RequestStatus.PENDING;
        public String paymentId;
        public Instant createdAt;
    }

    public enum GiftStatus { DRAFT, PURCHASED, SCHEDULED, DELIVERED, OPENED, REDEEMED, CANCELLED }

    public static final class Gift {
        public String id;
        /** As the app names it: "MarketplaceProduct" (a gift card bought in the marketplace) or "MoneyGift". */
        public String giftType;
        public String senderId;
        public String receiverId;
        public String receiverPhone;
        public String receiverName;
        public String productId;
        /** What the gift holds: the money gift's id, or the marketplace order a gift card was bought with. */
        public String giftItemId;
        /** How it is delivered: "instant", "scheduled" or "redeem-code" (null until chosen). */
        public String deliveryMethod;
        public String merchantId;
        public String wrappingId;
        public String message;
        public BigDecimal amount;
        public String currency = "DKK";
        public GiftStatus status = GiftStatus.DRAFT;
        public String redeemCode;
        public String paymentId;
        public Instant createdAt;
        public Instant deliveryAt;
        public Instant openedAt;
        public LocalDate expiresOn;
        public BigDecimal remaining;
        /** A gift card the receiver moved to the archive. */
        public boolean archived;
    }

    public enum MoneyGiftStatus { RECEIVED, PAID_OUT }

    public static final class MoneyGift {
        public String id;
        public String giftId;
        public String senderId;
        public String receiverId;
        public BigDecimal amount;
        public String currency = "DKK";
        public String message;
        public MoneyGiftStatus status = MoneyGiftStatus.RECEIVED;
        public String payoutPaymentId;
        public Instant createdAt;
    }

    public enum InvoiceStatus { PENDING, PAID, REJECTED, EXPIRED, SCHEDULED }

    public static final class Invoice {
        public String id;
        public String consumerId;
        public String merchantId;
        public String invoiceNumber;
        public String description;
        public BigDecimal amount;
        public String currency = "DKK";
        public LocalDate issueDate;
        public LocalDate dueDate;
        public InvoiceStatus status = InvoiceStatus.PENDING;
        public String paymentId;
        public String paymentSourceId;
        public String rejectReason;
        public Instant createdAt;
    }

    public enum AgreementStatus { PENDING, ACTIVE, REJECTED, CANCELLED, EXPIRED }

    public static final class Agreement {
        public String id;
        public String userId;
        public String merchantId;
        public String productName;
        public String description;
        public BigDecimal amount;
        public String currency = "DKK";
        /** WEEKLY, MONTHLY, QUARTERLY, YEARLY. */
        public String frequency = "MONTHLY";
        public AgreementStatus status = AgreementStatus.PENDING;
        public String paymentSourceId;
        public LocalDate nextPaymentDate;
        public final List<String> paymentIds = new ArrayList<>();
        public Instant createdAt;
    }

    public static final class LoyaltyProgram {
        public String id;
        public String merchantId;
        public String name;
        public String description;
        public int pointsPerKrone = 1;
        public int rewardThreshold = 500;
        public String cardColor = "#22313F";
        /** What a member number looks like, and the keyboard to type it with (1 text, 2 digits). */
        public String tokenRegEx = "^\\d{6,10}$";
        public String tokenFormatDescription = "6 to 10 digits";
        public int keyboardType = 2;
    }

    public static final class LoyaltyMembership {
        public String id;
        public String userId;
        public String programId;
        public String memberNumber;
        public int points;
        public Instant createdAt;
    }

    public static final class Address {
        public String id;
        public String name;
        public String street;
        public String zipCode;
        public String city;
        public String country = "DK";
        public String phone;
        public String email;
        public boolean preferred;
        /** Home, Company or Other, with the fields the delivery service keeps for each. */
        public String type = "Other";
        public String nickname;
        public String addressLine2;
        public String company;
        public String attention;
        /** The parts that the legacy Address operations keep apart (street holds them joined), and their flags. */
        public String streetName;
        public String houseNo;
        public String storey;
        public String door;
        public boolean dawa;
        /** What the Danish address web service said of it when the delivery service last saved it: Valid, Invalid or NotValidated. */
        public String validationResult;
        public boolean cpr;
    }

    public static final class Box {
        public String id;
        public String ownerId;
        public String name;
        public String code;
        public BigDecimal balance = BigDecimal.ZERO;
        public final List<String> paymentIds = new ArrayList<>();
        public Instant createdAt;
    }

    public static final class OnlinePayment {
        public String id;
        public String userId;
        public String merchantId;
        public String requestId;
        public BigDecimal amount;
        public String currency = "DKK";
        public String orderId;
        /** PENDING, THREE_D_SECURE (the card holder is asked on the 3-D Secure page), ACCEPTED, REJECTED, EXPIRED. */
        public String status = "PENDING";
        /** The open 3-D Secure check (its page's id), and the code of the last check the holder declined. */
        public String threeDSecureId;
        public String declineCode;
        public String paymentSourceId;
        public String paymentId;
        public String addressId;
        public String homeAddressId;
        /** A checkout order (the app asks for the addresses), and whether the shop allows another delivery address (else why not). */
        public boolean checkout;
        public boolean deliveryAddressAllowed;
        public Integer deliveryAddressDisallowedReasonCode;
        public Instant createdAt;
    }
}
