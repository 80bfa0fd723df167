package androidx.databinding;

/*
 * Stands in for androidx.databinding.DataBindingComponent of androidx.databinding:databinding-runtime,
 * which the Maven registry does not serve. The generated bindings of this tree hand it on but call
 * no adapter getters on it, so it declares none.
 */
public interface DataBindingComponent {
}
