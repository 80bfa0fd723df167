/*
 * Builds the parts of a group avatar: a colour source backed by resources, a default colour
 * picker, and an image cache capped in size that takes both.
 */
package dk.lorbelio.p2p.ui.utils.avatar.group

import android.content.Context

import dk.lorbelio.mobilepay.R

class GroupAvatarFactory
{
    fun createImages(context: Context ) : GroupColorSource
    {
        return ResourceGroupColorSource(context)
    }

    fun createFormat() : GroupColorPicker
    {
        return DefaultGroupColorPicker()
    }

    fun createCache(context: Context, groupAvatarImages: GroupColorSource, groupAvatarFormat: GroupColorPicker ) : GroupAvatarGenerator
    {
        // The resource gives megabytes, so a value of 4 becomes 4 * 1024 * 1024 = 4194304 bytes.
        val maxSize = (context.resources.getInteger(R.integer.group_avatar_cache_size_in_mb) * 1024 * 1024).toLong()
        return GroupImageCache(context,groupAvatarImages,groupAvatarFormat,maxSize)
    }
}
