/*
 * Returns the receipt fragment's payment id, read through MyShopReceiptArgs.paymentId and passed
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.myshop.ui.receipt;

import checks.ResultUnwrapper;

public final class MyShopReceiptStringProvider {

    public static String getReceiptId(MyShopReceiptFragment fragment) {
        return ResultUnwrapper.checkNotNull(MyShopReceiptArgs.paymentId(fragment));
    }

}
