/*
 * Pairs a text with an optional integer icon value that defaults to null.
 */
package dk.lorbelio.p2p.feature.component.info.model

data class InformationItem(val text:String, val icon:Int?=null)
