/*
 * Derives password-based values on an elliptic curve chosen by name. Data is hashed with SHA-256,
 * and the digest times the curve generator gives a point, which is then multiplied by a password
 * or key scalar. getAlphaS returns such a password-multiplied point, getResult removes a server
 * scalar from a returned point and hashes it with storage data, and getRWDM hashes directly.
 * Labels and the curve name are built in the constructor or on each call, and CryptoHashes
 * supplies every digest.
 */
package com.syralix.personal.sdk.java.crypto;

import com.syralix.personal.sdk.java.crypto.util.Random;
import com.syralix.personal.sdk.java.util.ArrayUtils;

import java.math.BigInteger;

import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;

import qa.ShortKeyProviderEy;
import qa.MethodNameDecoderI;
import qa.ClassNameDecoderK;
import qa.SeedProviderA;
import qa.ShortKeyProviderUy;
import qa.CodeIterator;
import qa.SeedProviderE;
import qa.CharDecryptor;

public class SphinxHandler {
    public CryptoHashes cryptoHashes;

    public SphinxHandler(CryptoHashes hashes) {
        STR_MOBILE = MethodNameDecoderI.decode("", (short) (SeedProviderE.seed() ^ 0xffffc6ba),
                (short) (SeedProviderE.seed() ^ 0xfffffa21));

        short serverKey = (short) (SeedProviderE.seed() ^ 0xffffd4e1);
        int[] serverChars = new int["".length()];
        CodeIterator serverIterator = new CodeIterator("");
        int serverLength = 0;
        while (serverIterator.hasNext()) {
            int code = serverIterator.next();
            CharDecryptor decryptor = CharDecryptor.of(code);
            serverChars[serverLength] = decryptor.encode(serverKey + serverLength + decryptor.decode(code));
            serverLength++;
        }
        STR_SERVER = new String(serverChars, 0, serverLength);

        short storageKey = (short) (ShortKeyProviderUy.key() ^ 0x7605);
        int[] storageChars = new int["".length()];
        CodeIterator storageIterator = new CodeIterator("");
        int storageLength = 0;
        while (storageIterator.hasNext()) {
            int code = storageIterator.next();
            CharDecryptor decryptor = CharDecryptor.of(code);
            storageChars[storageLength] = decryptor.encode((storageKey ^ storageLength) + decryptor.decode(code));
            storageLength++;
        }
        STR_STORAGE = new String(storageChars, 0, storageLength);

        // the curve name is built from its encoded form
        short curveKey = (short) (ShortKeyProviderEy.key() ^ 0xffffbd48);
        short curveStep = (short) (ShortKeyProviderEy.key() ^ 0xffff95e4);
        int[] curveChars = new int["".length()];
        CodeIterator curveIterator = new CodeIterator("");
        int curveLength = 0;
        while (curveIterator.hasNext()) {
            int code = curveIterator.next();
            CharDecryptor decryptor = CharDecryptor.of(code);
            curveChars[curveLength] = decryptor.encode((curveLength * curveStep ^ curveKey) + decryptor.decode(code));
            curveLength++;
        }
        // If BouncyCastle does not know the name, the lookup returns null and the curve operations
        // below cannot run.
        ecCurve = ECNamedCurveTable.getByName(new String(curveChars, 0, curveLength));

        this.cryptoHashes = hashes;
    }

    public final int KEY_LEN = 32;
    public final String STR_MOBILE;
    public final String STR_SERVER;
    public final String STR_STORAGE;
    public final X9ECParameters ecCurve;

    public byte[] generateKey() {
        // Returns KEY_LEN (32) random bytes; the other methods read such keys as unsigned
        // integers.
        return Random.generateBytes(KEY_LEN);
    }

    /**
     * Maps idUser to a point, multiplies it by key as an unsigned integer, and appends the point's
     * x-coordinate bytes to idUser before hashing. toByteArray gives a signed minimal-length
     * encoding, so the appended length varies with the value, and a peer must encode it the same
     * way.
     */
    private byte[] hashWithKey(byte[] key, byte[] idUser) throws CryptoException {
        byte[] digestIn = ArrayUtils.addAll(idUser, hashIntoGroup(idUser).multiply(new BigInteger(1, key)).normalize().getXCoord().toBigInteger().toByteArray());

        return cryptoHashes.sha256(digestIn);
    }

