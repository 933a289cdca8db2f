/*
 * Inspects the bytecode of the installed com.android.nfc package to decide whether
 * NfcService.playSound calls any method defined on android.os.Vibrator. checkNfcApp finds the APK
 * through PackageManager and tries sources in order: the APK's own dex, then a matching .odex
 * under the APK's directory or a .odex.xz decompressed into the cache directory, and finally a dex
 * extracted from that .odex into a temporary cache folder. Each loaded dex goes to
 * playSoundUsesVibrator, which walks class definitions, then methods, then instructions. Temporary
 * files are removed in finally blocks, and failures surface as InjectionException.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import com.torvodor.app.core.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class NfcVibrationChecker {

    /**
     * Accepts three spellings of one class: dotted, slash-separated, or the descriptor form with
     * an L prefix and a semicolon. For android.os.Vibrator, the values android.os.Vibrator,
     * android/os/Vibrator and Landroid/os/Vibrator; all match, and the comparison is exact and
     * case-sensitive.
     */
    public static boolean matchesClassName(String className, String classNameToMatch) {
        return className.equals(classNameToMatch)
                || className.replace('.', '/').equals(classNameToMatch)
                || ("L" + className.replace('.', '/') + ";").equals(classNameToMatch);
    }

    /** Decompresses the .xz file {@code source} into {@code dest}. */
    public static void copyFile(File source, File dest)
            throws IOException, NoSuchAlgorithmException {
        XzInputStream input = new XzInputStream(new FileInputStream(source));
        // The input is closed in the outer finally even if opening the output fails. Errors from
        // closing the input are ignored, while an error from closing the output propagates.
        try {
            OutputStream output = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read, since the last chunk is usually shorter.
                for (int read; (read = input.read(buffer)) != -1; ) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            try {
                input.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Depth-first search that returns the first entry whose name equals name. A subdirectory's
     * contents are searched before its own name is checked, so a deeper match wins over a matching
     * directory. When crawled is non-null, every visited entry is appended in visit order.
     */
    public static File findFileNamed(File root, String name, ArrayList<File> crawled) {
        File[] files = root.listFiles();
        for (File f : files) {
            if (crawled != null) {
                crawled.add(f);
            }
            if (f.isDirectory()) {
                File match = findFileNamed(f, name, crawled);
                if (match != null) {
                    return match;
                }
            }
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Tries to determine whether the NFC Service app uses the Vibrator to play sounds.
     */
    public static boolean checkNfcApp(App app) throws InjectionException {
        PackageManager pm = app.getPackageManager();
        String apkPath;
        try {
            // sourceDir is the installed APK's path. A missing package is reported as
            // InjectionException.
            apkPath = pm.getApplicationInfo("com.android.nfc", 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            throw new InjectionException(e);
        }
        try {
            // First attempt reads the dex straight from the APK for the running SDK level. A
            // missing dex moves control to the NoDexFileException branch, and any other Exception
            // here reaches the last catch and is wrapped.
            DexHeader dex = ScopeFactory.loadDexFile(
                    new File(apkPath), new DexVersion(Build.VERSION.SDK_INT, -1));
            return playSoundUsesVibrator(dex);
        } catch (NoDexFileException noClassesDexEx) {
            // No classes.dex found
            File apkFile = new File(apkPath);
            File apkDir = apkFile.getParentFile();
            String apkName = apkFile.getName();
            // Every .apk in the file name becomes .odex, so Nfc.apk gives Nfc.odex.
            String odexName = apkPattern.matcher(apkName).replaceAll(
                    Matcher.quoteReplacement(".odex"));
            // Try to find the app's .odex file
            ArrayList<File> crawled = new ArrayList<>();
            // Only this first search records what it visits, so the failure message below can list
            // every entry under the APK directory.
            File odexFile = findFileNamed(apkDir, odexName, crawled);
            boolean delOdex = false;
            if (odexFile == null) {
                // Try to find a .odex.xz file
                File odexXzFile = findFileNamed(apkDir, odexName + ".xz", null);
                if (odexXzFile != null) {
                    try {
                        // A random UUID name avoids clashes in the cache directory, and delOdex
                        // marks this copy for deletion in the finally below.
                        odexFile = new File(app.getCacheDir(), UUID.randomUUID().toString() + ".odex");
                        copyFile(odexXzFile, odexFile);
                        delOdex = true;
                    } catch (Exception e) {
                        throw new InjectionException(e);
                    }
                } else {
                    StringBuilder sb = new StringBuilder(
                            "no classes.dex in apk and no matching .odex file found");
                    // Each crawled entry is reported relative to the APK directory, separated by a
                    // vertical bar.
                    URI baseUri = apkDir.toURI();
                    for (File f : crawled) {
                        sb.append(" | ").append(baseUri.relativize(f.toURI()));
                    }
                    throw new InjectionException(sb.toString());
                }
            }
            // Try to process the .odex file
            try {
                // Second attempt parses the .odex file directly.
                DexHeader odexDex = ScopeFactory.loadDexFile(
                        odexFile, new DexVersion(Build.VERSION.SDK_INT, -1));
                return playSoundUsesVibrator(odexDex);
            } catch (Throwable odexEx) {
                // .odex failed parsing, try extracting .dex from it
                try {
                    // Third attempt extracts dex files from the .odex into a fresh cache
                    // subdirectory and parses only the first one. The extracted files and the
                    // directory are removed whether parsing succeeds or fails.
                    File tmpDir = new File(app.getCacheDir(), UUID.randomUUID().toString());
                    tmpDir.mkdir();
                    ArrayList<File> extracted = AppPrefs.extractOdexFiles(odexFile, tmpDir);
                    try {
                        File extractedDexFile = extracted.get(0);
                        DexHeader extractedDex = ScopeFactory.loadDexFile(
                                extractedDexFile, new DexVersion(Build.VERSION.SDK_INT, -1));
                        return playSoundUsesVibrator(extractedDex);
                    } finally {
                        for (File file : extracted) {
                            file.delete();
                        }
                        tmpDir.delete();
                    }
                } catch (Throwable extEx) {
                    throw new InjectionException(extEx);
                }
            } finally {
                // Runs after every outcome of the .odex attempts, so a decompressed copy does not
                // stay in the cache directory, while an .odex found beside the APK is left in
                // place.
                if (delOdex) {
                    odexFile.delete();
                }
            }
        } catch (Exception e) {
            throw new InjectionException(e);
        }
    }

    /**
     * Looks for the NfcService class and checks the instructions of the first playSound method
     * that has code. Returns true at the first invoke whose target is defined on
     * android.os.Vibrator, and false when that method's instructions run out without one.
     */
    public static boolean playSoundUsesVibrator(DexHeader dex) throws InjectionException {
        RawFieldArea classSection = new RawFieldArea(0, dex);
        RecordIterator2 classes = new RecordIterator2(classSection);
        while (classes.hasNext()) {
            ClassDefinition classDef = (ClassDefinition) classes.next();
            // Find the class called "com.android.nfc.NfcService"
            if (!matchesClassName("com.android.nfc.NfcService", classDef.getType())) {
                continue;
            }
            DexHeader classDex = classDef.dexFile;
            int directCount = classDef.directMethodCount;
            Iterable directMethods;
            // When direct methods exist, their iterable starts at the computed direct-methods
            // offset.
            if (directCount > 0) {
                int offset = classDef.computeDirectMethodsOffset();
                AnnotationCursor annotations = classDef.annotationCursor();
                directMethods = new DirectMethodIterable(classDef, annotations, offset);
            } else {
                // With no direct methods, a positive direct-methods offset is stored as the
                // virtual-methods offset, so the virtual branch below starts there without any
                // skipping.
                int cachedOffset = classDef.directMethodsOffset;
                if (cachedOffset > 0) {
                    classDef.virtualMethodsOffset = cachedOffset;
                }
                int unused = IterableConstants.VALUE;
                directMethods = EmptyIterables.EMPTY;
            }
            Iterable virtualMethods;
            if (classDef.virtualMethodCount > 0) {
                ByteCursor reader = classDex.tableReader;
                int offset = classDef.virtualMethodsOffset;
                // With no stored virtual offset, the loop walks past each direct method by
                // skipping three encoded values per method, then caches the resulting offset on
                // the class definition.
                if (offset <= 0) {
                    // Skip past the direct methods to reach the virtual ones
                    ByteCursor skipper = new ByteCursor(classDef.computeDirectMethodsOffset(), 7, reader);
                    for (int m = 0; m < directCount; m++) {
                        skipper.skipValue();
                        skipper.skipValue();
                        skipper.skipValue();
                    }
                    offset = skipper.offset;
                    classDef.virtualMethodsOffset = offset;
                }
                AnnotationCursor annotations = classDef.annotationCursor();
                virtualMethods = new VirtualMethodIterable(classDef, annotations, offset);
            } else {
                int unused = IterableConstants.VALUE;
                virtualMethods = EmptyIterables.EMPTY;
            }
            // Iterate over all methods
            Iterator methods = new ConcatIterable(2, new Iterable[] {directMethods, virtualMethods}).iterator();
            while (methods.hasNext()) {
                MethodDefinition method = (MethodDefinition) methods.next();
                // Find the method called "playSound"
                if (!"playSound".equals(method.getName())) {
                    continue;
                }
                int codeOffset = method.codeOffset;
                MethodCode methodCode;
                // A code offset of zero or less means there is no implementation to read, so that
                // playSound is skipped and the search goes on.
                if (codeOffset > 0) {
                    DexHeader methodDex = method.dexFile;
                    methodCode = methodDex.createImplementation(methodDex, method, codeOffset);
                } else {
                    methodCode = null;
                }
                if (methodCode == null) {
                    continue;
                }
                // Iterate over the bytecode instructions
                int size = methodCode.getInstructionsSize();
                int start = methodCode.getInstructionsStart();
                Iterator instructions = new InstructionIterable(methodCode, start, size * 2 + start).iterator();
                while (instructions.hasNext()) {
                    DexInstruction code = (DexInstruction) instructions.next();
                    // Only two ordinal ranges are examined: those cast to InvokeInstruction and
                    // those cast to InvokeRangeInstruction. Both resolve the referenced method and
                    // test its defining class.
                    switch (code.opcode.ordinal()) {
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                        case 108: {
                            DexInstruction cla = (InvokeInstruction) code;
                            int refType = cla.opcode.referenceType;
                            DexHeader refDex = cla.dexFile;
                            // The method index sits two bytes past the instruction start and is
                            // resolved in the instruction's own dex using the opcode's reference
                            // type.
                            MethodRef ref = (MethodRef) Statics.makeReference(
                                    refDex, refType, refDex.tableReader.readUnsignedShort(cla.instructionStart + 2));
                            if (matchesClassName("android.os.Vibrator", ref.getDefiningClass())) {
                                return true;
                            }
                            continue;
                        }
                        case 109:
                        case 110:
                        case 111:
                        case 112:
                        case 113: {
                            DexInstruction cla = (InvokeRangeInstruction) code;
                            int refType = cla.opcode.referenceType;
                            DexHeader refDex = cla.dexFile;
                            MethodRef ref = (MethodRef) Statics.makeReference(
                                    refDex, refType, refDex.tableReader.readUnsignedShort(cla.instructionStart + 2));
                            if (matchesClassName("android.os.Vibrator", ref.getDefiningClass())) {
                                return true;
                            }
                            continue;
                        }
                        // Any other opcode is skipped; running out of instructions ends this
                        // method's scan with false.
                        default:
                            continue;
                    }
                }
                return false;
            }
        }
        // Reached when no class matches NfcService or none of its playSound methods has code.
        throw new InjectionException(
                "couldn't find com.android.nfc.NfcService.playSound() method implementation");
    }

    /**
     * Pattern.LITERAL makes the dot match only a dot rather than any character.
     */
    public static final Pattern apkPattern =
            Pattern.compile(".apk", Pattern.LITERAL);

}
