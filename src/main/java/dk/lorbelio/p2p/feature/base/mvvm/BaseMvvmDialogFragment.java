/*
 * An empty final subclass of BaseViewModel that adds no members.
 */
package dk.lorbelio.p2p.feature.base.mvvm;

public final class BaseMvvmDialogFragment extends BaseViewModel {}
