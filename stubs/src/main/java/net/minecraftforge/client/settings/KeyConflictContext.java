// Stand-in for net.minecraftforge.client.settings.KeyConflictContext (host API, not the real code).
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL,
    IN_GAME
}
