// Stand-in for Jolyglot (io.victoralbertos.jolyglot, not served): the JSON bridge RxCache writes
// and reads its cache files through. Implemented by the app's GsonTSpeaker.
package io.victoralbertos.jolyglot;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface JolyglotGenerics {

    String toJson(Object src);

    String toJson(Object src, Type typeOfSrc);

    <T> T fromJson(String json, Class<T> classOfT) throws RuntimeException;

    <T> T fromJson(String json, Type typeOfT) throws RuntimeException;

    <T> T fromJson(File file, Class<T> classOfT) throws RuntimeException;

    <T> T fromJson(File file, Type typeOfT) throws RuntimeException;

    /** The array type whose elements are of componentType. */
    GenericArrayType arrayOf(Type componentType);

    /** rawType parameterized by typeArguments, e.g. List.class + String.class for List<String>. */
    ParameterizedType newParameterizedType(Type rawType, Type... typeArguments);
}
