package dk.lorbelio.p2p.service.model.useronboarding;

public class UserOnboardingStateResponse {
}
