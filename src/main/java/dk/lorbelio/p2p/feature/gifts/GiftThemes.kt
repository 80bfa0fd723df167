/*
 * Resolves a gift wrapping theme, keyed by a UUID-shaped string id, to the resources used to show
 * it: a carousel drawable with a text label, a full background drawable, a list of animation and
 * sound pairs, a text color and an aspect ratio. The maps share no type and are joined only by the
 * id string, so the same id must be spelled identically in each map and in the when branches
 * below. All maps are immutable top-level values built when the file facade class loads, so any
 * call order works and no setup step is needed.
 */
package dk.lorbelio.p2p.feature.gifts

import android.content.Context
import androidx.core.content.ContextCompat
import dk.lorbelio.mobilepay.R

/**
 * Holds 29 entries, one per theme id, pairing the carousel drawable with a plain text label for
 * that wrapping. Its ids match the ids in themeAnimations one for one, while themeImages lacks
 * four of them. Because mapOf keeps only the last pair when a key repeats, pasting an id twice
 * silently drops the earlier entry instead of failing. A lookup with an id not listed here gets
 * null from the map, so callers must supply their own fallback.
 */
val wrappingThemes = mapOf(
    "e0694c0b-9a79-4d4d-be54-abb1511f5650" to ImageAndDescription(R.drawable.bg_gift_baby_carousel, "baby gift wrapping"),
    "d778739d-7281-47e9-843e-e514654e7914" to ImageAndDescription(R.drawable.bg_gift_birthday_carousel, "birthday gift wrapping"),
    "3e4edd02-1bbf-465a-b3b4-d3b13ab9d099" to ImageAndDescription(R.drawable.bg_gift_catch_bunny_carousel, "catch bunny gift wrapping"),
    "ff34ad47-2430-c7a3-7278-904c4bc518d5" to ImageAndDescription(R.drawable.bg_gift_christmas_carousel, "christmas gift wrapping"),
    "46d262f0-ba3c-007d-2f1e-93d7ff071739" to ImageAndDescription(R.drawable.bg_gift_cinema_carousel, "cinema gift wrapping"),
    "6c869748-fb51-4627-b5c5-863fa4473d6b" to ImageAndDescription(R.drawable.bg_gift_confirmation_boy_carousel, "boy confirmation gift wrapping"),
    "7ad9308f-2e51-41c1-9eda-cc1fa7c6f26d" to ImageAndDescription(R.drawable.bg_gift_confirmation_girl_carousel, "girl confirmation gift wrapping"),
    "7de8fbd9-80d2-4fd4-9dcb-5cde9423f0c4" to ImageAndDescription(R.drawable.bg_gift_congrats_carousel, "congratulations gift wrapping (blue and red)"),
    "6c045901-7bad-47c8-ac89-e0a68db2c847" to ImageAndDescription(R.drawable.bg_gift_congrats_deluxe_carousel, "congratulations gift wrapping (deluxe)"),
    "88ef0453-f603-de6d-5c2a-c6d1f64a3f65" to ImageAndDescription(R.drawable.bg_gift_congrats_green_carousel, "congratulations gift wrapping (green)"),
    "fff3076f-78a6-4a5e-8b00-10058dbdb600" to ImageAndDescription(R.drawable.bg_gift_congrats_blue_carousel, "congratulations gift wrapping (blue)"),
    "4a0f7dc3-24ef-435e-8a82-f7491076d5cb" to ImageAndDescription(R.drawable.bg_gift_congrats_pink_carousel, "congratulations gift wrapping (pink)"),
    "8c395ed9-a0bd-22c0-5e11-226ed483249a" to ImageAndDescription(R.drawable.bg_gift_dinner_carousel, "dinner gift wrapping"),
    "5f5b328d-7dde-41d8-a735-78ed6fc95943" to ImageAndDescription(R.drawable.bg_gift_easter_bunny_carousel, "easter bunny gift wrapping"),
    "d110eef6-698a-48cd-b0a5-eab25a67bff4" to ImageAndDescription(R.drawable.bg_gift_fart_carousel, "fart gift wrapping"),
    "d20ac97f-445d-a927-54e7-a435318defaf" to ImageAndDescription(R.drawable.bg_gift_flowers_carousel, "flowers gift wrapping"),
    "e2e56e6c-22c5-b2e2-64c2-c25c418db418" to ImageAndDescription(R.drawable.bg_gift_giftcard_carousel, "gift card gift wrapping (blue)"),
    "29d6d9a5-0b31-4430-a06e-b58459440976" to ImageAndDescription(R.drawable.bg_gift_giftcard_danish_flag_carousel, "gift card gift wrapping (danish flag)"),
    "b9293270-8ae2-4c87-bafa-b88a7d3c2563" to ImageAndDescription(R.drawable.bg_gift_giftcard_orange_lightblue_carousel, "gift card gift wrapping (orange and blue)"),
    "4ed8eaa9-5db6-461c-8378-c9ea43cb3f9e" to ImageAndDescription(R.drawable.bg_gift_giftcard_gray_green_carousel, "gift card gift wrapping (gray and green)"),
    "94ee2d6c-ed40-42dd-8ada-f48ad0bf74fd" to ImageAndDescription(R.drawable.bg_gift_giftcard_red_white_carousel, "gift card gift wrapping (red and white)"),
    "846c7ba8-ac9e-43e2-9816-52227520496d" to ImageAndDescription(R.drawable.bg_gift_giftcard_easter_carousel, "gift card gift wrapping (Easter)"),
    "dedcdfc9-47d0-4e4d-8545-31ed083bbf02" to ImageAndDescription(R.drawable.bg_gift_handshake_carousel, "handshake gift wrapping"),
    "d5ea9f0e-61bd-406f-8fb2-0d4968d20184" to ImageAndDescription(R.drawable.bg_gift_heart_box_carousel, "heart box gift wrapping"),
    "f26fbbfd-8472-4110-923c-6e04b3edcf97" to ImageAndDescription(R.drawable.bg_gift_heart_box_love_carousel, "heart box gift wrapping (love)"),
    "ac80ae57-e8a5-4316-b38b-e558d529404d" to ImageAndDescription(R.drawable.bg_gift_love_carousel, "love gift wrapping"),
    "36bba406-cad0-bed7-44d3-f84e2d64af64" to ImageAndDescription(R.drawable.bg_gift_piggy_carousel, "piggy gift wrapping"),
    "10e8ddbe-fb23-4048-8eed-567859ef403d" to ImageAndDescription(R.drawable.bg_gift_wedding_carousel, "wedding gift wrapping"),
    "2a7e0ca6-6a85-446f-8fce-36f5eb45a557" to ImageAndDescription(R.drawable.bg_gift_winter_carousel, "winter gift wrapping")
)

