/*
 * Writes a text trace of each OkHttp request and response through the supplied Logger, with the
 * detail set by the current Level. intercept logs the request line first. From HEADERS up it also
 * logs the headers, and at BODY it logs the body copied into a buffer. It then times chain.proceed
 * and logs the status line, headers and body in the same way. A body is printed only when its
 * Content-Encoding is absent or identity and its first bytes pass isPlainText; otherwise a size
 * line stands in for it. Every line is logged at priority 3 except the failed-call line, which
 * uses 5.
 */
package com.zaldavik.doctorfamily.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs HTTP requests and responses through a Logger that also receives a log priority
 * (1 verbose, 2 debug, 3 info, 4 warn, 5 error, 6 assert).
 */
public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Charset used when the content type is missing or names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final int TYPE_INFO = 3;
    private static final int TYPE_ERROR = 5;

    /**
     * Each level logs everything the level before it logs, plus more.
     */
    public enum Level {
        /**
         * No logs.
         */
        NONE,
        /**
         * Request and response lines.
         */
        BASIC,
        /**
         * Request and response lines and their headers.
         */
        HEADERS,
        /**
         * Request and response lines, headers and bodies.
         */
        BODY
    }

    public interface Logger {
        void log(String message, int type);
    }

    private final Logger logger;
    /**
     * volatile so a setLevel made on one thread is seen by intercept running on another.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null");
        }
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once into a local, so a setLevel arriving mid-call cannot mix two levels within one
        // request's log.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        StringBuilder start = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        // At BASIC the size goes on the start line, e.g. "--> POST <url> (42-byte body)"; an
        // unknown length prints as -1.
        if (!logHeaders && requestBody != null) {
            start.append(" (").append(requestBody.contentLength()).append("-byte body)");
        }
        logger.log(start.toString(), TYPE_INFO);

        if (logHeaders) {
            if (requestBody != null && requestBody.contentType() != null) {
                logger.log("Content-Type: " + requestBody.contentType(), TYPE_INFO);
            }
            logHeaders(request.headers());
            if (!logBody || requestBody == null) {
                logger.log("--> END " + request.method(), TYPE_INFO);
            } else if (isEncoded(request.headers())) {
                logger.log("--> END " + request.method() + " (encoded body omitted)", TYPE_INFO);
            } else {
                // The body is written into a separate buffer just for logging; chain.proceed later
                // writes it again for the network.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = charsetOf(requestBody.contentType());
                // Only the first bytes decide this; the whole body is then decoded with the
                // content type's charset, or UTF-8.
                if (isPlainText(buffer)) {
                    logger.log(buffer.readString(charset), TYPE_INFO);
                    logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)", TYPE_INFO);
                } else {
                    logger.log("--> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)", TYPE_INFO);
                }
            }
        }

        // The timing covers only chain.proceed, that is, the rest of the chain and the network,
        // not the request logging above.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logged and then rethrown, so the caller still receives the failure.
            logger.log("<-- HTTP FAILED: " + e, TYPE_ERROR);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // -1 stands for an unknown length and is shown as "unknown-length".
        long contentLength = responseBody != null ? responseBody.contentLength() : -1L;
        String sizeText = contentLength != -1L ? contentLength + "-byte" : "unknown-length";
        StringBuilder status = new StringBuilder("<-- ").append(response.code());
        if (!response.message().isEmpty()) {
            status.append(' ').append(response.message());
        }
        status.append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms");
        if (!logHeaders) {
            status.append(", ").append(sizeText).append(" body");
        }
        status.append(')');
        logger.log(status.toString(), TYPE_INFO);

        if (logHeaders) {
            logHeaders(response.headers());
            // HEAD responses carry no body, so no read is attempted even when responseBody is
            // non-null.
            if (!logBody || responseBody == null || "HEAD".equals(request.method())) {
                logger.log("<-- END HTTP", TYPE_INFO);
            } else if (isEncoded(response.headers())) {
                logger.log("<-- END HTTP (encoded body omitted)", TYPE_INFO);
            } else {
                // Reads the whole body into the source's buffer and logs a copy, so the caller
                // still gets the complete body.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                if (!isPlainText(buffer)) {
                    // Returns early; the response goes back with its body fully buffered but
                    // unread, so the caller gets all of it.
                    logger.log("<-- END HTTP (binary " + buffer.size() + "-byte body omitted)", TYPE_INFO);
                    return response;
                }
                // Tests the declared length, so an unknown length (-1) still prints the body and
                // only a declared 0 skips it.
                if (contentLength != 0) {
                    // Reading from a clone leaves the bytes in the source's buffer for the caller
                    // to consume.
                    logger.log(buffer.clone().readString(charsetOf(responseBody.contentType())), TYPE_INFO);
                }
                // buffer.size() is the byte count actually received, which can differ from the
                // declared length.
                logger.log("<-- END HTTP (" + buffer.size() + "-byte body)", TYPE_INFO);
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i), TYPE_INFO);
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        // MediaType.charset(UTF8) gives the type's charset parameter, or UTF-8 when it has none.
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }

    private static boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Compared ignoring case; "identity" means no encoding, so such bodies are still shown.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * True when the first code points of the buffer contain no control characters other than
     * white space.
     */
    static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Copies at most 64 bytes, e.g. a 10-byte buffer copies all 10 and a 500-byte buffer
            // copies 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            // Examines at most 16 code points and stops early when the copied prefix runs out.
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab, newline and carriage return are white space and pass; a NUL byte, for
                // example, makes the result false.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (java.io.EOFException e) {
            // A code point cut off at the end of the copied bytes raises EOFException, which
            // counts as not text.
            return false;
        }
    }
}
