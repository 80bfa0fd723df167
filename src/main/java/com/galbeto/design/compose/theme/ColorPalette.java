/*
 * Holds the design system's fixed color values as 51 static swatches, created once when the class
 * is initialized. Only 24 of them have a getter, so only those can be read from outside the class.
 * The class is package-private, and ThemeDefaults reads from it to assign named roles.
 */
package com.galbeto.design.compose.theme;

import androidx.compose.ui.graphics.d0_2;

import org.jetbrains.annotations.NotNull;

final class ColorPalette {
    @NotNull
    public static final ColorPalette INSTANCE = new ColorPalette();
    /**
     * All fields are static, so INSTANCE carries no state of its own and every getter returns the
     * same shared value.
     */
    private static final long swatch1 = d0_2.c(4282999245L);
    private static final long swatch2 = d0_2.c(4284119295L);
    private static final long swatch3 = d0_2.c(4286288895L);
    private static final long swatch4 = d0_2.c(4288458495L);
    private static final long swatch5 = d0_2.c(4290628095L);
    private static final long swatch6 = d0_2.c(4292797695L);
    private static final long swatch7 = d0_2.c(4293915391L);
    private static final long swatch8 = d0_2.c(4281411897L);
    private static final long swatch9 = d0_2.c(4282135110L);
    private static final long swatch10 = d0_2.c(4284701547L);
    private static final long swatch11 = d0_2.c(4287267983L);
    private static final long swatch12 = d0_2.c(4289834421L);
    private static final long swatch13 = d0_2.c(4292400858L);
    private static final long swatch14 = d0_2.c(4293651180L);
    private static final long swatch15 = d0_2.c(4282464609L);
    private static final long swatch16 = d0_2.c(4283451000L);
    private static final long swatch17 = d0_2.c(4285754259L);
    private static final long swatch18 = d0_2.c(4288057518L);
    private static final long swatch19 = d0_2.c(4290360777L);
    private static final long swatch20 = d0_2.c(4292664036L);
    private static final long swatch21 = d0_2.c(4285424333L);
    private static final long swatch22 = d0_2.c(4287199999L);
    private static final long swatch23 = d0_2.c(4288779775L);
    private static final long swatch24 = d0_2.c(4290293759L);
    private static final long swatch25 = d0_2.c(4291873535L);
    private static final long swatch26 = d0_2.c(4293387519L);
    private static final long swatch27 = d0_2.c(4291085505L);
    private static final long swatch28 = d0_2.c(4293454053L);
    private static final long swatch29 = d0_2.c(4294309362L);
    private static final long swatch30 = d0_2.c(4294440949L);
    private static final long swatch31 = d0_2.c(4294572535L);
    private static final long swatch32 = d0_2.c(4294704122L);
    private static final long swatch33 = d0_2.c(4294835708L);
    private static final long swatch34 = d0_2.c(4283170710L);
    private static final long swatch35 = d0_2.c(4294927450L);
    /**
     * Uses the same literal that ThemeDefaults passes directly to d0_2.c for whiteColor;
     * ThemeDefaults also reads this swatch as shadowColor.
     */
    private static final long swatch36 = d0_2.c(4294967295L);
    private static final long swatch37 = d0_2.c(4294704121L);
    private static final long swatch38 = d0_2.c(4294746947L);
    private static final long swatch39 = d0_2.c(4284569764L);
    private static final long swatch40 = d0_2.c(4281526015L);
    private static final long swatch41 = d0_2.c(4278255575L);
    private static final long swatch42 = d0_2.c(4283215409L);
    private static final long swatch43 = d0_2.c(4291639594L);
    private static final long swatch44 = d0_2.c(4285381326L);
    private static final long swatch45 = d0_2.c(4293286509L);
    private static final long swatch46 = d0_2.c(4285810845L);
    private static final long swatch47 = d0_2.c(4278827165L);
    private static final long swatch48 = d0_2.c(4294685299L);
    private static final long swatch49 = d0_2.c(4294959487L);
    private static final long swatch50 = d0_2.c(4286284165L);
    /**
     * The only swatch built with d0_2.b from an int literal instead of d0_2.c from a long;
     * ThemeDefaults uses it as errorColor.
     */
    private static final long swatch51 = d0_2.b(1291845632);

    private ColorPalette() {
    }

    /**
     * Getters are sorted by name as text, so getSwatch11 comes before getSwatch2.
     */
    public final long getSwatch1() {
        return swatch1;
    }

    public final long getSwatch11() {
        return swatch11;
    }

    public final long getSwatch12() {
        return swatch12;
    }

    public final long getSwatch14() {
        return swatch14;
    }

    public final long getSwatch2() {
        return swatch2;
    }

    /**
     * ThemeDefaults reads swatch20 as borderColor.
     */
    public final long getSwatch20() {
        return swatch20;
    }

    public final long getSwatch28() {
        return swatch28;
    }

    public final long getSwatch29() {
        return swatch29;
    }

    /**
     * ThemeDefaults reads swatch3 as hoverColor.
     */
    public final long getSwatch3() {
        return swatch3;
    }

    public final long getSwatch36() {
        return swatch36;
    }

    public final long getSwatch37() {
        return swatch37;
    }

    /**
     * ThemeDefaults reads swatch4 as disabledColor.
     */
    public final long getSwatch4() {
        return swatch4;
    }

    /**
     * swatch42 and swatch43 become the two accent colors in ThemeDefaults.
     */
    public final long getSwatch42() {
        return swatch42;
    }

    public final long getSwatch43() {
        return swatch43;
    }

    /**
     * swatch44 through swatch50 form the ThemeDefaults gradient list in that order, so changing
     * any of them changes that gradient.
     */
    public final long getSwatch44() {
        return swatch44;
    }

    public final long getSwatch45() {
        return swatch45;
    }

    public final long getSwatch46() {
        return swatch46;
    }

    public final long getSwatch47() {
        return swatch47;
    }

    public final long getSwatch48() {
        return swatch48;
    }

    public final long getSwatch49() {
        return swatch49;
    }

    public final long getSwatch50() {
        return swatch50;
    }

    public final long getSwatch51() {
        return swatch51;
    }

    public final long getSwatch7() {
        return swatch7;
    }

    /**
     * ThemeDefaults reads swatch9 as surfaceColor.
     */
    public final long getSwatch9() {
        return swatch9;
    }
}