/**
 * Holds 25 entries, giving the full background drawable for each theme. The four gift card ids
 * beginning e2e56e6c, b9293270, 4ed8eaa9 and 94ee2d6c, which exist in wrappingThemes, are not keys
 * here, so looking them up returns null. Several ids share a drawable. Both confirmation ids use
 * bg_gift_confirmation, and the ids beginning 7de8fbd9 and 88ef0453 both use bg_gift_congrats. The
 * Easter gift card id 846c7ba8 uses bg_gift_catch_bunny, the same image as the catch bunny theme,
 * so changing one of these drawables changes every theme that points at it.
 */
val themeImages = mapOf(
    "e0694c0b-9a79-4d4d-be54-abb1511f5650" to R.drawable.bg_gift_baby,
    "d778739d-7281-47e9-843e-e514654e7914" to R.drawable.bg_gift_birthday,
    "3e4edd02-1bbf-465a-b3b4-d3b13ab9d099" to R.drawable.bg_gift_catch_bunny,
    "ff34ad47-2430-c7a3-7278-904c4bc518d5" to R.drawable.bg_gift_christmas,
    "46d262f0-ba3c-007d-2f1e-93d7ff071739" to R.drawable.bg_gift_cinema,
    "6c869748-fb51-4627-b5c5-863fa4473d6b" to R.drawable.bg_gift_confirmation,
    "7ad9308f-2e51-41c1-9eda-cc1fa7c6f26d" to R.drawable.bg_gift_confirmation,
    "7de8fbd9-80d2-4fd4-9dcb-5cde9423f0c4" to R.drawable.bg_gift_congrats,
    "6c045901-7bad-47c8-ac89-e0a68db2c847" to R.drawable.bg_gift_congrats_deluxe,
    "88ef0453-f603-de6d-5c2a-c6d1f64a3f65" to R.drawable.bg_gift_congrats,
    "fff3076f-78a6-4a5e-8b00-10058dbdb600" to R.drawable.bg_gift_congrats_blue,
    "4a0f7dc3-24ef-435e-8a82-f7491076d5cb" to R.drawable.bg_gift_congrats_pink,
    "8c395ed9-a0bd-22c0-5e11-226ed483249a" to R.drawable.bg_gift_dinner,
    "5f5b328d-7dde-41d8-a735-78ed6fc95943" to R.drawable.bg_gift_easter_bunny,
    "d110eef6-698a-48cd-b0a5-eab25a67bff4" to R.drawable.bg_gift_fart,
    "d20ac97f-445d-a927-54e7-a435318defaf" to R.drawable.bg_gift_flowers,
    "29d6d9a5-0b31-4430-a06e-b58459440976" to R.drawable.bg_gift_giftcard_danish_flag,
    "846c7ba8-ac9e-43e2-9816-52227520496d" to R.drawable.bg_gift_catch_bunny,
    "dedcdfc9-47d0-4e4d-8545-31ed083bbf02" to R.drawable.bg_gift_handshake,
    "d5ea9f0e-61bd-406f-8fb2-0d4968d20184" to R.drawable.bg_gift_heart_box,
    "f26fbbfd-8472-4110-923c-6e04b3edcf97" to R.drawable.bg_gift_heart_box_love,
    "ac80ae57-e8a5-4316-b38b-e558d529404d" to R.drawable.bg_gift_love,
    "36bba406-cad0-bed7-44d3-f84e2d64af64" to R.drawable.bg_gift_piggy,
    "10e8ddbe-fb23-4048-8eed-567859ef403d" to R.drawable.bg_gift_wedding,
    "2a7e0ca6-6a85-446f-8fce-36f5eb45a557" to R.drawable.bg_gift_winter
)

