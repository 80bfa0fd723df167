package dk.lorbelio.p2p.widget;

/**
 * Helper class that binds a view model to its dialog fragment.
 */
public final class ListenerBinder {

    public static void bind(TextDialogFragment textDialogFragment, DialogViewModel dialogViewModel) {
        textDialogFragment.viewModel = dialogViewModel;
    }
}
