/*
 * Reads the HQExtensions array from the hqextensions.json asset and stores one Facility per JSON
 * object through a Realm used only for this call. That Realm is closed in the finally block
 * whether or not parsing fails. An empty array skips all write calls. A JSONException is printed
 * and execute returns normally, so the caller gets no failure signal.
 */
package headquarters;

import android.content.Context;

import game.model.Facility;

import io.realm.Realm;

import misc.MessageAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilities.AssetUtils;

public class ExtensionsLoadTask extends MessageAction
{
    private final Context context;

    public ExtensionsLoadTask(Context context)
    {
        this.context = context;
    }

    @Override
    public void execute()
    {
        Realm backgroundRealm = Realm.p();
        try
        {
            JSONArray facilitiesList = AssetUtils.readJsonArray("hqextensions.json", "HQExtensions", context);
            // The write calls around the loop run only when there is at least one record to store.
            if (facilitiesList.length() > 0)
            {
                backgroundRealm.d();
                for (int j = 0; j < facilitiesList.length(); j++)
                {
                    JSONObject nextRecord = facilitiesList.getJSONObject(j);
                    // Each object goes to the realm call with the Facility class; the returned
                    // reference is not used afterwards.
                    Facility facility = backgroundRealm.a(Facility.class, nextRecord);
                }
                backgroundRealm.e();
            }
        }
        catch (JSONException jex)
        {
            jex.printStackTrace();
        }
        finally
        {
            backgroundRealm.close();
        }
    }

    @Override
    public String getLabel()
    {
        return "Creating HQ...";
    }
}
