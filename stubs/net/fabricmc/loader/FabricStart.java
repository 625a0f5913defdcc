// Stand-in for Fabric Loader's launch: reads fabric.mod.json, records the mods loaded, runs the entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class FabricStart {
    /** Starts the mod with the working folder as the game folder; the arguments name other mods taken as loaded. */
    public static void main(String[] args) throws Exception {
        start(Path.of(""), args);
    }

    public static void start(Path gameDir, String... otherMods) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(FabricStart.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        FabricLoader loader = FabricLoader.getInstance();
        loader.gameDir = gameDir;
        loader.mods.add(mod.get("id").getAsString());
        loader.mods.addAll(List.of(otherMods));

        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }
}
