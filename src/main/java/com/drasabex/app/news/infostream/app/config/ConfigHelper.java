/*
 * Channel lists are JSON arrays of Config.Data kept as strings: the user's order under
 * "sorted_channels" in AppConfig, and the defaults inside ServerConfig. Every reader goes through
 * parseJson2ConfigData, which never returns null. saveSortedChannelListToSp writes the text that
 * getFinalChannels reads first.
 */
package com.drasabex.app.news.infostream.app.config;

import com.drasabex.app.news.infostream.model.entity.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** The channel lists: the server config's normal and audit channels, and the order the user saved. */
public class ConfigHelper {
    private static final String KEY_SORTED = "sorted_channels";
    private final Gson gson = new Gson();

    /** A channel list from its JSON text; empty for empty or broken text. */
    public ArrayList<Config.Data> parseJson2ConfigData(String json) {
        try {
            // The TypeToken keeps the element type; a bare class would give LinkedTreeMap
            // elements.
            ArrayList<Config.Data> list = gson.fromJson(json, new TypeToken<ArrayList<Config.Data>>() {}.getType());
            // Gson returns null for empty text, so a missing key (stored as "") becomes an empty
            // list.
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** The channels as the user last sorted them, else the config's channels. */
    public ArrayList<Config.Data> getFinalChannels() {
        ArrayList<Config.Data> sorted = parseJson2ConfigData(AppConfig.getInstance().getString(KEY_SORTED));
        // A saved "[]" also counts as nothing saved and falls back to the config's channels.
        return sorted.isEmpty() ? parseJson2ConfigData(AppConfigHolder.getConfig().getDefault_channel()) : sorted;
    }

    public ArrayList<Config.Data> getLocalSavedChannels() {
        return getFinalChannels();
    }

    public ArrayList<Config.Data> getAuditChannels() {
        return parseJson2ConfigData(AppConfigHolder.getConfig().getDefault_audit_channel());
    }

    public void saveSortedChannelListToSp(List<Config.Data> channels) {
        // Saving an empty list writes "[]", which getFinalChannels treats as unsaved.
        AppConfig.getInstance().putString(KEY_SORTED, gson.toJson(channels));
    }
}
