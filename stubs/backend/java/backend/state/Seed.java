/*
 * Part of the local backend replacement (stubs/backend): the state it starts with. The users are
 * the app's mock_users resource (res/values/arrays_p01.xml: "4511111111 : mock-user-1" ...), the
 * ids the app sends as AuthenticatedUser in the mock environment; each has a known PIN.
 */
package backend.state;

import backend.state.Model.Address;
import backend.state.Model.Agreement;
import backend.state.Model.AgreementStatus;
import backend.state.Model.Box;
import backend.state.Model.Gift;
import backend.state.Model.GiftStatus;
import backend.state.Model.Invoice;
import backend.state.Model.LoyaltyMembership;
import backend.state.Model.LoyaltyProgram;
import backend.state.Model.Merchant;
import backend.state.Model.MerchantKind;
import backend.state.Model.MoneyGift;
import backend.state.Model.MoneyRequest;
import backend.state.Model.Payment;
import backend.state.Model.PaymentKind;
import backend.state.Model.PaymentSource;
import backend.state.Model.ReceiptLine;
import backend.state.Model.SourceType;
import backend.state.Model.User;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

final class Seed {

    /** The PINs of the seed users (mock-user-1..3). */
    static final String[][] USERS = {
            // id, phone, name, PIN, identity level, e-mail, ssn
            {"mock-user-1", "+4511111111", "Anna Andersen", "1111", "3", "anna@example.com", "0101801111"},
            {"mock-user-2", "+4522222222", "Bo Berg", "2222", "2", "bo@example.com", "0202802222"},
            {"mock-user-3", "+4533333333", "Carla Christensen", "3333", "1", "carla@example.com", "0303803333"},
    };

    /** People the national eID knows who have no user yet (ID number, name, the register's address: street, zip code, city). */
    static final String[][] PERSONS = {
            {"0404804444", "Dorte Dahl", "Dalvej 4", "4000", "Roskilde"},
            {"0505805555", "Erik Eriksen", "Engvej 5", "5000", "Odense C"},
    };

    private Seed() {
    }

