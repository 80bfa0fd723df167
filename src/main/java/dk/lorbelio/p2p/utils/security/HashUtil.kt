/*
 * Hashes a string, with any salt bytes fed to the digest first, into lowercase hex of two
 * characters per byte.
 */
package dk.lorbelio.p2p.utils.security

import java.security.MessageDigest

fun hashString(input: String, salt: ByteArray = byteArrayOf(), algorithm: String = "SHA-256"): String =
    MessageDigest
        .getInstance(algorithm)
        .apply { update(salt) }
        .digest(input.toByteArray())
        .fold("", { str, it -> str + "%02x".format(it) })
