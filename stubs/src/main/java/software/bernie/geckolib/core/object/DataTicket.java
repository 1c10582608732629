// Stand-in for software.bernie.geckolib.core.object.DataTicket (host API, not the real code).
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
