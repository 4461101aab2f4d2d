/*
 * Converts Retrofit request and response bodies with Gson and reshapes the ApiResponse envelope
 * before binding. Request values are written through the TypeAdapter for their type into a UTF-8
 * JSON body. A response is parsed into a JsonElement tree first. When the target's raw type is
 * ApiResponse, fixEnvelope edits that tree, and Gson then binds the edited tree to the full target
 * type. The response body is closed whether or not parsing succeeds.
 */
package com.zaldavik.doctorfamily.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.zaldavik.doctorfamily.network.api.ApiResponse;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the API's {code, datas} envelope. When the code is not 200 the datas field
 * is dropped (servers send "" or [] there), so the envelope still parses and the caller sees the
 * code. When the payload type is String and datas holds an object or array, its JSON text is
 * handed over as the string.
 */
public class MyGsonConverterFactory extends Converter.Factory {

    /**
     * Content type attached to every request body this factory produces.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static MyGsonConverterFactory create() {
        return create(new Gson());
    }

    public static MyGsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new MyGsonConverterFactory(gson);
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Accepts every type without checking, so every response Retrofit routes here goes through
        // the envelope logic.
        return new ResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(gson, adapter);
    }

    private static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        @SuppressWarnings("unchecked")
        RequestConverter(Gson gson, TypeAdapter<?> adapter) {
            this.gson = gson;
            // Unchecked cast: the adapter came from gson.getAdapter for the same type whose values
            // Retrofit passes to convert.
            this.adapter = (TypeAdapter<T>) adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the writer into the buffer; without it readByteString could miss
            // buffered characters.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // The whole body is read into a tree before binding so the envelope can be edited.
                // Malformed JSON throws here, and the finally block still closes the body.
                JsonElement tree = JsonParser.parseReader(value.charStream());
                if (isEnvelope(type) && tree != null && tree.isJsonObject()) {
                    fixEnvelope(tree.getAsJsonObject(), payloadType(type));
                }
                return gson.fromJson(tree, type);
            } finally {
                value.close();
            }
        }

        private static boolean isEnvelope(Type type) {
            // e.g. ApiResponse<String> is parameterized with raw type ApiResponse; a plain class
            // such as ApiResponse.class is compared directly.
            Type raw = type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type;
            return raw == ApiResponse.class;
        }

        private static Type payloadType(Type type) {
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            // A raw ApiResponse has no type argument, so the payload counts as Object and the
            // String rewrite below never applies.
            return Object.class;
        }

        private static void fixEnvelope(JsonObject envelope, Type payloadType) {
            JsonElement code = envelope.get("code");
            // The code is compared as text, so a numeric 200 and the string "200" both pass. A
            // missing or non-primitive code counts as a failure.
            String codeText = code != null && code.isJsonPrimitive() ? code.getAsString() : null;
            if (!"200".equals(codeText)) {
                // e.g. {"code":"1051","datas":""} becomes {"code":"1051"}, so datas binds to null
                // instead of failing against the payload type.
                envelope.remove("datas");
                return;
            }
            JsonElement datas = envelope.get("datas");
            if (payloadType == String.class && datas != null && (datas.isJsonObject() || datas.isJsonArray())) {
                // e.g. datas {"a":1} becomes the string "{\"a\":1}", which a String payload can
                // hold.
                envelope.add("datas", new JsonPrimitive(datas.toString()));
            }
        }
    }
}