/**
 * Holds 29 entries, mapping each theme id to an ordered list of AnimationSoundPair, where the
 * animation and the sound in one pair share the same numeric suffix. List sizes differ by theme:
 * catch bunny has four pairs, while christmas, dinner, flowers and every gift card variant have
 * two, and the rest have three. Code that picks a pair must therefore bound its index by the list
 * size rather than assume three. Sounds are reused across variants: both confirmation themes use
 * gift_confirmation_sound_N, and the green, blue and pink congrats themes use
 * gift_congrats_sound_N. All gift card themes use gift_giftcard_sound_N, and heart box love uses
 * gift_heart_box_sound_N.
 */
val themeAnimations = mapOf(
    "e0694c0b-9a79-4d4d-be54-abb1511f5650" to listOf(
        AnimationSoundPair(R.raw.gift_baby_animation_1, R.raw.gift_baby_sound_1),
        AnimationSoundPair(R.raw.gift_baby_animation_2, R.raw.gift_baby_sound_2),
        AnimationSoundPair(R.raw.gift_baby_animation_3, R.raw.gift_baby_sound_3)
    ),
    "d778739d-7281-47e9-843e-e514654e7914" to listOf(
        AnimationSoundPair(R.raw.gift_birthday_animation_1, R.raw.gift_birthday_sound_1),
        AnimationSoundPair(R.raw.gift_birthday_animation_2, R.raw.gift_birthday_sound_2),
        AnimationSoundPair(R.raw.gift_birthday_animation_3, R.raw.gift_birthday_sound_3)
    ),
    "3e4edd02-1bbf-465a-b3b4-d3b13ab9d099" to listOf(
        AnimationSoundPair(R.raw.gift_catch_bunny_animation_1, R.raw.gift_catch_bunny_sound_1),
        AnimationSoundPair(R.raw.gift_catch_bunny_animation_2, R.raw.gift_catch_bunny_sound_2),
        AnimationSoundPair(R.raw.gift_catch_bunny_animation_3, R.raw.gift_catch_bunny_sound_3),
        AnimationSoundPair(R.raw.gift_catch_bunny_animation_4, R.raw.gift_catch_bunny_sound_4)
    ),
    "ff34ad47-2430-c7a3-7278-904c4bc518d5" to listOf(
        AnimationSoundPair(R.raw.gift_christmas_animation_1, R.raw.gift_christmas_sound_1),
        AnimationSoundPair(R.raw.gift_christmas_animation_2, R.raw.gift_christmas_sound_2)
    ),
    "46d262f0-ba3c-007d-2f1e-93d7ff071739" to listOf(
        AnimationSoundPair(R.raw.gift_cinema_animation_1, R.raw.gift_cinema_sound_1),
        AnimationSoundPair(R.raw.gift_cinema_animation_2, R.raw.gift_cinema_sound_2),
        AnimationSoundPair(R.raw.gift_cinema_animation_3, R.raw.gift_cinema_sound_3)
    ),
    "6c869748-fb51-4627-b5c5-863fa4473d6b" to listOf(
        AnimationSoundPair(R.raw.gift_confirmation_boy_animation_1, R.raw.gift_confirmation_sound_1),
        AnimationSoundPair(R.raw.gift_confirmation_boy_animation_2, R.raw.gift_confirmation_sound_2),
        AnimationSoundPair(R.raw.gift_confirmation_boy_animation_3, R.raw.gift_confirmation_sound_3)
    ),
    "7ad9308f-2e51-41c1-9eda-cc1fa7c6f26d" to listOf(
        AnimationSoundPair(R.raw.gift_confirmation_girl_animation_1, R.raw.gift_confirmation_sound_1),
        AnimationSoundPair(R.raw.gift_confirmation_girl_animation_2, R.raw.gift_confirmation_sound_2),
        AnimationSoundPair(R.raw.gift_confirmation_girl_animation_3, R.raw.gift_confirmation_sound_3)
    ),
    "7de8fbd9-80d2-4fd4-9dcb-5cde9423f0c4" to listOf(
        AnimationSoundPair(R.raw.gift_congrats_animation_1, R.raw.gift_congrats_sound_1),
        AnimationSoundPair(R.raw.gift_congrats_animation_2, R.raw.gift_congrats_sound_2),
        AnimationSoundPair(R.raw.gift_congrats_animation_3, R.raw.gift_congrats_sound_3)
    ),
    "6c045901-7bad-47c8-ac89-e0a68db2c847" to listOf(
        AnimationSoundPair(R.raw.gift_congrats_deluxe_animation_1, R.raw.gift_congrats_deluxe_sound_1),
        AnimationSoundPair(R.raw.gift_congrats_deluxe_animation_2, R.raw.gift_congrats_deluxe_sound_2),
        AnimationSoundPair(R.raw.gift_congrats_deluxe_animation_3, R.raw.gift_congrats_deluxe_sound_3)
    ),
    "88ef0453-f603-de6d-5c2a-c6d1f64a3f65" to listOf(
        AnimationSoundPair(R.raw.gift_congrats_green_animation_1, R.raw.gift_congrats_sound_1),
        AnimationSoundPair(R.raw.gift_congrats_green_animation_2, R.raw.gift_congrats_sound_2),
        AnimationSoundPair(R.raw.gift_congrats_green_animation_3, R.raw.gift_congrats_sound_3)
    ),
    "fff3076f-78a6-4a5e-8b00-10058dbdb600" to listOf(
        AnimationSoundPair(R.raw.gift_congrats_blue_animation_1, R.raw.gift_congrats_sound_1),
        AnimationSoundPair(R.raw.gift_congrats_blue_animation_2, R.raw.gift_congrats_sound_2),
        AnimationSoundPair(R.raw.gift_congrats_blue_animation_3, R.raw.gift_congrats_sound_3)
    ),
    "4a0f7dc3-24ef-435e-8a82-f7491076d5cb" to listOf(
        AnimationSoundPair(R.raw.gift_congrats_pink_animation_1, R.raw.gift_congrats_sound_1),
        AnimationSoundPair(R.raw.gift_congrats_pink_animation_2, R.raw.gift_congrats_sound_2),
        AnimationSoundPair(R.raw.gift_congrats_pink_animation_3, R.raw.gift_congrats_sound_3)
    ),
    "8c395ed9-a0bd-22c0-5e11-226ed483249a" to listOf(
        AnimationSoundPair(R.raw.gift_dinner_animation_1, R.raw.gift_dinner_sound_1),
        AnimationSoundPair(R.raw.gift_dinner_animation_2, R.raw.gift_dinner_sound_2)
    ),
    "5f5b328d-7dde-41d8-a735-78ed6fc95943" to listOf(
        AnimationSoundPair(R.raw.gift_easter_bunny_animation_1, R.raw.gift_easter_bunny_sound_1),
        AnimationSoundPair(R.raw.gift_easter_bunny_animation_2, R.raw.gift_easter_bunny_sound_2),
        AnimationSoundPair(R.raw.gift_easter_bunny_animation_3, R.raw.gift_easter_bunny_sound_3)
    ),
    "d110eef6-698a-48cd-b0a5-eab25a67bff4" to listOf(
        AnimationSoundPair(R.raw.gift_fart_animation_1, R.raw.gift_fart_sound_1),
        AnimationSoundPair(R.raw.gift_fart_animation_2, R.raw.gift_fart_sound_2),
        AnimationSoundPair(R.raw.gift_fart_animation_3, R.raw.gift_fart_sound_3)
    ),
    "d20ac97f-445d-a927-54e7-a435318defaf" to listOf(
        AnimationSoundPair(R.raw.gift_flowers_animation_1, R.raw.gift_flowers_sound_1),
        AnimationSoundPair(R.raw.gift_flowers_animation_2, R.raw.gift_flowers_sound_2)
    ),
    "e2e56e6c-22c5-b2e2-64c2-c25c418db418" to listOf(
        AnimationSoundPair(R.raw.gift_giftcard_animation_1, R.raw.gift_giftcard_sound_1),
        AnimationSoundPair(R.raw.gift_giftcard_animation_2, R.raw.gift_giftcard_sound_2)
    ),
    "29d6d9a5-0b31-4430-a06e-b58459440976" to listOf(
        AnimationSoundPair(R.raw.gift_giftcard_danish_flag_animation_1, R.raw.gift_giftcard_sound_1),
        AnimationSoundPair(R.raw.gift_giftcard_danish_flag_animation_2, R.raw.gift_giftcard_sound_2)
    ),
    "b9293270-8ae2-4c87-bafa-b88a7d3c2563" to listOf(
        AnimationSoundPair(R.raw.gift_giftcard_orange_lightblue_animation_1, R.raw.gift_giftcard_sound_1),
        AnimationSoundPair(R.raw.gift_giftcard_orange_lightblue_animation_2, R.raw.gift_giftcard_sound_2)
    ),
    "4ed8eaa9-5db6-461c-8378-c9ea43cb3f9e" to listOf(
        AnimationSoundPair(R.raw.gift_giftcard_gray_green_animation_1, R.raw.gift_giftcard_sound_1),
        AnimationSoundPair(R.raw.gift_giftcard_gray_green_animation_2, R.raw.gift_giftcard_sound_2)
    ),
    "94ee2d6c-ed40-42dd-8ada-f48ad0bf74fd" to listOf(
        AnimationSoundPair(R.raw.gift_giftcard_red_white_animation_1, R.raw.gift_giftcard_sound_1),
        AnimationSoundPair(R.raw.gift_giftcard_red_white_animation_2, R.raw.gift_giftcard_sound_2)
    ),
    "846c7ba8-ac9e-43e2-9816-52227520496d" to listOf(
        AnimationSoundPair(R.raw.gift_giftcard_easter_animation_1, R.raw.gift_giftcard_sound_1),
        AnimationSoundPair(R.raw.gift_giftcard_easter_animation_2, R.raw.gift_giftcard_sound_2)
    ),
    "dedcdfc9-47d0-4e4d-8545-31ed083bbf02" to listOf(
        AnimationSoundPair(R.raw.gift_handshake_animation_1, R.raw.gift_handshake_sound_1),
        AnimationSoundPair(R.raw.gift_handshake_animation_2, R.raw.gift_handshake_sound_2),
        AnimationSoundPair(R.raw.gift_handshake_animation_3, R.raw.gift_handshake_sound_3)
    ),
    "d5ea9f0e-61bd-406f-8fb2-0d4968d20184" to listOf(
        AnimationSoundPair(R.raw.gift_heart_box_animation_1, R.raw.gift_heart_box_sound_1),
        AnimationSoundPair(R.raw.gift_heart_box_animation_2, R.raw.gift_heart_box_sound_2),
        AnimationSoundPair(R.raw.gift_heart_box_animation_3, R.raw.gift_heart_box_sound_3)
    ),
    "f26fbbfd-8472-4110-923c-6e04b3edcf97" to listOf(
        AnimationSoundPair(R.raw.gift_heart_box_love_animation_1, R.raw.gift_heart_box_sound_1),
        AnimationSoundPair(R.raw.gift_heart_box_love_animation_2, R.raw.gift_heart_box_sound_2),
        AnimationSoundPair(R.raw.gift_heart_box_love_animation_3, R.raw.gift_heart_box_sound_3)
    ),
    "ac80ae57-e8a5-4316-b38b-e558d529404d" to listOf(
        AnimationSoundPair(R.raw.gift_love_animation_1, R.raw.gift_love_sound_1),
        AnimationSoundPair(R.raw.gift_love_animation_2, R.raw.gift_love_sound_2),
        AnimationSoundPair(R.raw.gift_love_animation_3, R.raw.gift_love_sound_3)
    ),
    "36bba406-cad0-bed7-44d3-f84e2d64af64" to listOf(
        AnimationSoundPair(R.raw.gift_piggy_animation_1, R.raw.gift_piggy_sound_1),
        AnimationSoundPair(R.raw.gift_piggy_animation_2, R.raw.gift_piggy_sound_2),
        AnimationSoundPair(R.raw.gift_piggy_animation_3, R.raw.gift_piggy_sound_3)
    ),
    "10e8ddbe-fb23-4048-8eed-567859ef403d" to listOf(
        AnimationSoundPair(R.raw.gift_wedding_animation_1, R.raw.gift_wedding_sound_1),
        AnimationSoundPair(R.raw.gift_wedding_animation_2, R.raw.gift_wedding_sound_2),
        AnimationSoundPair(R.raw.gift_wedding_animation_3, R.raw.gift_wedding_sound_3)
    ),
    "2a7e0ca6-6a85-446f-8fce-36f5eb45a557" to listOf(
        AnimationSoundPair(R.raw.gift_winter_animation_1, R.raw.gift_winter_sound_1),
        AnimationSoundPair(R.raw.gift_winter_animation_2, R.raw.gift_winter_sound_2),
        AnimationSoundPair(R.raw.gift_winter_animation_3, R.raw.gift_winter_sound_3)
    )
)

