/*
 * Finds the result type that a ResultCallback implementation was declared with. It reads the
 * callback's runtime class through Gson's TypeToken and resolves the generic ResultCallback
 * supertype with TypeUtils, then returns the first type argument. Wildcards are replaced by their
 * upper bound. A null callback gives Object, and a callback whose resolved supertype is not
 * parameterized makes it throw.
 */
package dk.lorbelio.p2p.service.backend.util;

import com.google.gson.reflect.TypeToken;
import com.obnefen.tmf.core.service.ResultCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public class CallbackTypeResolver {

    private static Type firstTypeArgument(ParameterizedType parameterizedType) {
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        {
            // replace wildcards with their upper bounds
            for (int i = 0; i < actualTypeArguments.length; i++) {
                Type t = actualTypeArguments[i];
                if (t instanceof WildcardType) {
                    WildcardType wt = (WildcardType) t;
                    // Reflection always reports at least one upper bound (Object when none is
                    // written), so index 0 exists; ? extends Foo becomes Foo and ? super X becomes
                    // Object.
                    actualTypeArguments[i] = wt.getUpperBounds()[0];
                }
            }
        }
        return actualTypeArguments[0];
    }

    public static Type getCallbackType(ResultCallback<?> callback) {


        if (callback == null) {
            // without a callback the result type is taken to be Object
            return Object.class;
        }

        // For a callback declared as ResultCallback<List<String>>, resolving this class's
        // supertype yields List<String>.
        TypeToken<?> typeToken = TypeToken.get(callback.getClass());


        Type thisType = typeToken.getType();
        Class<?> cls = TypeUtils.getRawType(thisType);
        Type supertype = TypeUtils.getSupertype(thisType, cls, ResultCallback.class);

        if (supertype instanceof ParameterizedType) {
            return firstTypeArgument((ParameterizedType) supertype);
        } else {
            // Reached when the resolved supertype is a plain Class, as for a raw ResultCallback.
            throw new RuntimeException("ServiceCallback must be of type Callback<X> or Callback<? super X>.");
        }
    }

}
