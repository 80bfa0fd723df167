package dk.lorbelio.p2p.feature.base.livedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live data that feature screens bind to: repeated values are dropped, pairs wait for both sides. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DistinctLiveDataTest {

    @Test
    public void anEqualValueDoesNotReachObservers() {
        DistinctLiveData<String> data = new DistinctLiveData<>();
        List<String> seen = new ArrayList<>();
        data.observeForever(seen::add);

        data.setValue("a");
        data.setValue("a");
        data.setValue("b");

        assertEquals(List.of("a", "b"), seen);
    }

    @Test
    public void aPostBackToTheCurrentValueReplacesAPendingPost() {
        DistinctLiveData<String> data = new DistinctLiveData<>();
        data.setValue("a");
        data.postValue("b");
        data.postValue("a");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", data.getValue());
    }

    @Test
    public void zipLatestEmitsOnlyOnceBothSourcesHoldValues() {
        MutableLiveData<String> first = new MutableLiveData<>();
        MutableLiveData<Integer> second = new MutableLiveData<>();
        LiveData<Pair<String, Integer>> zipped = LiveDataExtensionsKt.zipLatest(first, second);
        List<Pair<String, Integer>> seen = new ArrayList<>();
        zipped.observeForever(seen::add);

        first.setValue("a");
        second.setValue(1);
        first.setValue("b");

        assertEquals(List.of(new Pair<>("a", 1), new Pair<>("b", 1)), seen);
    }
}
