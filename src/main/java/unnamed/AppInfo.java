package unnamed;

import org.json.JSONObject;

/** The promoted app that ReplaceActivity shows, read from the promo JSON. */
public class AppInfo {

    public final String title;
    public final String subtitle;
    public final String packageName;
    public final String iconName;

    public AppInfo(JSONObject json) {
        title = json.optString("title");
        subtitle = json.optString("subtitle");
        packageName = json.optString("packageName");
        iconName = json.optString("iconName");
    }
}
