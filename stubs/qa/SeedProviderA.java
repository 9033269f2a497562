// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: a fixed seed; (seed ^ 0xf58ccaa) == 700, the modulus every dispatch routes by.
package qa;

public final class SeedProviderA {
    public static int seed() {
        return 0xf58ce16;
    }
}
