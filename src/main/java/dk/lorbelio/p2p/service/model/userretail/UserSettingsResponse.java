package dk.lorbelio.p2p.service.model.userretail;

public class UserSettingsResponse {
}