    static void fill(Store s) {
        Instant now = s.now();
        String[] cardTypes = {"VISA", "MC", "V-DK"};
        String[] balances = {"10000.00", "5000.00", "1000.00"};
        for (String[] person : PERSONS) {
            s.register.put(person[0], person[1]);
            s.registerAddresses.put(person[0], new String[]{person[2], person[3], person[4]});
        }
        int n = 0;
        for (String[] row : USERS) {
            n++;
            User u = new User();
            u.id = row[0];
            u.phone = row[1];
            u.name = row[2];
            s.setPin(u, row[3]);
            u.idLevel = Integer.parseInt(row[4]);
            u.email = row[5];
            u.ssn = row[6];
            u.addressLine1 = "Testvej " + n;
            u.zipCode = "2100";
            u.city = "København Ø";
            u.appIds.add("app-" + u.id);
            u.termsAccepted = "terms-2";
            u.notificationUserId = "regbrug-" + n;
            u.profileImageId = "profile-" + u.id;
            u.createdAt = now.minus(400, ChronoUnit.DAYS);
            s.users.put(u.id, u);
            s.register.put(u.ssn, u.name);

            PaymentSource account = new PaymentSource();
            account.id = "acct-" + n;
            account.ownerId = u.id;
            account.type = SourceType.ACCOUNT;
            account.name = "Lønkonto";
            account.regNo = "1234";
            account.accountNumber = "00" + u.localNumber();
            account.bankName = "Testbanken";
            account.iban = "DK50" + "1234" + account.accountNumber;
            account.balance = new BigDecimal(balances[n - 1]);
            account.receiving = true;
            account.createdAt = u.createdAt;
            s.sources.put(account.id, account);

            PaymentSource card = new PaymentSource();
            card.id = "card-" + n;
            card.ownerId = u.id;
            card.type = SourceType.CARD;
            card.cardType = cardTypes[n - 1];
            card.name = cardTypes[n - 1].equals("MC") ? "Mastercard" : "Visa";
            card.maskedNumber = "XXXXXXXXXXXX" + String.valueOf(n).repeat(4);
            card.expiry = "12/29";
            card.securityCode = String.valueOf(n).repeat(3);
            card.fundingAccountId = account.id;
            card.favorite = true;
            card.createdAt = u.createdAt;
            s.sources.put(card.id, card);

            Address home = new Address();
            home.id = "addr-" + n;
            home.name = u.name;
            home.street = u.addressLine1;
            home.zipCode = u.zipCode;
            home.city = u.city;
            home.phone = u.phone;
            home.email = u.email;
            home.preferred = true;
            u.deliveryAddresses.add(home);
        }

        LoyaltyProgram cafeProgram = new LoyaltyProgram();
        cafeProgram.id = "lp-cafe";
        cafeProgram.merchantId = "m-cafe";
        cafeProgram.name = "Kaffekortet";
        cafeProgram.description = "Get a free coffee for every 500 points";
        s.loyaltyPrograms.put(cafeProgram.id, cafeProgram);
        LoyaltyProgram bookProgram = new LoyaltyProgram();
        bookProgram.id = "lp-books";
        bookProgram.merchantId = "m-books";
        bookProgram.name = "Læseklubben";
        bookProgram.description = "Points on every book";
        bookProgram.rewardThreshold = 1000;
        s.loyaltyPrograms.put(bookProgram.id, bookProgram);

        merchant(s, "m-cafe", "Kaffebaren", MerchantKind.SHOP, "MP1001", "Café", "Nørrebrogade 1", 55.6867, 12.5580, "lp-cafe");
        merchant(s, "m-books", "Bogladen", MerchantKind.GIFTCARD, "MP1002", "Books", "Købmagergade 9", 55.6800, 12.5770, "lp-books");
        merchant(s, "m-web", "Webshoppen", MerchantKind.WEBSHOP, "MP2001", "Online store", "Online", 0, 0, null);
        Merchant myShop = merchant(s, "m-myshop", "Bos Cykler", MerchantKind.MYSHOP, "MP3001", "Bikes", "Vesterbrogade 3", 55.6720, 12.5530, null);
        myShop.ownerId = "mock-user-2";
        merchant(s, "m-gym", "FitStudio", MerchantKind.SUBSCRIPTION, "MP4001", "Fitness", "Amagerbrogade 4", 55.6620, 12.6000, null);
        merchant(s, "m-power", "Strømselskabet", MerchantKind.INVOICE, "MP5001", "Utilities", "Energivej 5", 55.7000, 12.5000, null);
        merchant(s, "m-gifts", "Gaveboksen", MerchantKind.GIFTCARD, "MP6001", "Gifts", "Online", 0, 0, null);

        Box box = new Box();
        box.id = "box-1";
        box.ownerId = "mock-user-1";
        box.name = "Gave til Bo";
        box.code = "BOX123";
        box.balance = new BigDecimal("300.00");
        box.createdAt = now.minus(10, ChronoUnit.DAYS);
        s.boxes.put(box.id, box);
        // The box's money is held by a merchant of kind BOX under the same id.
        Merchant pot = merchant(s, box.id, box.name, MerchantKind.BOX, box.code, "Box", "", 0, 0, null);
        pot.ownerId = box.ownerId;
        pot.balance = box.balance;
        pot.color = "#F2A900";

        // History: money has already moved for these, the balances above are after them.
        Payment p1 = history(s, PaymentKind.P2P, "mock-user-2", "card-2", "mock-user-1", null, "150.00", "Pizza", now.minus(2, ChronoUnit.DAYS));
        p1.receiverSourceId = "acct-1";
        Payment p2 = history(s, PaymentKind.POS, "mock-user-1", "card-1", null, "m-cafe", "45.00", null, now.minus(1, ChronoUnit.DAYS));
        p2.lines.add(new ReceiptLine("Caffe latte", 1, new BigDecimal("38.00")));
        p2.lines.add(new ReceiptLine("Croissant", 1, new BigDecimal("7.00")));
        Payment p3 = history(s, PaymentKind.P2P, "mock-user-1", "card-1", "mock-user-3", null, "200.00", "Koncert", now.minus(5, ChronoUnit.DAYS));
        p3.receiverSourceId = "acct-3";
        history(s, PaymentKind.ONLINE, "mock-user-2", "card-2", null, "m-web", "349.00", "Order 10042", now.minus(3, ChronoUnit.DAYS));

        MoneyRequest request = new MoneyRequest();
        request.id = "req-1";
        request.groupId = "grp-1";
        request.requesterId = "mock-user-2";
        request.payerId = "mock-user-1";
        request.amount = new BigDecimal("100.00");
        request.message = "Biograf";
        request.createdAt = now.minus(1, ChronoUnit.DAYS);
        s.requests.put(request.id, request);

        Invoice invoice = new Invoice();
        invoice.id = "inv-1";
        invoice.consumerId = "mock-user-1";
        invoice.merchantId = "m-power";
        invoice.invoiceNumber = "2024-0815";
        invoice.description = "Electricity, last quarter";
        invoice.amount = new BigDecimal("812.50");
        invoice.issueDate = LocalDate.now(ZoneOffset.UTC).minusDays(5);
        invoice.dueDate = LocalDate.now(ZoneOffset.UTC).plusDays(10);
        invoice.createdAt = now.minus(5, ChronoUnit.DAYS);
        s.invoices.put(invoice.id, invoice);

        Agreement active = new Agreement();
        active.id = "agr-1";
        active.userId = "mock-user-1";
        active.merchantId = "m-gym";
        active.productName = "Fitness membership";
        active.description = "All centres, all hours";
        active.amount = new BigDecimal("299.00");
        active.status = AgreementStatus.ACTIVE;
        active.paymentSourceId = "card-1";
        active.nextPaymentDate = LocalDate.now(ZoneOffset.UTC).plusDays(12);
        active.createdAt = now.minus(90, ChronoUnit.DAYS);
        s.agreements.put(active.id, active);
        Agreement pending = new Agreement();
        pending.id = "agr-2";
        pending.userId = "mock-user-1";
        pending.merchantId = "m-power";
        pending.productName = "Electricity";
        pending.description = "Monthly payment on account";
        pending.amount = new BigDecimal("450.00");
        pending.status = AgreementStatus.PENDING;
        pending.nextPaymentDate = LocalDate.now(ZoneOffset.UTC).plusDays(20);
        pending.createdAt = now.minus(1, ChronoUnit.DAYS);
        s.agreements.put(pending.id, pending);

        Payment charged = history(s, PaymentKind.SUBSCRIPTION, "mock-user-1", "card-1", null, "m-gym", "299.00", "Fitness membership",
                now.minus(18, ChronoUnit.DAYS));
        charged.relatedId = active.id;
        Payment upcoming = history(s, PaymentKind.SUBSCRIPTION, "mock-user-1", "card-1", null, "m-gym", "299.00", "Fitness membership",
                now);
        upcoming.relatedId = active.id;
        upcoming.status = Model.PaymentStatus.FUTURE;
        upcoming.dueDate = active.nextPaymentDate;
        Payment oneOff = history(s, PaymentKind.SUBSCRIPTION, "mock-user-1", "card-1", null, "m-gym", "150.00", "Personal training session",
                now.minus(2, ChronoUnit.HOURS));
        oneOff.relatedId = active.id;
        oneOff.status = Model.PaymentStatus.PENDING;
        oneOff.reference = "oneoff";
        Payment failed = history(s, PaymentKind.SUBSCRIPTION, "mock-user-1", "card-1", null, "m-gym", "299.00", "Fitness membership",
                now.minus(48, ChronoUnit.DAYS)); // the card was declined that month: the activity list offers its retry
        failed.relatedId = active.id;
        failed.status = Model.PaymentStatus.FAILED;
        active.paymentIds.add(charged.id);
        active.paymentIds.add(upcoming.id);

        // Merchants offering agreements Anna has none with, and one asking for an agreement that starts with a one-off payment.
        merchant(s, "m-stream", "Streamly", MerchantKind.SUBSCRIPTION, "MP4002", "Streaming", "Online", 0, 0, null).homepage = "https://streamly.example/";
        merchant(s, "m-news", "Dagbladet", MerchantKind.SUBSCRIPTION, "MP4003", "News", "Rådhuspladsen 37", 55.6761, 12.5683, null).homepage = "https://dagbladet.example/";
        merchant(s, "m-wine", "Vinklubben", MerchantKind.SUBSCRIPTION, "MP4004", "Wine", "Islands Brygge 10", 55.6640, 12.5780, null).homepage = "https://vinklubben.example/";
        Agreement wine = new Agreement();
        wine.id = "agr-3";
        wine.userId = "mock-user-1";
        wine.merchantId = "m-wine";
        wine.productName = "Wine box";
        wine.description = "Six bottles a month";
        wine.amount = new BigDecimal("349.00");
        wine.nextPaymentDate = LocalDate.now(ZoneOffset.UTC).plusDays(30);
        wine.createdAt = now.minus(3, ChronoUnit.HOURS);
        s.agreements.put(wine.id, wine);
        Payment welcome = history(s, PaymentKind.SUBSCRIPTION, "mock-user-1", "card-1", null, "m-wine", "199.00", "Welcome box", wine.createdAt);
        welcome.relatedId = wine.id;
        welcome.status = Model.PaymentStatus.PENDING;
        welcome.reference = "oneoff";

        Model.OnlinePayment online = new Model.OnlinePayment();
        online.id = "online-1";
        online.userId = "mock-user-1";
        online.merchantId = "m-web";
        online.amount = new BigDecimal("249.00");
        online.orderId = "10043";
        online.createdAt = now.minus(10, ChronoUnit.MINUTES);
        s.onlinePayments.put(online.id, online);
        Model.OnlinePayment large = new Model.OnlinePayment();
        large.id = "online-2";
        large.userId = "mock-user-1";
        large.merchantId = "m-web";
        large.amount = new BigDecimal("1250.00");
        large.orderId = "10044";
        large.createdAt = now.minus(5, ChronoUnit.MINUTES);
        s.onlinePayments.put(large.id, large);
        for (int i = 3; i <= 4; i++) { // web-shop checkout orders: online-3 allows another delivery address, online-4 not (reason 2)
            Model.OnlinePayment checkout = new Model.OnlinePayment();
            checkout.id = "online-" + i;
            checkout.userId = "mock-user-2";
            checkout.merchantId = "m-web";
            checkout.amount = new BigDecimal(i == 3 ? "349.00" : "129.00");
            checkout.orderId = "1004" + (i + 2);
            checkout.createdAt = now.minus(1, ChronoUnit.DAYS);
            checkout.checkout = true;
            checkout.deliveryAddressAllowed = i == 3;
            checkout.deliveryAddressDisallowedReasonCode = i == 3 ? null : 2;
            s.onlinePayments.put(checkout.id, checkout);
        }

        LoyaltyMembership membership = new LoyaltyMembership();
        membership.id = "lm-1";
        membership.userId = "mock-user-1";
        membership.programId = "lp-cafe";
        membership.memberNumber = "000111";
        membership.points = 120;
        membership.createdAt = now.minus(60, ChronoUnit.DAYS);
        s.memberships.put(membership.id, membership);

        Gift gift = new Gift();
        gift.id = "gift-1";
        gift.giftType = "MarketplaceProduct";
        gift.senderId = "mock-user-2";
        gift.receiverId = "mock-user-1";
        gift.receiverName = "Anna Andersen";
        gift.receiverPhone = "+4511111111";
        gift.productId = "prod-books-250";
        gift.giftItemId = "order-seed-1";
        gift.deliveryMethod = "instant";
        gift.merchantId = "m-books";
        gift.wrappingId = "d778739d-7281-47e9-843e-e514654e7914"; // birthday
        gift.message = "Tillykke!";
        gift.amount = new BigDecimal("250.00");
        gift.remaining = gift.amount;
        gift.status = GiftStatus.DELIVERED;
        gift.redeemCode = "BOOK7Q2K";
        gift.createdAt = now.minus(4, ChronoUnit.DAYS);
        gift.deliveryAt = gift.createdAt;
        gift.expiresOn = LocalDate.now(ZoneOffset.UTC).plusYears(3);
        s.gifts.put(gift.id, gift);

        MoneyGift moneyGift = new MoneyGift();
        moneyGift.id = "mg-1";
        moneyGift.senderId = "mock-user-3";
        moneyGift.receiverId = "mock-user-1";
        moneyGift.amount = new BigDecimal("100.00");
        moneyGift.message = "Til dig";
        moneyGift.createdAt = now.minus(6, ChronoUnit.DAYS);
        s.moneyGifts.put(moneyGift.id, moneyGift);
        s.merchants.get("m-gifts").balance = moneyGift.amount;

        // The gift that delivered mg-1 to its receiver: she opens it and pays the money out.
        Gift moneyGiftGift = new Gift();
        moneyGiftGift.id = "gift-mg-1";
        moneyGiftGift.giftType = "MoneyGift";
        moneyGiftGift.senderId = moneyGift.senderId;
        moneyGiftGift.receiverId = moneyGift.receiverId;
        moneyGiftGift.receiverName = "Anna Andersen";
        moneyGiftGift.receiverPhone = "+4511111111";
        moneyGiftGift.productId = moneyGift.id;
        moneyGiftGift.giftItemId = moneyGift.id;
        moneyGiftGift.deliveryMethod = "instant";
        moneyGiftGift.merchantId = "m-gifts";
        moneyGiftGift.wrappingId = "dedcdfc9-47d0-4e4d-8545-31ed083bbf02"; // handshake: thank you
        moneyGiftGift.message = moneyGift.message;
        moneyGiftGift.amount = moneyGift.amount;
        moneyGiftGift.remaining = moneyGift.amount;
        moneyGiftGift.status = GiftStatus.DELIVERED;
        moneyGiftGift.createdAt = moneyGift.createdAt;
        moneyGiftGift.deliveryAt = moneyGift.createdAt;
        s.gifts.put(moneyGiftGift.id, moneyGiftGift);
        moneyGift.giftId = moneyGiftGift.id;
    }

    private static Merchant merchant(Store s, String id, String name, MerchantKind kind, String number, String category,
                                     String address, double lat, double lon, String programId) {
        Merchant m = new Merchant();
        m.id = id;
        m.name = name;
        m.kind = kind;
        m.number = number;
        m.category = category;
        m.address = address;
        m.city = "København";
        m.latitude = lat;
        m.longitude = lon;
        m.cvr = "3" + number.replaceAll("\\D", "") + "000";
        m.loyaltyProgramId = programId;
        s.merchants.put(id, m);
        return m;
    }

    private static Payment history(Store s, PaymentKind kind, String sender, String source, String receiver, String merchant,
                                   String amount, String message, Instant at) {
        Payment p = new Payment();
        p.id = s.newId("pay");
        p.kind = kind;
        p.senderId = sender;
        p.senderSourceId = source;
        p.receiverId = receiver;
        p.merchantId = merchant;
        p.amount = new BigDecimal(amount);
        p.message = message;
        p.createdAt = at;
        s.payments.put(p.id, p);
        return p;
    }
}
