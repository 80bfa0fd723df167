/*
 * Connect scope identifiers, whose constant names double as the scope strings sent in a consent,
 * so each spelling matters.
 */
package dk.lorbelio.p2p.service.model.connect;

public enum ConnectScopeId {
    openid,
    offline_access,
    mobilepay_name,
    mobilepay_picture,
    mobilepay_gender,
    mobilepay_birthdate,
    mobilepay_email,
    mobilepay_phone,
    mobilepay_address,
    mobilepay_personal_id
}
