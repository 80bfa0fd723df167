/*
 * Reads showDocumentStatus from a fragment's arguments. requireArguments throws if the fragment
 * has no arguments, and fromBundle throws if the key is absent.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name

abstract class AddressApprovalNameFragmentArgsKt {
  companion object {
    @JvmStatic
    fun readShowDocumentStatus(fragment: AddressApprovalNameFragment): Boolean {
      val bundle = fragment.requireArguments()
      return AddressApprovalNameFragmentArgs.fromBundle(bundle).showDocumentStatus
    }
  }
}
