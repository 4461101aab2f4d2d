// Stand-in for Jolyglot (io.victoralbertos.jolyglot, not served): builds generic Type instances,
// delegating to gson's own implementations.
package io.victoralbertos.jolyglot;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class Types {

    private Types() {
    }

    /** The array type whose elements are of componentType. */
    public static GenericArrayType arrayOf(Type componentType) {
        return $Gson$Types.arrayOf(componentType);
    }

    /** rawType (a top-level or static class) parameterized by typeArguments, with no owner type. */
    public static ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        return $Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments);
    }
}
