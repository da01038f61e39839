// Stand-in for FML (NeoForge's mod loader, host): the host's part of loading mods and starting a world.
// It finds the mod classes beside META-INF/neoforge.mods.toml on the classpath, constructs each @Mod class with
// (mod bus, container) (dist = CLIENT ones only on a client), registers each @EventBusSubscriber class on the mod bus,
// fills the registries in the game's order and posts the loading events, as NeoForge does.
package net.neoforged.fml;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static Dist loadedAs;

    /** Loads every mod once per run, as the game does at start-up; later calls return the loaded mods. */
    public static synchronized List<ModContainer> load(Dist dist) throws Exception {
        if (loadedAs != null) return MODS;
        loadedAs = dist;
        if (dist == Dist.CLIENT) new Minecraft();
        Bootstrap.bootStrap();
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !onSide(mod.dist(), dist)) continue;
            ModContainer container = MODS.stream().filter(c -> c.getModId().equals(mod.value())).findFirst()
                    .orElseGet(() -> new ModContainer(mod.value()));
            if (!MODS.contains(container)) MODS.add(container);
            // Only a (bus, container) constructor is found here, while NeoForge also takes other
            // sets, such as none or one with Dist.
            Constructor<?> constructor = type.getDeclaredConstructor(IEventBus.class, ModContainer.class);
            constructor.setAccessible(true);
            constructor.newInstance(modBus, container);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Always the mod bus, whatever the modid, while NeoForge 21.1 uses the annotation's
            // bus, which is the game bus by default.
            if (subscriber != null && onSide(subscriber.value(), dist)) modBus.register(type);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterMenuScreensEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            Minecraft.getInstance().entityRenderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());
        }
        return MODS;
    }

    /** Starts a server with one empty level. */
    public static ServerLevel startServer() {
        ServerLevel level = new ServerLevel();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        return level;
    }

    private static boolean onSide(Dist[] sides, Dist dist) {
        return sides.length == 0 || Arrays.asList(sides).contains(dist);
    }

    /** The classes beside each META-INF/neoforge.mods.toml on the classpath, mods without a dist first. */
    private static List<Class<?>> modClasses() throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
        }
        classes.sort(Comparator.comparing(c -> c.isAnnotationPresent(Mod.class) ? c.getAnnotation(Mod.class).dist().length : 0));
        return classes;
    }
}
