/*
 * Fourteen constants ending with UNKNOWN. ordinal() follows declaration order, so reordering or
 * inserting constants changes those values.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepicker;

/**
 * Available payment source type(s)
 */
public enum PaymentSourceType {
	INVOICE,
	BOX,
	WESHARE_MAINFRAME,
	POS,
	POS_MAINFRAME,
	APPSWITCH_MAINFRAME,
	ONLINE_MAINFRAME,
	ONLINE,
	BUSINESS_MAINFRAME,
	P2P_MAINFRAME,
	MERCHANT_PAYMENT,
	MYSHOP,
	SUBSCRIPTIONS,
	UNKNOWN,
}
