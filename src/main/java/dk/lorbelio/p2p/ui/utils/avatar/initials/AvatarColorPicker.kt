/*
 * Maps a user name to one of seven colour resource ids, so the same name always gets the same
 * colour.
 */
package dk.lorbelio.p2p.ui.utils.avatar.initials

import dk.lorbelio.mobilepay.R

class AvatarColorPicker : ColorResolver
{
    companion object
    {
        private val COLORS = intArrayOf(
            R.color.avatar_blue,
            R.color.avatar_red,
            R.color.avatar_purple,
            R.color.avatar_green,
            R.color.avatar_orange,
            R.color.avatar_yellow,
            R.color.avatar_grey
        )
    }

    private fun indexToColor(index: Int) : Int
    {
        // The modulo wraps the total into the palette, so a sum of 173 picks 173 % 7 = 5, the
        // yellow entry.
        return COLORS[index % COLORS.size]
    }

    // Picks a palette colour from the sum of the name's character codes, spaces ignored
    override fun resolveColor(userName: String): Int
    {
        val cleanedUser = userName.replace(" ", "")
        val scores = cleanedUser.toCharArray().map { it.code }

        // An empty or all-space name sums to 0 and gets the first entry, blue.
        val total = scores.sum()

        return indexToColor(total)
    }
}
