package androidx.databinding;

/*
 * Stands in for androidx.databinding.ObservableField of androidx.databinding:databinding-runtime,
 * which the Maven registry does not serve: holds one value and tells its callbacks when set changes
 * it (setting the same instance again tells nobody).
 */
public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
