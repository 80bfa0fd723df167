package dk.lorbelio.p2p.service.backend.util;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers for CallbackTypeResolver: the raw class of a type, and a generic supertype of
 * a class with the type variables of the subclass chain filled in.
 */
public final class TypeUtils {

    private TypeUtils() {}

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        } else if (type instanceof GenericArrayType) {
            Type component = ((GenericArrayType) type).getGenericComponentType();
            return java.lang.reflect.Array.newInstance(getRawType(component), 0).getClass();
        } else if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        } else if (type instanceof TypeVariable<?>) {
            return Object.class;
        }
        throw new IllegalArgumentException("Unsupported type: " + type);
    }

    /**
     * Returns {@code supertype} as seen from {@code context} (whose raw class is {@code rawType}),
     * e.g. ResultCallback&lt;Foo&gt; for an anonymous {@code new ResultCallback<Foo>() {}}. Type
     * arguments that stay unbound are returned as their type variables. Returns the bare class when
     * {@code supertype} is not generic or not reached.
     */
    public static Type getSupertype(Type context, Class<?> rawType, Class<?> supertype) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        bind(context, bindings);
        Type found = find(rawType, supertype, bindings);
        return found != null ? found : supertype;
    }

    private static Type find(Class<?> raw, Class<?> supertype, Map<TypeVariable<?>, Type> bindings) {
        if (raw == null) {
            return null;
        }
        if (raw == supertype) {
            return resolve(raw, bindings);
        }
        if (supertype.isInterface()) {
            for (Type itf : raw.getGenericInterfaces()) {
                Type result = visit(itf, supertype, bindings);
                if (result != null) {
                    return result;
                }
            }
        }
        Type superclass = raw.getGenericSuperclass();
        return superclass != null ? visit(superclass, supertype, bindings) : null;
    }

    private static Type visit(Type type, Class<?> supertype, Map<TypeVariable<?>, Type> bindings) {
        Type resolved = resolve(type, bindings);
        Class<?> raw = getRawType(resolved);
        if (raw == supertype) {
            return resolved;
        }
        Map<TypeVariable<?>, Type> next = new HashMap<>(bindings);
        bind(resolved, next);
        return find(raw, supertype, next);
    }

    private static void bind(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            TypeVariable<?>[] variables = getRawType(parameterized).getTypeParameters();
            Type[] arguments = parameterized.getActualTypeArguments();
            for (int i = 0; i < variables.length && i < arguments.length; i++) {
                bindings.put(variables[i], arguments[i]);
            }
        }
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable<?>) {
            Type bound = bindings.get(type);
            return bound != null ? bound : type;
        }
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterized = (ParameterizedType) type;
            Type[] arguments = parameterized.getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < arguments.length; i++) {
                Type argument = resolve(arguments[i], bindings);
                changed |= argument != arguments[i];
                arguments[i] = argument;
            }
            return changed ? new Parameterized(parameterized, arguments) : parameterized;
        }
        return type;
    }

    private static final class Parameterized implements ParameterizedType {
        private final ParameterizedType original;
        private final Type[] arguments;

        Parameterized(ParameterizedType original, Type[] arguments) {
            this.original = original;
            this.arguments = arguments;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return arguments.clone();
        }

        @Override
        public Type getRawType() {
            return original.getRawType();
        }

        @Override
        public Type getOwnerType() {
            return original.getOwnerType();
        }
    }
}
