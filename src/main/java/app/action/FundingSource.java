/*
 * Four funding source constants, covering bank account, shop and user sources.
 */
package app.action;

public enum FundingSource {
    BankAccount,
    MyShop,
    MobilePayUser,
    YourOwnMobilePayUser
}
