/*
 * Runs four SDK jobs on fixed sample input and prints each result: TLV records parsed from a hex
 * string, PIN delays for attempts 3 to 8, the in-memory log read through a LogClient, and a JWE
 * written as JSON.
 */
import com.syralix.personal.sdk.android.LogFactory;
import com.syralix.personal.sdk.android.Personal$1;
import com.syralix.personal.sdk.android.storage.PinDelayCalculator;
import com.syralix.personal.sdk.java.crypto.jose.JsonWebEncryption;
import com.syralix.personal.sdk.java.crypto.jose.JsonWebEncryptionHeader;
import com.syralix.personal.sdk.java.util.JsonMapper;
import com.syralix.personal.sdk.middleware.extensions.ByteArrayExtensionsKt;
import com.syralix.personal.sdk.middleware.tlv.TlvParser;
import com.syralix.personal.sdk.middleware.tlv.TlvRecord;

// Calls a few of the SDK's jobs on sample input and prints what they return.
public class Example {
    public static void main(String[] args) throws Exception {
        for (TlvRecord record : TlvParser.parse("9F3602001A5003414243", true)) {
            System.out.println("TLV tag " + ByteArrayExtensionsKt.toHexString(record.getTag())
                    + " value " + ByteArrayExtensionsKt.toHexString(record.getValue()));
        }

        // PinDelayCalculatorTest gives 4800000 ms for attempt 3, 300000 for attempt 7 and 0 for
        // attempt 8.
        for (int attempt = 3; attempt <= 8; attempt++) {
            System.out.println("PIN delay after attempt " + attempt + ": "
                    + PinDelayCalculator.getDelayForAttempt(attempt) + " ms");
        }

        LogFactory logFactory = new LogFactory();
        logFactory.log("profile sync failed");
        logFactory.log("server unreachable");
        // As PersonalLogClientTest shows, getErrorLogs ends every line with a newline, so print
        // adds none.
        System.out.print("Error log:\n" + new Personal$1(logFactory).getErrorLogs());

        JsonMapper mapper = new JsonMapper();
        JsonWebEncryptionHeader header = mapper.readValue("{\"alg\":\"RSA-OAEP\",\"enc\":\"A256GCM\"}",
                JsonWebEncryptionHeader.class);
        JsonWebEncryption jwe = new JsonWebEncryption(header, new byte[] {1, 2, 3}, new byte[] {4, 5},
                new byte[] {6, 7, 8}, new byte[] {9}, null);
        // The JSON holds the header as its base64url form in a "protected" member.
        System.out.println("JWE as JSON: " + mapper.writeValueAsString(jwe));
    }
}