/**
 * Chooses the text color drawn over a wrapping theme and returns a resolved color int rather than
 * a resource id. The value comes from ContextCompat.getColor, so the context's resources decide
 * the actual color, for example under a night configuration. Exactly five theme ids get white, and
 * every other string gets dark_blue, including ids that appear in no map.
 */
fun getTextColor(context: Context, wrappingThemeId: String): Int {
    // Matching is exact string equality. An id in different letter case, or with surrounding
    // spaces, falls to the else branch. For example, the christmas id gives white, but the same id
    // in upper case gives dark_blue. Adding a theme that needs light text means adding its id to
    // the comma-separated branch list.
    return when (wrappingThemeId) {
        "f26fbbfd-8472-4110-923c-6e04b3edcf97", // Heart box - Love
        "8c395ed9-a0bd-22c0-5e11-226ed483249a", // Dinner
        "d5ea9f0e-61bd-406f-8fb2-0d4968d20184", // Heart box
        "ff34ad47-2430-c7a3-7278-904c4bc518d5", // Christmas
        "2a7e0ca6-6a85-446f-8fce-36f5eb45a557" // Winter
        -> ContextCompat.getColor(context, R.color.white)
        else -> ContextCompat.getColor(context, R.color.dark_blue)
    }
}

/**
 * Returns a fixed ratio for a wrapping theme. The id parameter does not affect the result, because
 * the when below has no branch other than else.
 */
fun getAspectRatio(wrappingThemeId: String): Double {
    // Every input takes the else branch. Both getAspectRatio with the christmas id and
    // getAspectRatio with an id found in no map return 1.5813. Any branch added for a specific id
    // must be placed before the else branch.
    return when (wrappingThemeId) {
        else -> 1.5813
    }
}
