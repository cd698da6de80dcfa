// Stand-in for Fabric API's FabricDataGenerator: packs of providers; running it runs every provider and writes the files.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_7225;

public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final List<class_2405> providers = new ArrayList<>();
    private final List<Path> written = new ArrayList<>();

    public FabricDataGenerator(Path outputFolder, String modId, class_7225.class_7874 registries) {
        this.output = new FabricDataOutput(modId, outputFolder);
        this.registries = CompletableFuture.completedFuture(registries);
    }

    public Pack createPack() {
        return new Pack();
    }

    /** Runs every provider in the order added, writing its JSON; returns the files written. */
    public List<Path> method_10315() {
        for (class_2405 provider : providers) {
            provider.method_10319(this::write).join();
        }
        return written;
    }

    /**
     * Bytes go straight to disk with no cache of earlier output hashes, so every file is rewritten
     * on each run, unlike the game's data writer, which skips files whose content hash is
     * unchanged.
     */
    private synchronized void write(Path path, byte[] data) {
        try {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        written.add(path);
    }

    public final class Pack {
        public <T extends class_2405> T addProvider(Factory<T> factory) {
            T provider = factory.create(output);
            providers.add(provider);
            return provider;
        }

        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            return addProvider(out -> factory.create(out, registries));
        }

        @FunctionalInterface
        public interface Factory<T extends class_2405> {
            T create(FabricDataOutput output);
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}
