/*
 * Static setters that fill seven fields of a SettingsFragment: accounts, feature flags, language,
 * online settings, notifications, user retail data and build environment. Each method is a single
 * assignment with no checks, so a null argument leaves the field null. Method names do not always
 * match the field they set, so the field written is the one to rely on.
 */
package dk.lorbelio.p2p.ui.settings;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.feature.online.repository.OnlineRepository;
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository;
import dk.lorbelio.p2p.language.LanguageManager;
import dk.lorbelio.p2p.service.userretail.UserRetailService;

public final class SettingsFragmentInjector {

    public static void injectAccountsRepository(SettingsFragment fragment, AccountsRepository accountsRepository) {
        // Overwrites any AccountsRepository already stored; a second call replaces the first
        // value.
        fragment.accountsRepository = accountsRepository;
    }

    /**
     * Feature flags are stored in features.
     */
    public static void injectFeatures(SettingsFragment fragment, FeatureFlags featureFlags) {
        fragment.features = featureFlags;
    }

    public static void injectLanguageManager(SettingsFragment fragment, LanguageManager languageManager) {
        fragment.languageManager = languageManager;
    }

    public static void injectOnlineSettingsRepository(SettingsFragment fragment, OnlineRepository onlineRepository) {
        // The OnlineRepository is kept under the field name onlineSettingsRepository.
        fragment.onlineSettingsRepository = onlineRepository;
    }

    public static void injectDialogHelper(SettingsFragment fragment, NotifyFactory notifyFactory) {
        // The NotifyFactory is stored as dialogHelper.
        fragment.dialogHelper = notifyFactory;
    }

    public static void injectUserRetailService(SettingsFragment fragment, UserRetailService userRetailService) {
        // The UserRetailService is stored in userSettingsRepository, so code in the fragment
        // reaches it under that name.
        fragment.userSettingsRepository = userRetailService;
    }

    public static void injectNavigationTarget(SettingsFragment fragment, BuildEnvironmentChecker buildEnvironmentChecker) {
        // Despite the method name, this writes the versionInfo field.
        fragment.versionInfo = buildEnvironmentChecker;
    }
}
