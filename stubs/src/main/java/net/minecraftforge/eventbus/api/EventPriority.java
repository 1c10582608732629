// Stand-in for net.minecraftforge.eventbus.api.EventPriority (host API, not the real code).
package net.minecraftforge.eventbus.api;

public enum EventPriority { NORMAL }
