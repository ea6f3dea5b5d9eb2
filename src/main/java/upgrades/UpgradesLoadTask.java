/*
 * Seeds Upgrade records from the bundled asset upgradelist.json. Every entry of its "Upgrades"
 * array is passed to realm.a inside one realm.d()/realm.e() block. A JSONException is printed and
 * ends the task, and the finally block closes the realm on every path.
 */
package upgrades;

import android.content.Context;

import misc.MessageAction;

import game.model.Upgrade;

import io.realm.al;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilities.AssetUtils;

public class UpgradesLoadTask extends MessageAction {

    private final Context context;

    public UpgradesLoadTask(Context context){
        this.context = context;
    }

    @Override
    public void execute() {
        al realm = al.p();
        try {
            String jsonString = AssetUtils.readAssetText("upgradelist.json", this.context);
            JSONObject rootObject = new JSONObject(jsonString);

            // Get every upgrade
            JSONArray upgradeArray = rootObject.getJSONArray("Upgrades");
            // An empty array skips the d()/e() pair entirely and writes nothing.
            if (upgradeArray.length() > 0){
                realm.d();
                for (int i = 0; i< upgradeArray.length(); i++){
                    realm.a(Upgrade.class, upgradeArray.getJSONObject(i));
                }
                realm.e();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }
    }

    @Override
    public String getLabel()
    {
        return "Creating Upgrades...";
    }
}
