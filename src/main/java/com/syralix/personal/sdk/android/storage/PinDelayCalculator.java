/*
 * Computes a PIN retry delay and runs guard and probe routines, all through one static dispatch
 * method. That method reduces an integer code modulo a value from SeedProviderA's seed to pick a
 * branch. getDelayForAttempt is the only public method that uses the result; every other public
 * method passes a fixed code and ignores what comes back. One branch returns a delay that halves
 * with each attempt, and another runs GuardProbe, GuardPrimer, GuardVerifier and GuardFinalizer
 * around three reflective static calls. Every Throwable a branch raises leaves dispatch unchanged
 * through rethrow, so callers can receive checked exceptions that dispatch never declares.
 */
package com.syralix.personal.sdk.android.storage;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Random;

import qa.CharDecryptor;
import qa.ClassNameDecoderB;
import qa.ClassNameDecoderF;
import qa.ClassNameDecoderK;
import qa.CodeIterator;
import qa.GuardFinalizer;
import qa.GuardPrimer;
import qa.GuardProbe;
import qa.GuardVerifier;
import qa.KeyTable;
import qa.MethodNameDecoderE;
import qa.MethodNameDecoderN;
import qa.MethodNameDecoderW;
import qa.MethodNameDecoderX;
import qa.MethodNameDecoderY;
import qa.PrimaryMethodNameDecoder;
import qa.SecondaryMethodNameDecoder;
import qa.SeedProviderA;
import qa.SeedProviderB;
import qa.SeedProviderC;
import qa.SeedProviderD;
import qa.SeedProviderE;
import qa.SeedProviderF;
import qa.SeedProviderG;
import qa.SeedProviderH;

public class PinDelayCalculator {
    public static final int NUM_ATTEMPTS_BEFORE_DELAY = 3;
    public static final int NUM_ATTEMPTS_BEFORE_PROFILE_IS_DELETED = 10;
    /**
     * This is the delay for attempt 7 in the delay branch, and each earlier attempt doubles it.
     */
    public static final int PIN_DELAY_BASE = 300000;

    /**
     * Passes n as the only argument, which the delay branch reads as an Integer, and unboxes the
     * Long that comes back.
     */
    public static long getDelayForAttempt(final int n) {
        return (long) dispatch(75605, n);
    }

    public static void isPinCalculated() {
        dispatch(33607);
    }

    /**
     * These throws clauses let callers catch checked exceptions that dispatch can raise through
     * rethrow, which the compiler cannot otherwise see.
     */
    public static void isPinDelayed() throws IOException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, ClassNotFoundException {
        dispatch(88209);
    }

    public static void OnWrongPin() {
        dispatch(95202);
    }

    public static void guard() {
        dispatch(123206);
    }

    public static void delayedPin() {
        dispatch(35003);
    }

    public static void failedPin() {
        dispatch(1404);
    }

