// Stand-in for terrablender.api.RegionType (host API, not the real code).
package terrablender.api;

public enum RegionType {
    OVERWORLD
}
