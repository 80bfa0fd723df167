package com.galbeto.design.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * Raw color constants, each built once when the object is first used. Only the swatches that the
 * palettes and ThemeDefaults read are visible.
 */
internal object ColorPalette {
    val swatch1 = Color(0xFF4961CD)
    val swatch2 = Color(0xFF5A78FF)
    val swatch3 = Color(0xFF7B93FF)
    val swatch4 = Color(0xFF9CAEFF)
    private val swatch5 = Color(0xFFBDC9FF)
    private val swatch6 = Color(0xFFDEE4FF)
    val swatch7 = Color(0xFFEFF2FF)
    private val swatch8 = Color(0xFF312939)
    val swatch9 = Color(0xFF3C3246)
    private val swatch10 = Color(0xFF635B6B)
    val swatch11 = Color(0xFF8A848F)
    val swatch12 = Color(0xFFB1ADB5)
    private val swatch13 = Color(0xFFD8D6DA)
    val swatch14 = Color(0xFFEBEAEC)
    private val swatch15 = Color(0xFF413961)
    private val swatch16 = Color(0xFF504678)
    private val swatch17 = Color(0xFF736B93)
    private val swatch18 = Color(0xFF9690AE)
    private val swatch19 = Color(0xFFB9B5C9)
    val swatch20 = Color(0xFFDCDAE4)
    private val swatch21 = Color(0xFF6E62CD)
    private val swatch22 = Color(0xFF897AFF)
    private val swatch23 = Color(0xFFA195FF)
    private val swatch24 = Color(0xFFB8AFFF)
    private val swatch25 = Color(0xFFD0CAFF)
    private val swatch26 = Color(0xFFE7E4FF)
    private val swatch27 = Color(0xFFC4C4C1)
    val swatch28 = Color(0xFFE8E8E5)
    val swatch29 = Color(0xFFF5F5F2)
    private val swatch30 = Color(0xFFF7F7F5)
    private val swatch31 = Color(0xFFF9F9F7)
    private val swatch32 = Color(0xFFFBFBFA)
    private val swatch33 = Color(0xFFFDFDFC)
    private val swatch34 = Color(0xFF4BFF96)
    private val swatch35 = Color(0xFFFF645A)
    val swatch36 = Color(0xFFFFFFFF)
    val swatch37 = Color(0xFFFBFBF9)
    private val swatch38 = Color(0xFFFCA343)
    private val swatch39 = Color(0xFF6158A4)
    private val swatch40 = Color(0xFF32E6FF)
    private val swatch41 = Color(0xFF00FFD7)
    val swatch42 = Color(0xFF4CAE31)
    val swatch43 = Color(0xFFCD392A)
    val swatch44 = Color(0xFF6DBACE)
    val swatch45 = Color(0xFFE65A6D)
    val swatch46 = Color(0xFF74489D)
    val swatch47 = Color(0xFF09B89D)
    val swatch48 = Color(0xFFFBB273)
    val swatch49 = Color(0xFFFFE17F)
    val swatch50 = Color(0xFF7B8185)
    val swatch51 = Color(0x4D000000)

    /**
     * The secondary variant of both palettes, the same red as ThemeDefaults' secondary accent.
     */
    val secondaryVariantSwatch = swatch43
}
