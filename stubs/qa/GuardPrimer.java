// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: the runtime's integrity check, which does nothing here.
package qa;

public final class GuardPrimer {
    public static void prime() {
    }
}
