// Stand-in for FML (NeoForge's mod loader, host): the kinds of config a mod registers.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT,
        SERVER
    }
}
