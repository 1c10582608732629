// Stand-in for Forge's mod loader and the integrated client/server (the host's part): loads the mod as Forge would.
package net.minecraftforge.launch;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Reads META-INF/mods.toml from the mod's jar (or class folder), constructs the @Mod class, registers the
 * event subscribers, fires the loading events in Forge's order, loads the mod's biome modifiers, then creates a
 * server level, its client twin and a player on each side. Tests and runs start from {@link #boot()}.
 */
public class Launcher {
    private static Launcher current;

    public final String modId;
    public final Object mod;
    public final IEventBus modBus;
    public ServerLevel serverLevel;
    public ClientLevel clientLevel;
    public ServerPlayer player;
    public LocalPlayer clientPlayer;
    /** The biomes the mod's biome modifiers can touch: the vanilla ones in VANILLA_BIOMES and the mod's own. */
    public final Map<ResourceLocation, Biome> biomes = new LinkedHashMap<>();
    private final List<BiomeModifier> biomeModifiers = new ArrayList<>();

    /** The vanilla biomes the mod's default spawn config names; plain here, with no spawns of their own. */
    private static final List<String> VANILLA_BIOMES = List.of("snowy_slopes", "jagged_peaks", "frozen_peaks", "windswept_hills",
            "windswept_gravelly_hills", "stony_peaks", "warm_ocean", "cold_ocean", "frozen_ocean", "windswept_forest", "grove", "forest",
            "birch_forest", "old_growth_birch_forest", "windswept_savanna");

    /** Boots the mod whose mods.toml is on the class path, once per JVM (the registries are global, as in the host). */
    public static synchronized Launcher boot() {
        if (current == null) {
            URL toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
            current = new Launcher(rootOf(toml), Launcher.class.getClassLoader());
        }
        return current;
    }

    public static void main(String[] args) throws IOException {
        Launcher launcher;
        if (args.length > 0) {
            Path jar = Path.of(args[0]);
            ClassLoader loader = new URLClassLoader(new URL[]{jar.toUri().toURL()}, Launcher.class.getClassLoader());
            Thread.currentThread().setContextClassLoader(loader);
            launcher = current = new Launcher(jar, loader);
        } else {
            launcher = boot();
        }
        launcher.print(System.out);
    }

    private Launcher(Path root, ClassLoader loader) {
        List<String> files = listFiles(root);
        List<String> classes = files.stream().filter(n -> n.endsWith(".class")).map(Launcher::className).toList();
        this.modId = readModId(root);
        ModLoadingContext.get().setActiveNamespace(modId);
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin(modId);
        this.modBus = context.getModEventBus();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String name : classes) {
            Class<?> c;
            try {
                // Each class in the jar or folder is loaded, uninitialized, to read its
                // annotations, and any class that fails to load is skipped; Forge reads these
                // annotations from a bytecode scan without loading the classes.
                c = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) subscribers.add(c);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class in " + root);
        try {
            this.mod = modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
        // Forge injects the @Mod.EventBusSubscriber classes once the mod is constructed; the integrated
        // client loads the Dist.CLIENT ones too.
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        RegisterEvent.fireAll(modBus);
        // Every registered config gets a Loading event here during mod loading, server configs
        // included, and no config file is read; Forge loads server configs only when a server
        // starts.
        for (ModConfig config : ModLoadingContext.get().configs) modBus.post(new ModConfigEvent.Loading(config));
        modBus.post(new EntityAttributeCreationEvent());
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        // Listeners run one after another on this thread, and the enqueued work runs right after;
        // Forge dispatches this event to mods in parallel and runs the enqueued work later on the
        // main thread.
        modBus.post(common);
        common.runEnqueuedWork();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterParticleProvidersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        FMLClientSetupEvent client = new FMLClientSetupEvent();
        modBus.post(client);
        client.runEnqueuedWork();
        ForgeRegistry<CreativeModeTab> tabs = ForgeRegistry.forKey(net.minecraft.core.registries.Registries.f_279569_);
        // This is posted once per registered tab during loading, whereas Forge posts it when a
        // tab's contents are built.
        for (ResourceLocation id : tabs.getKeys()) modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_279569_, id)));

        for (String name : VANILLA_BIOMES) biomes.put(new ResourceLocation(name), plainBiome());
        for (ResourceLocation id : ForgeRegistries.BIOMES.getKeys()) biomes.put(id, ForgeRegistries.BIOMES.getValue(id));
        // The host loads the data packs' biome modifiers, each decoded by the codec its "type" names.
        ForgeRegistry<Codec<? extends BiomeModifier>> codecs = ForgeRegistry.forKey(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS);
        // Only the biome modifiers in the mod's own jar or folder are read, in sorted path order,
        // whereas Forge loads them from every active data pack.
        for (String name : files.stream().filter(n -> n.matches("data/[^/]+/forge/biome_modifier/.+\\.json")).sorted().toList()) {
            JsonObject json = JsonParser.parseString(readFile(root, name)).getAsJsonObject();
            Codec<? extends BiomeModifier> codec = codecs.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (codec == null) throw new IllegalStateException("No biome modifier type " + json.get("type") + " for " + name);
            biomeModifiers.add(codec.standInDecode(json));
        }

        resetWorld();
    }

    /** A new server level with its client twin and a player on each side (tests start each case from here). */
    public void resetWorld() {
        applyBiomeModifiers();
        this.serverLevel = new ServerLevel();
        this.clientLevel = new ClientLevel();
        serverLevel.setClientTwin(clientLevel);
        this.player = new ServerPlayer(serverLevel);
        serverLevel.m_7967_(player);
        this.clientPlayer = new LocalPlayer(clientLevel);
        clientPlayer.m_20234_(player.m_19879_());
        clientPlayer.m_20084_(player.m_20148_());
        clientLevel.standInPutEntity(clientPlayer);
        Minecraft.m_91087_().setLevelAndPlayer(clientLevel, clientPlayer);
        Minecraft.m_91087_().m_91152_(null);
        NetworkRegistry.serverPlayer = () -> player;
    }

    /** Runs the biome modifiers over the biomes from their built settings, as the host does on each world load. */
    public void applyBiomeModifiers() {
        // Each biome's holder knows only its id.
        biomes.forEach((id, biome) -> biome.modifiableBiomeInfo().applyBiomeModifiers(id::equals, biomeModifiers));
    }

    private static Biome plainBiome() {
        return new Biome.BiomeBuilder().m_47611_(0.5F).m_47609_(0.5F)
                .m_47603_(new BiomeSpecialEffects.Builder().m_48019_(0).m_48034_(0).m_48037_(0).m_48040_(0).m_48018_())
                .m_47601_(new BiomeGenerationSettings.PlainBuilder().m_255380_())
                .m_47605_(new MobSpawnSettings.Builder().m_48381_()).m_47592_();
    }

    /** One game tick: the server ticks, its entities are tracked to the client twin, then the client ticks. */
    public void tick() {
        serverLevel.tickEntities();
        syncClient();
        if (clientPlayer.f_36096_ != null && player.f_36096_ != null) clientPlayer.f_36096_.standInCopyFrom(player.f_36096_);
        clientLevel.tickEntities();
        sendVehicleMove();
    }

    /** The host's move-vehicle packet: the vehicle the local player steers is moved on the server to where the client put it. */
    private void sendVehicleMove() {
        Entity vehicle = clientPlayer.m_20201_();
        if (vehicle == clientPlayer || !(vehicle instanceof net.minecraft.world.entity.LivingEntity l && l.m_6109_())) return;
        Entity server = serverLevel.m_6815_(vehicle.m_19879_());
        if (server == null) return;
        // The server copy always ends at the client's position and rotation; the vanilla server's
        // checks for a vehicle that moved too fast or wrongly are absent.
        server.m_6478_(net.minecraft.world.entity.MoverType.PLAYER, vehicle.m_20182_().m_82546_(server.m_20182_()));
        server.m_6034_(vehicle.m_20185_(), vehicle.m_20186_(), vehicle.m_20189_());
        server.m_146922_(vehicle.m_146908_());
        server.m_146926_(vehicle.m_146909_());
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /** The host's entity tracking: each server entity has a client twin with the same id, position, data and vehicle. */
    public void syncClient() {
        clientLevel.setGameTime(serverLevel.m_46467_());
        clientLevel.setDayTime(serverLevel.m_46468_());
        List<Entity> entities = serverLevel.standInEntities();
        for (Entity e : entities) {
            Entity twin = clientLevel.m_6815_(e.m_19879_());
            boolean added = twin == null;
            if (added) {
                twin = e.m_6095_().m_20615_(clientLevel);
                if (twin == null) continue;
                twin.m_20234_(e.m_19879_());
                twin.m_20084_(e.m_20148_());
                clientLevel.standInPutEntity(twin);
            }
            e.m_20088_().standInCopyTo(twin.m_20088_());
            // The client ignores moves for what it steers itself (its player and the vehicle it controls).
            if (twin != clientPlayer && !(twin instanceof net.minecraft.world.entity.LivingEntity l && l.m_6109_())) {
                // A living twin steps to a tracked move in its own tick, so its previous position is where it stood.
                if (!added && twin instanceof net.minecraft.world.entity.LivingEntity l) l.m_6453_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_(), 1, false);
                else twin.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
                twin.m_20256_(e.m_20184_());
            }
        }
        for (Entity e : entities) {
            Entity twin = clientLevel.m_6815_(e.m_19879_());
            if (twin == null) continue;
            Entity vehicle = e.m_20202_() == null ? null : clientLevel.m_6815_(e.m_20202_().m_19879_());
            if (twin.m_20202_() != vehicle) {
                if (twin.m_20202_() != null) twin.m_8127_();
                if (vehicle != null) twin.m_7998_(vehicle, true);
            }
        }
        for (Entity twin : clientLevel.standInEntities()) {
            if (serverLevel.m_6815_(twin.m_19879_()) == null) twin.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    /** Prints what the mod registered. */
    public void print(PrintStream out) {
        out.println(modId + ": loaded " + mod.getClass().getName());
        for (ResourceKey<?> key : ForgeRegistry.allKeys()) {
            @SuppressWarnings("unchecked")
            ForgeRegistry<Object> registry = ForgeRegistry.forKey((ResourceKey<? extends Registry<Object>>) key);
            List<String> ids = registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).map(ResourceLocation::m_135815_).sorted().toList();
            if (!ids.isEmpty()) out.println("registry " + key.m_135782_() + ": " + ids.size() + " " + ids);
        }
        for (SimpleChannel channel : SimpleChannel.standInChannels()) {
            out.println("channel " + channel.standInName() + ": " + channel.standInMessages().size() + " packets");
            channel.standInMessages().forEach((index, type) -> out.println("  " + index + " " + type.getSimpleName()));
        }
        out.println("key mappings: " + RegisterKeyMappingsEvent.REGISTERED.size());
        RegisterKeyMappingsEvent.REGISTERED.forEach(k -> out.println("  " + k.m_90860_() + " [" + k.m_90858_() + "]"));
        out.println("entity renderers: " + EntityRenderersEvent.RegisterRenderers.PROVIDERS.size());
        out.println("layer definitions: " + EntityRenderersEvent.RegisterLayerDefinitions.DEFINITIONS.size());
        out.println("particle providers: " + RegisterParticleProvidersEvent.PROVIDERS.size());
        out.println("menu screens: " + MenuScreens.SCREENS.size());
        out.println("configs: " + ModLoadingContext.get().configs.size());
        biomes.forEach((id, biome) -> {
            List<MobSpawnSettings.SpawnerData> spawns = biome.modifiableBiomeInfo().get().mobSpawnSettings().standInSpawners().values().stream()
                    .flatMap(List::stream).filter(data -> EntityType.m_20613_(data.type).m_135827_().equals(modId)).toList();
            if (!spawns.isEmpty()) out.println("spawns " + id + ": " + spawns);
        });
        out.println("server level, client level and player " + player.m_19879_() + " ready");
    }

    private static Path rootOf(URL toml) {
        try {
            if ("jar".equals(toml.getProtocol())) {
                String s = toml.getPath();
                return Path.of(new URL(s.substring(0, s.indexOf("!/"))).toURI());
            }
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readModId(Path root) {
        String toml = readFile(root, "META-INF/mods.toml");
        // Only the first modId after a [[mods]] header is taken, by regex, with no TOML parse as
        // Forge does; any further mods in the file are ignored.
        Matcher m = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(toml);
        if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
        return m.group(1);
    }

    /** A file of the mod's jar or class folder, as text. */
    private static String readFile(Path root, String name) {
        try {
            if (Files.isDirectory(root)) return Files.readString(root.resolve(name));
            try (ZipFile zip = new ZipFile(root.toFile())) {
                ZipEntry entry = zip.getEntry(name);
                if (entry == null) throw new IllegalStateException("No " + name + " in " + root);
                try (InputStream in = zip.getInputStream(entry)) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> listFiles(Path root) {
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    return files.map(p -> root.relativize(p).toString().replace('\\', '/')).toList();
                }
            }
            try (ZipFile zip = new ZipFile(root.toFile())) {
                return zip.stream().map(ZipEntry::getName).toList();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String className(String file) {
        return file.substring(0, file.length() - ".class".length()).replace('/', '.');
    }
}
