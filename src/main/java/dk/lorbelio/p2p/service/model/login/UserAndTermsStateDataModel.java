package dk.lorbelio.p2p.service.model.login;

public class UserAndTermsStateDataModel {
}
