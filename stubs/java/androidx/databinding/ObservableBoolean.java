package androidx.databinding;

/*
 * Stands in for androidx.databinding.ObservableBoolean of androidx.databinding:databinding-runtime,
 * which the Maven registry does not serve: a boolean that tells its callbacks when set changes it.
 */
public class ObservableBoolean extends BaseObservable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
