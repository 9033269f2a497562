// Stand-in for the protection runtime that hides the SDK's strings and routes its calls: hands back the string it is given, decoding nothing.
package qa;

public final class MethodNameDecoderI {
    public static String decode(String encoded, short key, short step) {
        return encoded;
    }
}
