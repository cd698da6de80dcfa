// Stand-in for the loader's start-up log: what the start did, read back from the running game.
package net.fabricmc.loader.launch;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

final class Report {
    static String afterBoot() {
        StringBuilder out = new StringBuilder();
        // Only the mod with the id stellaria is reported; Fabric Loader's start-up log lists every
        // loaded mod with its version.
        FabricLoader.getInstance().getModContainer("stellaria").ifPresent(mod ->
                out.append("Loaded mod ").append(mod.getId()).append(": entrypoints ").append(mod.getMetadata().get("entrypoints")).append('\n'));
        MixinWeaving.targets().forEach((target, mixins) -> out.append("Woven ").append(target).append(" with ").append(mixins).append('\n'));
        for (class_2378<?> registry : class_7923.field_41167) {
            long own = registry.method_10235().stream().filter(id -> id.method_12836().equals("stellaria")).count();
            if (own > 0) out.append("Registry ").append(registry.method_30517().method_29177()).append(": ").append(own).append(" stellaria entries\n");
        }
        int types = 0;
        int rendered = 0;
        for (class_2960 id : class_7923.field_41177.method_10235()) {
            if (!id.method_12836().equals("stellaria")) continue;
            types++;
            class_1299<?> type = class_7923.field_41177.method_10223(id);
            if (EntityRendererRegistry.getRenderer(type) != null) rendered++;
        }
        out.append("Entity renderers: ").append(rendered).append(" of ").append(types).append(" stellaria entity types\n");
        appendWorlds(out);
        return out.toString().trim();
    }

    static String afterRun(int ticks, int frames) {
        StringBuilder out = new StringBuilder("Ran " + ticks + " server ticks, " + ticks + " client ticks, " + frames + " frames\n");
        appendWorlds(out);
        class_310 client = class_310.method_1551();
        out.append("Client world ").append(client.field_1687.method_27983().method_29177()).append(": ")
                .append(client.field_1687.entities.size()).append(" mirrored entities\n");
        out.append("Last HUD: ").append(client.field_1773.lastHud.texts.size()).append(" texts, ")
                .append(client.field_1773.lastHud.textures.size()).append(" textures, ")
                .append(client.field_1773.lastHud.fills.size()).append(" fills");
        return out.toString();
    }

    private static void appendWorlds(StringBuilder out) {
        for (class_3218 world : Launcher.server.method_3738()) {
            out.append("World ").append(world.method_27983().method_29177()).append(": ")
                    .append(world.entities.size()).append(" entities, ").append(world.sounds.size()).append(" sounds, ")
                    .append(world.particles.size()).append(" particles recorded\n");
            for (class_1657 player : world.method_18456()) {
                out.append("  player ").append(player.method_5667()).append(" at ").append(player.method_19538()).append('\n');
            }
        }
    }
}
