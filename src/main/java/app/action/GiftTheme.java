/*
 * Gift theme constants with Unknown declared last, after all twenty-nine named themes, so its
 * ordinal is 29; inserting or reordering themes shifts every later ordinal() value, and the
 * constants carry no image or colour data of their own.
 */
package app.action;

public enum GiftTheme {

        Baby,
        Birthday,
        CatchBunny,
        Christmas,
        Cinema,
        ConfirmationBoy,
        ConfirmationGirl,
        Congrats,
        CongratsDeluxe,
        CongratsGreen,
        CongratsBlue,
        CongratsPink,
        Dinner,
        EasterBunny,
        Fart,
        Flowers,
        GiftCard,
        GiftCardDanishFlag,
        GiftCardOrangeLightblue,
        GiftCardGrayGreen,
        GiftCardRedWhite,
        GiftCardEaster,
        Handshake,
        HeartBox,
        HeartBoxLove,
        Love,
        Piggy,
        Wedding,
        Winter,

        Unknown
}
