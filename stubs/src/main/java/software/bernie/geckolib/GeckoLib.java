// Stand-in for software.bernie.geckolib.GeckoLib (host API, not the real code).
package software.bernie.geckolib;

public class GeckoLib {
    public static void initialize() {
    }
}