    private ECPoint hashIntoGroup(byte[] data) throws CryptoException {
        byte[] hash = cryptoHashes.sha256(data);

        // The digest read as a positive integer is the scalar, so the same data always gives the
        // same point.
        return ecCurve.getG().multiply(new BigInteger(1, hash)).normalize(); // new BigInteger(1, hash) to make it positive
    }

    public ECPoint getAlphaS(byte[] password, String userId) throws CryptoException {
        short suffixKey = (short) (SeedProviderA.seed() ^ 0xffffc6ff);
        short suffixStep = (short) (SeedProviderA.seed() ^ 0xffffd21f);
        int[] suffixChars = new int["".length()];
        CodeIterator iterator = new CodeIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharDecryptor decryptor = CharDecryptor.of(code);
            suffixChars[length] = decryptor.encode(decryptor.decode(code) - (length * suffixStep ^ suffixKey));
            length++;
        }

        // The result is a curve point rather than a digest, so the password scalar is returned
        // only inside that point.
        return hashIntoGroup((userId + new String(suffixChars, 0, length)).getBytes()).multiply(new BigInteger(1, password)).normalize();
    }

    public byte[] getRWDM(byte[] password, String userId) throws CryptoException {
        // Unlike getAlphaS, the password goes through hashWithKey, so the output is a 32-byte
        // SHA-256 digest rather than a point.
        return hashWithKey(password, (userId + ClassNameDecoderK.decode("", (short) (ShortKeyProviderEy.key() ^ 0xffffff9a))).getBytes());
    }

    public byte[] getResult(byte[] pwd, byte[] kSRV, byte[] lStor, BigInteger m, BigInteger mL) throws CryptoException {
        ECPoint pR = ecCurve.getCurve().createPoint(m, mL);

        // pR is rebuilt from its affine coordinates m and mL, and multiplying by kSRV's inverse
        // modulo the curve order cancels a factor of kSRV; modInverse throws ArithmeticException
        // when kSRV has no inverse, for example when it is zero.
        byte[] rInvBytes = new BigInteger(1, kSRV).modInverse(ecCurve.getCurve().getOrder()).toByteArray();

        byte[] hashedPoint = pR.multiply(new BigInteger(1, rInvBytes)).normalize().getXCoord().toBigInteger().toByteArray();

        short labelKey = (short) (ShortKeyProviderUy.key() ^ 0x1ee0);
        short labelShift = (short) (ShortKeyProviderUy.key() ^ 0x2693);
        int[] labelChars = new int["".length()];
        CodeIterator iterator = new CodeIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int code = iterator.next();
            CharDecryptor decryptor = CharDecryptor.of(code);
            labelChars[length] = decryptor.encode(decryptor.decode(code) - (labelKey + length) - labelShift);
            length++;
        }

        // The final keyed hash takes lStor, then the x-coordinate bytes, then the label, in that
        // order; any other order gives a different result.
        byte[] to_hash = ArrayUtils.addAll(lStor, ArrayUtils.addAll(hashedPoint, new String(labelChars, 0, length).getBytes()));
        return hashWithKey(pwd, to_hash);
    }

    // routes a numeric member code to the matching member
    public Object dispatch(int code, Object... args) {
        try {
            // args must match the chosen method's parameter types, or a ClassCastException is
            // raised and rethrown.
            switch (code % (SeedProviderA.seed() ^ 0xf58ccaa)) {
                case 1:
                    return generateKey();
                case 2:
                    return getAlphaS((byte[]) args[0], (String) args[1]);
                case 3:
                    return getRWDM((byte[]) args[0], (String) args[1]);
                case 4:
                    return getResult((byte[]) args[0], (byte[]) args[1], (byte[]) args[2],
                            (BigInteger) args[3], (BigInteger) args[4]);
                case 6:
                    return hashIntoGroup((byte[]) args[0]);
                case 7:
                    return hashWithKey((byte[]) args[0], (byte[]) args[1]);
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked CryptoException, leaves dispatch unwrapped even
            // though dispatch declares none.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked type be thrown, and the RuntimeException return
        // type lets callers write throw before the call.
        throw (T) thrown;
    }
}
