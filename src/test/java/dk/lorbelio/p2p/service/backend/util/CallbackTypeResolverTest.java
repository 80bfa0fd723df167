package dk.lorbelio.p2p.service.backend.util;

import static org.junit.Assert.assertEquals;

import com.obnefen.tmf.core.service.ResultCallback;
import com.obnefen.tmf.core.service.ServiceResult2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;

/**
 * JsonRequest parses a response into the type its callback was declared with; that type is read
 * from the callback's class.
 */
public class CallbackTypeResolverTest {

    /** A callback base that passes its own type argument on, as FragmentCallback does. */
    abstract static class Base<T> implements ResultCallback<T> {
        @Override
        public void onSuccess(ServiceResult2<T> result) {
        }

        @Override
        public void onError(ServiceResult2<T> result) {
        }
    }

    @Test
    public void typeArgumentIsFollowedThroughTheCallbackBaseClass() {
        ResultCallback<String> callback = new Base<String>() {};

        assertEquals(String.class, CallbackTypeResolver.getCallbackType(callback));
    }

    @Test
    public void genericArgumentKeepsItsOwnArguments() {
        Type type = CallbackTypeResolver.getCallbackType(new Base<List<Integer>>() {});

        assertEquals(List.class, ((ParameterizedType) type).getRawType());
        assertEquals(Integer.class, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    @Test
    public void missingCallbackGivesObject() {
        assertEquals(Object.class, CallbackTypeResolver.getCallbackType(null));
    }
}
