package retrofit2.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Small working replacement for the HTTP client kit's plain-text converter factory that the bundle
 * downloader adds: String bodies go out and come back as text; other types are left to Retrofit's
 * own converters (a streamed ResponseBody among them).
 */
public final class hundredthirtysixseqtrsa extends Converter.Factory {
    private static final MediaType TEXT = MediaType.get("text/plain; charset=UTF-8");

    public static hundredthirtysixseqtrsa hundredthirtysixqveafzck() {
        return new hundredthirtysixseqtrsa();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return type == String.class ? (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value) : null;
    }
}
