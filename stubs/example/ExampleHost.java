// The example host: does the game's and Fabric's part for the mod, and prints what the mod makes.
package example;

import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_429;
import net.minecraft.class_5268;
import net.minecraft.class_638;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        Files.deleteIfExists(loader.getConfigDir().resolve("weatherutils.json")); // a fresh game folder
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Fabric fires this event itself with real registry access; here the host fires it
        // directly, passing null.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);

        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        MinecraftServer server = new MinecraftServer();
        server.method_3760().method_14571().add(new class_3222(true));
        class_5268 weather = server.method_30002().properties;

        // Clear, then rain, then thunder, then clear again, 100 ticks each.
        boolean[][] spells = {{false, false}, {true, false}, {true, true}, {false, false}};
        for (boolean[] spell : spells) {
            // Unlike the game, where the client learns the weather from server packets, both sides
            // are set directly here.
            weather.raining = client.field_1687.raining = spell[0];
            weather.thundering = client.field_1687.thundering = spell[1];
            weather.rainTime = spell[0] ? 0 : 6000;
            weather.thunderTime = spell[1] ? 2400 : 9000;
            for (int i = 0; i < 100; i++) {
                // Server and client tick in turn on one thread, unlike the game, whose server runs
                // on a thread of its own.
                server.tick();
                client.tick();
                weather.rainTime = Math.max(0, weather.rainTime - 1);
                weather.thunderTime--;
            }
        }

        System.out.println("HUD frame:");
        for (class_332.Text text : client.render().texts) {
            System.out.println("  (" + text.x() + ", " + text.y() + ") " + text.text());
        }

        System.out.println("/wutils:");
        FabricClientCommandSource source = new FabricClientCommandSource();
        dispatcher.execute("wutils", source);
        source.chat.forEach(line -> System.out.println(line.getString()));

        client.method_1507(class_429.create());
        client.screen.button("WeatherUtils").press();
        System.out.println("Pressed WeatherUtils: " + client.screen.field_22785.getString());
        client.screen.button("Show Timer: true").press();
        client.screen.button("Done").press();
        System.out.println("Pressed Done, back on: " + client.screen.getClass().getSimpleName());
        System.out.println(Files.readString(loader.getConfigDir().resolve("weatherutils.json")));

        FabricDataGenerator generator = new FabricDataGenerator();
        loader.getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        System.out.println("Datagen packs created: " + generator.packs.size());
    }
}
