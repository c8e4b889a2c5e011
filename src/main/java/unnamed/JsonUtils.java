/*
 * Converts objects to and from JSON text, each call going through the one Gson instance that
 * GsonHolder supplies.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GsonHolder.getInstance().getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonHolder.getInstance().getGson().fromJson(json, type);
    }

    public static <T> List<T> fromJsonList(String json, Class<T> type) {
        // Building List<type> at runtime keeps Gson from decoding elements as generic maps.
        return GsonHolder.getInstance().getGson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
