// Stand-in for net.minecraftforge.client.settings.IKeyConflictContext (host API, not the real code).
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
}
