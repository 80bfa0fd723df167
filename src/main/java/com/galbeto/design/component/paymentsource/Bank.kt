/*
 * A bank with its identifier, support flag and the codes that match it.
 */
package com.galbeto.design.component.paymentsource

data class Bank(val name: String, val identifier: String, val isSupported: Boolean, val codes: List<String>)