    public static void isPinChecked() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        dispatch(99408);
    }

    public static void onCheckedServerPin() {
        dispatch(126011);
    }

    public static void onDelayedPin() {
        dispatch(126012);
    }

    public static void onCalculatedPin() {
        dispatch(54610);
    }

    public static void onDetectedPin() {
        dispatch(39213);
    }

    public static void onEncryptedPin() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        dispatch(128814);
    }

    public static void onTestPin() {
        dispatch(11215);
    }

    // Routes an action code to its branch; most branches sleep and then fail on purpose.
    public static Object dispatch(int n, final Object... array) {
        // The whole switch sits inside one try so that any Throwable, checked or not, reaches the
        // catch below. Only the delay branch sets result, so every other branch that completes
        // normally returns null.
        try {
            Long result = null;
            // Java's remainder takes the sign of n, so a negative code can never reach any of the
            // listed cases, which are all positive.
            switch (n % (SeedProviderA.seed() ^ 0xf58ccaa)) {
                case 2: {
                    try {
                        // nextInt(1000) sleeps for 0 to 999 milliseconds; an interrupt only cuts
                        // the wait short and the branch carries on.
                        Thread.sleep(new Random().nextInt(1000));
                    } catch (InterruptedException ex) {}
                    // Each decode loop like this one walks the code points of its source and
                    // decodes each through CharDecryptor. It adds a shift built from the key and
                    // the position index, re-encodes the point and fills codes up to index.
                    short key = (short) (SeedProviderA.seed() ^ 0xffffb873);
                    int[] codes = new int["".length()];
                    CodeIterator iterator = new CodeIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        codes[index] = decryptor.encode(key + key + key + index + decryptor.decode(codePoint));
                        index++;
                    }
                    // Casting the built String to Integer throws ClassCastException, so this
                    // branch never reaches its break.
                    Integer decoded = (Integer) (Object) new String(codes, 0, index);
                    break;
                }
                case 3: {
                    try {
                        Thread.sleep(new Random().nextInt(500));
                    } catch (InterruptedException ex) {}
                    String message = ClassNameDecoderB.decode("", (short) (SeedProviderB.seed() ^ 0xffff8f5f));
                    throw new IllegalArgumentException(message);
                }
                case 4: {
                    try {
                        Thread.sleep(new Random().nextInt(1999));
                    } catch (InterruptedException ex) {}
                    short key = (short) (SeedProviderC.seed() ^ 0xffffa2c2);
                    short offset = (short) (SeedProviderC.seed() ^ 0xffffb08f);
                    int[] codes = new int["".length()];
                    CodeIterator iterator = new CodeIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        // This variant adds the key and index and then subtracts a second
                        // seed-derived offset.
                        codes[index] = decryptor.encode(key + index + decryptor.decode(codePoint) - offset);
                        index++;
                    }
                    String message = new String(codes, 0, index);
                    throw new RuntimeException(message);
                }
                case 5: {
                    // array[0] must be an Integer. A missing argument raises
                    // ArrayIndexOutOfBoundsException and a different type raises
                    // ClassCastException, and the catch passes either one on.
                    int attempt = (Integer) array[0];
                    // Any attempt above 7 gets zero. Otherwise the cast applies to Math.pow alone
                    // and the result is 2^(7-attempt) times the base: attempt 7 gives 300000,
                    // attempt 3 gives 16 × 300000 = 4800000, and attempt 0 gives 128 × 300000 =
                    // 38400000.
                    result = attempt > 7 ? 0L : (long) Math.pow(2.0, 7L - attempt) * PIN_DELAY_BASE;
                    break;
                }
                case 6: {
                    // Probe and prime run before the three reflective calls, and probe, verify,
                    // probe and finish run after them, so a call that throws skips every later
                    // guard step.
                    GuardProbe.probe();
                    GuardPrimer.prime();
                    short classKey = (short) (SeedProviderG.seed() ^ 0x28de);
                    short classStep = (short) (SeedProviderG.seed() ^ 0xed4);
                    int[] classCodes = new int["".length()];
                    CodeIterator classIterator = new CodeIterator("");
                    int classIndex = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        int decodedPoint = decryptor.decode(codePoint);
                        // Java parses this as the KeyTable entry XOR (classKey + classKey +
                        // classIndex * classStep), because + and * bind tighter than ^; the
                        // decoded point is added after the XOR.
                        classCodes[classIndex] = decryptor.encode((KeyTable.keys[classIndex % KeyTable.keys.length] ^ classKey + classKey + classIndex * classStep) + decodedPoint);
                        classIndex++;
                    }
                    // Class.forName throws ClassNotFoundException when the decoded name matches no
                    // loadable class, and the catch passes that on unchanged.
                    Class<?> firstClass = Class.forName(new String(classCodes, 0, classIndex));
                    Class[] firstTypes = new Class[0];
                    Object[] firstArgs = new Object[0];
                    Method firstMethod = firstClass.getDeclaredMethod(PrimaryMethodNameDecoder.decode("", (short) (SeedProviderB.seed() ^ 0xffffac74)), firstTypes);
                    try {
                        // setAccessible allows a non-public method to be called. The null receiver
                        // means the method must be static, or invoke throws NullPointerException.
                        firstMethod.setAccessible(true);
                        firstMethod.invoke(null, firstArgs);
                    } catch (InvocationTargetException ex) {
                        // Unwrapping the cause lets the exception raised inside the reflected
                        // method reach the caller, instead of the reflection wrapper.
                        throw ex.getCause();
                    }
                    Class<?> secondClass = Class.forName(MethodNameDecoderE.decode("", (short) (SeedProviderA.seed() ^ 0xffff9bbc)));
                    Class[] secondTypes = new Class[0];
                    Object[] secondArgs = new Object[0];
                    Method secondMethod = secondClass.getDeclaredMethod(SecondaryMethodNameDecoder.decode("", (short) (SeedProviderG.seed() ^ 0x1388)), secondTypes);
                    try {
                        secondMethod.setAccessible(true);
                        secondMethod.invoke(null, secondArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    Class<?> thirdClass = Class.forName(MethodNameDecoderW.decode("", (short) (SeedProviderD.seed() ^ 0x5e66)));
                    Class[] thirdTypes = new Class[0];
                    Object[] thirdArgs = new Object[0];
                    short methodKey = (short) (SeedProviderH.seed() ^ 0xffff8d91);
                    short methodStep = (short) (SeedProviderH.seed() ^ 0xffffc8f8);
                    int[] methodCodes = new int["".length()];
                    CodeIterator methodIterator = new CodeIterator("");
                    int methodIndex = 0;
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        // Here the shift is subtracted rather than added: the KeyTable entry XOR
                        // (methodIndex * methodStep + methodKey), grouped by the same operator
                        // precedence as the class-name loop.
                        methodCodes[methodIndex] = decryptor.encode(decryptor.decode(codePoint) - (KeyTable.keys[methodIndex % KeyTable.keys.length] ^ methodIndex * methodStep + methodKey));
                        methodIndex++;
                    }
                    Method thirdMethod = thirdClass.getDeclaredMethod(new String(methodCodes, 0, methodIndex), thirdTypes);
                    try {
                        thirdMethod.setAccessible(true);
                        thirdMethod.invoke(null, thirdArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getCause();
                    }
                    GuardProbe.probe();
                    GuardVerifier.verify();
                    GuardProbe.probe();
                    GuardFinalizer.finish();
                    break;
                }
                case 7: {
                    try {
                        Thread.sleep(new Random().nextInt(1333));
                    } catch (InterruptedException ex) {}
                    // Casting an Integer to StringBuffer throws ClassCastException before the
                    // break.
                    StringBuffer buffer = (StringBuffer) (Object) new Integer(23);
                    break;
                }
                case 8: {
                    try {
                        Thread.sleep(new Random().nextInt(1444));
                    } catch (InterruptedException ex) {}
                    String message = MethodNameDecoderE.decode("", (short) (SeedProviderH.seed() ^ 0xffffff3a));
                    throw new IndexOutOfBoundsException(message);
                }
                case 9: {
                    try {
                        Thread.sleep(new Random().nextInt(2134));
                    } catch (InterruptedException ex) {}
                    short classKey = (short) (SeedProviderD.seed() ^ 0x16d8);
                    int[] classCodes = new int["".length()];
                    CodeIterator classIterator = new CodeIterator("");
                    int classIndex = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        // The shift here is (classKey ^ classIndex), a simpler per-position term
                        // than the KeyTable variants.
                        classCodes[classIndex] = decryptor.encode((classKey ^ classIndex) + decryptor.decode(codePoint));
                        classIndex++;
                    }
                    Class<?> targetClass = Class.forName(new String(classCodes, 0, classIndex));
                    short getterKey = (short) (SeedProviderF.seed() ^ 0xffff8f81);
                    short getterStep = (short) (SeedProviderF.seed() ^ 0xffff9fc1);
                    int[] getterCodes = new int["".length()];
                    CodeIterator getterIterator = new CodeIterator("");
                    int getterIndex = 0;
                    while (getterIterator.hasNext()) {
                        int codePoint = getterIterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        getterCodes[getterIndex] = decryptor.encode((getterIndex * getterStep ^ getterKey) + decryptor.decode(codePoint));
                        getterIndex++;
                    }
                    // The decoded getter is invoked as a static method with no arguments, and its
                    // result becomes the receiver of the final call below.
                    Object target = targetClass.getDeclaredMethod(new String(getterCodes, 0, getterIndex)).invoke(null);
                    StringBuilder builder = new StringBuilder();
                    short prefixKey = (short) (SeedProviderF.seed() ^ 0xffff8bd6);
                    short prefixStep = (short) (SeedProviderF.seed() ^ 0xffff8146);
                    int[] prefixCodes = new int["".length()];
                    CodeIterator prefixIterator = new CodeIterator("");
                    int prefixIndex = 0;
                    while (prefixIterator.hasNext()) {
                        int codePoint = prefixIterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        prefixCodes[prefixIndex] = decryptor.encode(decryptor.decode(codePoint) - (prefixIndex * prefixStep ^ prefixKey));
                        prefixIndex++;
                    }
                    // append returns builder itself, so prefixed and builder are the same object,
                    // and the number appended next follows the decoded prefix.
                    StringBuilder prefixed = builder.append(new String(prefixCodes, 0, prefixIndex));
                    Class<?> valueClass = Class.forName(ClassNameDecoderK.decode("", (short) (SeedProviderD.seed() ^ 0x352d)));
                    short valueKey = (short) (SeedProviderB.seed() ^ 0xfffff3d4);
                    short valueOffset = (short) (SeedProviderB.seed() ^ 0xffff8a0d);
                    int[] valueCodes = new int["".length()];
                    CodeIterator valueIterator = new CodeIterator("");
                    int valueIndex = 0;
                    while (valueIterator.hasNext()) {
                        int codePoint = valueIterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        valueCodes[valueIndex] = decryptor.encode(decryptor.decode(codePoint) - (valueKey + valueIndex) - valueOffset);
                        valueIndex++;
                    }
                    // The single argument is a String made of the decoded prefix followed by the
                    // decimal int from a static no-argument method on valueClass. The cast
                    // requires that method to return an Integer.
                    Object[] callArgs = {prefixed.append(((Integer) valueClass.getDeclaredMethod(new String(valueCodes, 0, valueIndex))
                            .invoke(null)).intValue()).toString()};
                    // getDeclaredMethod looks only at methods declared on the target's exact
                    // runtime class, not inherited ones. MethodNameDecoderX takes two seed-derived
                    // keys here.
                    target.getClass()
                            .getDeclaredMethod(MethodNameDecoderX.decode("", (short) (SeedProviderG.seed() ^ 0x3c01),
                            (short) (SeedProviderG.seed() ^ 0x7c69))).invoke(target, callArgs);
                    break;
                }
                case 10: {
                    try {
                        Thread.sleep(new Random().nextInt(888));
                    } catch (InterruptedException ex) {}
                    // Integer division by zero throws ArithmeticException at run time.
                    int quotient = 1 / 0;
                    break;
                }
                case 11: {
                    try {
                        Thread.sleep(new Random().nextInt(1500));
                    } catch (InterruptedException ex) {}
                    String message = MethodNameDecoderW.decode("", (short) (SeedProviderE.seed() ^ 0xffffe151), (short) (SeedProviderE.seed() ^ 0xffffe022));
                    throw new SecurityException(message);
                }
                case 12: {
                    try {
                        Thread.sleep(new Random().nextInt(1999));
                    } catch (InterruptedException ex) {}
                    ((String) null).substring(0, 1);
                    // The substring call on null already throws NullPointerException, and throw
                    // null would raise the same exception.
                    throw null;
                }
                case 13: {
                    try {
                        Thread.sleep(new Random().nextInt(2244));
                    } catch (InterruptedException ex) {}
                    String message = ClassNameDecoderF.decode("", (short) (SeedProviderF.seed() ^ 0xffff9e62));
                    throw new NumberFormatException(message);
                }
                case 14: {
                    try {
                        Thread.sleep(new Random().nextInt(1333));
                    } catch (InterruptedException ex) {}
                    Class<?> receiverClass = Class.forName(MethodNameDecoderY.decode("", (short) (SeedProviderF.seed() ^ 0xffffbf3d)));
                    // receiverMethod is resolved with a single Object parameter, so it accepts
                    // whatever the source method returns.
                    Class[] receiverTypes = {Object.class};
                    Method receiverMethod = receiverClass.getDeclaredMethod(ClassNameDecoderB.decode("", (short) (SeedProviderH.seed() ^ 0xffffb5fe)), receiverTypes);
                    Class<?> sourceClass = Class.forName(MethodNameDecoderN.decode("", (short) (SeedProviderF.seed() ^ 0xffffc197), (short) (SeedProviderF.seed() ^ 0xffffd6b4)));
                    short key = (short) (SeedProviderB.seed() ^ 0xffff9afd);
                    short step = (short) (SeedProviderB.seed() ^ 0xffff834c);
                    int[] codes = new int["".length()];
                    CodeIterator iterator = new CodeIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecryptor decryptor = CharDecryptor.of(codePoint);
                        int decodedPoint = decryptor.decode(codePoint);
                        codes[index] = decryptor.encode((KeyTable.keys[index % KeyTable.keys.length] ^ key + key + index * step) + decodedPoint);
                        index++;
                    }
                    // The inner invoke runs the static no-argument source method, and its result
                    // is passed to receiverMethod, which is also invoked statically.
                    receiverMethod.invoke(null, sourceClass.getDeclaredMethod(new String(codes, 0, index)).invoke(null));
                    break;
                }
                case 15: {
                    // After the sleep, storing to index 3 of a one-element array throws
                    // ArrayIndexOutOfBoundsException, so the break is never reached.
                    try {
                        Thread.sleep(new Random().nextInt(665));
                    } catch (InterruptedException ex) {}
                    (new Boolean[1])[3] = false;
                    break;
                }
                // A code whose remainder matches no case returns null at once, without sleeping.
                default: {
                    return null;
                }
            }
            return result;
        } catch (Throwable thrown) {
            // rethrow always throws, so this outer throw never executes. It only tells the
            // compiler that the path ends here, which lets dispatch declare no checked exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so the original
     * Throwable, checked or not, propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
