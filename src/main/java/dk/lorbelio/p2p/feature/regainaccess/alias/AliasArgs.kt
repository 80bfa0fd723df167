/*
 * Reads the ssnToken navigation argument from a RegainAccessAliasFragment's arguments through a
 * static helper.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias

internal abstract class AliasArgs {

    companion object {
        @JvmStatic
        fun getAlias(fragment: RegainAccessAliasFragment): String =
            RegainAccessAliasFragmentArgs.fromBundle(fragment.requireArguments()).ssnToken
    }

}
