package retrofit2.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP client kit's JSON converter factory as the bundle service client names it; it hands on
 * to Retrofit's Gson converter.
 */
public final class hundredthirtysixqveafzck_2 {
    private hundredthirtysixqveafzck_2() {
    }

    public static Converter.Factory hundredthirtysixqveafzck() {
        return GsonConverterFactory.create();
    }
}
