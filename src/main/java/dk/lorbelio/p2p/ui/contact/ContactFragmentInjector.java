/*
 * Static setters that each write one collaborator straight into the matching ContactFragment
 * field. The fields must therefore be reachable from this package, and they must be set before the
 * fragment uses them.
 */
package dk.lorbelio.p2p.ui.contact;

import app.features.FeatureFlags;
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.ContactsLoader;
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader;
import dk.lorbelio.p2p.service.alias.AliasLookupService;
import dk.lorbelio.p2p.service.alias.AliasResolver;

public final class ContactFragmentInjector {

    public static void setAliasService(ContactFragment instance, AliasLookupService aliasService) {
        instance.aliasService = aliasService;
    }

    public static void setBoxPayOutRepository(ContactFragment instance, BoxPayOutRepository boxPayOutRepository){
        instance.boxPayOutRepository = boxPayOutRepository;
    }

    public static void setContactLoader(ContactFragment instance, ContactsLoader contactLoader) {
        instance.contactLoader = contactLoader;
    }

    public static void setAliasResolver(ContactFragment instance, AliasResolver aliasResolver) {
        instance.aliasResolver = aliasResolver;
    }

    /**
     * The FeatureFlags land in the features field.
     */
    public static void setFeatures(ContactFragment instance, FeatureFlags contactRules)
    {
        instance.features = contactRules;
    }

    public static void setImageLoader(ContactFragment instance, UrlImageLoader urlImageLoader)
    {
        instance.imageLoader = urlImageLoader;
    }

    /**
     * The NotifyFactory is stored in the field named dialogHelper.
     */
    public static void setDialogHelper(ContactFragment instance, NotifyFactory notifyFactory)
    {
        instance.dialogHelper = notifyFactory;
    }

}
