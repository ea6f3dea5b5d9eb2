/*
 * Loads text files bundled in the app's assets and parses JSON from them: readJsonArray reads an
 * asset through readAssetText, parses it as a JSON object and returns the array under the given
 * key.
 */
package utilities;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssetUtils {

    /**
     * SneakyThrows lets the checked JSONException from parsing or a missing key propagate without
     * a throws clause.
     */
    @SneakyThrows
    public static JSONArray readJsonArray(String name, String objectName, Context context) {

        String json = readAssetText(name, context);
        JSONObject obj = new JSONObject(json);
        return obj.getJSONArray(objectName);
    }

    public static String readAssetText(String name, Context context) {

        try {
            InputStream is = context.getResources().getAssets().open(name);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers receive null when the asset cannot be read.
            return null;
        }

    }

}
