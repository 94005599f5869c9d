/*
 * Parses an ad configuration JSON string off the main thread and copies it into Constant's static
 * fields. It tells an AdsListener when it starts and whether it succeeded. The JSON holds an "ads"
 * array of objects, and each must have every key read. Each element overwrites the same fields, so
 * the last one wins. A missing key or malformed JSON ends the parse with false, and fields already
 * assigned keep their new values.
 */
package volume.sound.booster.equalizer;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import volume.sound.booster.equalizer.interfaces.AdsListener;

public class LoadAds extends AsyncTask<String, String, Boolean> {
    private AdsListener adsListener;
    private String jsonString;

    public LoadAds(AdsListener adsListener, String jsonString) {
        this.adsListener = adsListener;
        this.jsonString = jsonString;
    }

    @Override
    protected void onPreExecute() {
        adsListener.onStart();
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            // The execute arguments are ignored; the JSON comes only from the constructor.
            JSONArray jsonArray = new JSONObject(jsonString).getJSONArray("ads");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Flags arrive as strings. Boolean.parseBoolean turns anything other than "true",
                // in any letter case, into false.
                Constant.is_tapdaq_enabled= Boolean.parseBoolean(jsonObject.getString("is_tapdaq_enabled"));

                Constant.App_ID_tapdaq= jsonObject.getString("App_ID_tapdaq");
                Constant.Client_Key_tapdaq= jsonObject.getString("Client_Key_tapdaq");
                Constant.tapdaq_banner= jsonObject.getString("tapdaq_banner");
                Constant.tapdaq_Interstitial= jsonObject.getString("tapdaq_Interstitial");
                Constant.tapdaq_native= jsonObject.getString("tapdaq_native");


                Constant.is_admob_enabled= Boolean.parseBoolean(jsonObject.getString("is_admob_enabled"));
                Constant.admob_banner = jsonObject.getString("admob_banner");
                Constant.admob_Interstitial = jsonObject.getString("admob_Interstitial");
                Constant.admob_native = jsonObject.getString("admob_native");

                Constant.ShowinterAfter = jsonObject.getInt("ShowinterAfter");

            }


            // An empty array reaches this point and returns true without changing any field.
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // Runs on the main thread after doInBackground, passing its true or false result.
        adsListener.onEnd(aBoolean);
        super.onPostExecute(aBoolean);
    }
}
