/*
 * Adapts Jolyglot's JolyglotGenerics contract to Gson. Every serialization and parsing call goes
 * to one Gson instance held for the object's lifetime, and the file variants open a buffered
 * reader first. Checked IOExceptions become RuntimeExceptions to fit the unchecked signatures. The
 * two generic-type builders delegate to Jolyglot's Types, so callers can form types such as
 * List<Foo> to pass to the Type-based methods.
 */
package com.zaldavik.doctorfamily.network.parser;

import com.google.gson.Gson;

import io.victoralbertos.jolyglot.JolyglotGenerics;
import io.victoralbertos.jolyglot.Types;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Implementation of JolyglotGenerics using Gson
 */
public class GsonTSpeaker implements JolyglotGenerics {
    /**
     * Shared by every toJson and fromJson call, so its configuration (type adapters, naming
     * policy) decides how all conversions behave.
     */
    private final Gson gson;

    /**
     * Lets the caller supply a preconfigured Gson, for example one with registered type adapters.
     */
    public GsonTSpeaker(Gson gson) {
        this.gson = gson;
    }

    /**
     * Falls back to a plain Gson with default settings and no custom adapters.
     */
    public GsonTSpeaker() {
        this.gson = new Gson();
    }

    /**
     * 创建 给定对象的JSON表示的字符串
     *
     * @see Gson#toJson(Object)
     */
    @Override
    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /**
     * 创建 给定对象的JSON表示的字符串作为给定的类型
     *
     * @see Gson#toJson(Object, Type)
     */
    @Override
    public String toJson(Object src, Type type) {
        return gson.toJson(src, type);
    }

    /**
     * Pull在中的确定类型值写入指定的类型。
     *
     * @see Gson#fromJson(String, Type)
     */
    @Override
    public <T> T fromJson(String json, Class<T> wrapper) throws RuntimeException {
        return gson.fromJson(json, wrapper);
    }

    /**
     * Pull在中的确定类型值写入指定的类型。
     *
     * @see Gson#fromJson(String, Type)
     */
    @Override
    public <T> T fromJson(String json, Type type) throws RuntimeException {
        return gson.fromJson(json, type);
    }

    /**
     * Pull在中的确定类型值写入指定的类型。
     *
     * @see Gson#fromJson(String, Type)
     */
    @Override
    public <T> T fromJson(File jsonFile, Class<T> wrapper) throws RuntimeException {
        // Declared outside the try so finally can close it; it stays null if FileReader throws
        // FileNotFoundException, and finally then skips the close.
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(jsonFile.getAbsoluteFile()));
            T result = gson.fromJson(bufferedReader, wrapper);
            // The finally block closes the reader a second time, which has no effect on an already
            // closed BufferedReader.
            bufferedReader.close();
            return result;
        } catch (IOException e) {
            // Covers a missing file, a read failure or a failed close; Gson's own parse errors are
            // already unchecked and pass through unwrapped.
            throw new RuntimeException(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Pull在中的确定类型值写入指定的类型。
     *
     * @see Gson#fromJson(String, Type)
     */
    @Override
    public <T> T fromJson(File jsonFile, Type type) throws RuntimeException {
        // Same open, parse and close sequence as the Class variant, but a Type can carry generic
        // arguments built with newParameterizedType.
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(jsonFile.getAbsoluteFile()));
            T result = gson.fromJson(bufferedReader, type);
            bufferedReader.close();
            return result;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 返回表示一个基于原始数组类型的新数组的{@linkplain GenericArrayType通用数组}component type创建。
     *
     * @see JolyglotGenerics#arrayOf(Type)
     */
    @Override
    public GenericArrayType arrayOf(Type componentType) {
        // The resulting array type can be passed to fromJson(String, Type) to parse a JSON array
        // of that component type.
        return Types.arrayOf(componentType);
    }

    /**
     * 返回表示参数表单{link ParameterizedType参数化的类或接口类型}的创建的新对象指定了一个所有者对象。
     *
     * @see JolyglotGenerics#newParameterizedType(Type, Type...)
     */
    @Override
    public ParameterizedType newParameterizedType(Type rawType, Type... typeArguments) {
        // For example, rawType List.class with argument Foo.class yields List<Foo>, which Gson
        // needs to keep element types when parsing.
        return Types.newParameterizedType(rawType, typeArguments);
    }

}
