/*
 * Builds two config specs once, in the static initializer: a server spec for the companion bot's
 * drain rates, search ranges, follow and teleport distances and block-break time, and a client
 * spec for the beta warning toggle. Each nested class defines its entries in its constructor,
 * between a push and a matching pop, so they all sit in one named section. The mod registers the
 * two specs with its container, and code elsewhere reads a setting by calling get() on one of the
 * public value fields.
 */
package net.jaldefen.companions;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config {
    public static final ModConfigSpec SERVER_SPEC;
    public static final Server SERVER;
    public static final ModConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        // configure passes a fresh builder to the constructor, lets it define every entry and then
        // builds the spec; the pair's left side holds the value fields and its right side is the
        // spec.
        Pair<Server, ModConfigSpec> serverPair = new ModConfigSpec.Builder()
                .configure(Server::new);
        SERVER_SPEC = serverPair.getRight();
        SERVER = serverPair.getLeft();

        Pair<Client, ModConfigSpec> clientPair = new ModConfigSpec.Builder()
                .configure(Client::new);
        CLIENT_SPEC = clientPair.getRight();
        CLIENT = clientPair.getLeft();
    }

    /**
     * Server-type settings, all kept under the companion_bot section.
     */
    public static class Server {
        /**
         * The drain rates are intervals in ticks between battery decrements, so a larger number
         * drains more slowly; at 20 ticks per second the range 20 to 72000 runs from one unit per
         * second to one per hour.
         */
        public final ModConfigSpec.IntValue normalDrainRate;
        public final ModConfigSpec.IntValue protectDrainRate;
        public final ModConfigSpec.IntValue overdriveDrainRate;
        public final ModConfigSpec.IntValue powerSavingDrainRate;
        public final ModConfigSpec.IntValue miningRange;
        public final ModConfigSpec.IntValue lumberRange;
        public final ModConfigSpec.DoubleValue followDistance;
        public final ModConfigSpec.DoubleValue teleportDistance;
        public final ModConfigSpec.IntValue breakTimerTicks;

        public Server(ModConfigSpec.Builder builder) {
            // push opens a nested section that every following define lands in, until the pop at
            // the end; without that pop, any section pushed later would nest inside this one.
            builder.comment("Companion Bot Settings")
                    .push("companion_bot");

            normalDrainRate = builder
                    .comment("Battery drain interval in ticks for normal mode (180 = 1 battery per 9 seconds)")
                    .defineInRange("normalDrainRate", 180, 20, 72000);

            protectDrainRate = builder
                    .comment("Battery drain interval in ticks when protecting owner (60 = 1 battery per 3 seconds)")
                    .defineInRange("protectDrainRate", 60, 20, 72000);

            overdriveDrainRate = builder
                    .comment("Battery drain interval in ticks for transport overdrive mode (90 = 1 battery per 4.5 seconds)")
                    .defineInRange("overdriveDrainRate", 90, 20, 72000);

            powerSavingDrainRate = builder
                    .comment("Battery drain interval in ticks for power saving mode (540 = 1 battery per 27 seconds)")
                    .defineInRange("powerSavingDrainRate", 540, 20, 72000);

            miningRange = builder
                    .comment("How far the bot searches for blocks to mine (in blocks)")
                    .defineInRange("miningRange", 16, 4, 64);

            lumberRange = builder
                    .comment("How far the bot searches for trees to chop (in blocks)")
                    .defineInRange("lumberRange", 16, 4, 64);

            followDistance = builder
                    .comment("Distance at which the bot starts following the owner")
                    .defineInRange("followDistance", 3.0, 1.0, 16.0);

            teleportDistance = builder
                    .comment("Distance at which the bot teleports to the owner")
                    .defineInRange("teleportDistance", 32.0, 8.0, 128.0);

            // Lower values make the bot break blocks faster; the floor of 1 keeps the break time
            // above zero ticks.
            breakTimerTicks = builder
                    .comment("How many ticks it takes the bot to break a block")
                    .defineInRange("breakTimerTicks", 20, 1, 200);

            builder.pop();
        }
    }

    /**
     * Client-side settings, kept under the client section.
     */
    public static class Client {
        public final ModConfigSpec.BooleanValue showBetaWarning;

        public Client(ModConfigSpec.Builder builder) {
            builder.comment("Client Settings")
                    .push("client");

            // define with a boolean default, so a missing entry reads as true and the warning
            // shows.
            showBetaWarning = builder
                    .comment("Show the beta warning screen when joining a world")
                    .define("showBetaWarning", true);

            builder.pop();
        }
    }
}
