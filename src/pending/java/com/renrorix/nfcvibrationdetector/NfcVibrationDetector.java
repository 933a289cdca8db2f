/*
 * Decides whether the system NFC service vibrates when it plays its sound, by reading that app's
 * compiled code instead of running it. hasNfcVibration finds the installed APK and hands its dex
 * to dexCallsVibrator. If the APK has no classes.dex, it looks in the APK's folder for a matching
 * .odex, or an .odex.xz that it decompresses into the cache. When that file will not load, it is
 * extracted into a temporary cache folder and the first extracted file is tried. dexCallsVibrator
 * scans NfcService.playSound for an invoke whose target class is Vibrator.
 */
package com.renrorix.nfcvibrationdetector;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jf.dexlib2.DexFileFactory;
import org.jf.dexlib2.dexbacked.DexBackedDexFile;

import unnamed.BackedMethodBody;
import unnamed.DecompressingInputStream;
import unnamed.DexClass;
import unnamed.DexClassSection;
import unnamed.DexInstruction;
import unnamed.DexMethod;
import unnamed.FileExtractor;
import unnamed.IndexedSection;
import unnamed.InstructionRange;
import unnamed.InvokeInstruction;
import unnamed.InvokeRangeInstruction;
import unnamed.LoadedDex;
import unnamed.MethodBody;
import unnamed.MethodRef;
import unnamed.OpcodeTable;

public class NfcVibrationDetector {
    /**
     * Matches the literal text .apk anywhere in a name, turning base.apk into base.odex.
     */
    public static final Pattern apkPattern = Pattern.compile(".apk", Pattern.LITERAL);

    /**
     * Accepts a dotted name, a slash-separated name or a type descriptor: android.os.Vibrator
     * matches android.os.Vibrator, android/os/Vibrator and Landroid/os/Vibrator;.
     */
    public static boolean sameClassName(String className, String desc) {
        return  className.equals(desc) ||
                className.replace('.', '/').equals(desc) ||
                ("L" + className.replace('.', '/') + ";").equals(desc);
    }

    /**
     * Writes the decompressed bytes of src into dst in 4096-byte chunks. Both streams are closed
     * even when a read or write throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
        DecompressingInputStream in = new DecompressingInputStream(new FileInputStream(src));
        try (OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[4096];
            int read;
            while ((read = in.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
            out.flush();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // errors while closing the input are ignored
            }
        }
    }

    /**
     * Depth-first: a directory is searched before its own name is compared, and the first match
     * wins. A non-null allFiles collects every entry visited, and that list is complete only when
     * nothing is found.
     */
    public static File findFile(File root, String name, List<File> allFiles) {
        for (File f : root.listFiles()) {
            if (allFiles != null)
                allFiles.add(f);

            if (f.isDirectory()) {
                File found = findFile(f, name, allFiles);
                if (found != null)
                    return found;
            }

            if (f.getName().equals(name))
                return f;
        }

        return null;
    }

    public static boolean hasNfcVibration(Context context) throws VibrationDetectorException {
        PackageManager pm = context.getPackageManager();

        final String apkFile;
        try {
            apkFile = pm.getApplicationInfo("com.android.nfc", 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            throw new VibrationDetectorException(e);
        }

        try {
            OpcodeTable opt = OpcodeTable.forApi(Build.VERSION.SDK_INT);
            LoadedDex dex = DexFileFactory.a(new File(apkFile), opt);
            return dexCallsVibrator(dex);
        } catch (DexFileFactory.DexFileNotFoundException e) {
            // classes.dex not found in apk. perhaps it is optimized and resides in an odex file?
            final File apkDir = new File(apkFile).getParentFile();
            final String odexFileName =
                    apkPattern.matcher(new File(apkFile).getName()).replaceAll(Matcher.quoteReplacement(".odex"));
            final ArrayList<File> allFiles = new ArrayList<>();
            boolean removeOdexWhenFinished = false;
            File odexFile = findFile(apkDir, odexFileName, allFiles);
            if (odexFile == null) {
                // Passes null so the files seen are not recorded twice.
                File odexUncompressedFile = findFile(apkDir, odexFileName + ".xz", null);
                if (odexUncompressedFile != null) {
                    try {
                        // A random name gives each decompressed copy its own file, and the flag
                        // marks it for deletion.
                        odexFile = new File(context.getCacheDir(), UUID.randomUUID().toString() + ".odex");
                        removeOdexWhenFinished = true;
                        copyFile(odexUncompressedFile, odexFile);
                    } catch (Exception e2) {
                        throw new VibrationDetectorException(e2);
                    }
                }
            }
            if (odexFile != null) {
                try {
                    // Catching Throwable sends any parse failure on to the extraction attempt.
                    LoadedDex dex = DexFileFactory.a(odexFile, OpcodeTable.forApi(Build.VERSION.SDK_INT));
                    return dexCallsVibrator(dex);
                } catch (Throwable e3) {
                    // the odex file could not be used directly.
                    // extract it and use the first extracted file.
                    try {
                        final File tmpUnzipDir = new File(context.getCacheDir(), UUID.randomUUID().toString());
                        tmpUnzipDir.mkdir();
                        // The finally block deletes every extracted file before the folder, since
                        // delete cannot remove a non-empty directory.
                        List<File> files = FileExtractor.extract(odexFile, tmpUnzipDir);
                        try {
                            LoadedDex dex = DexFileFactory.a(files.get(0), OpcodeTable.forApi(Build.VERSION.SDK_INT));
                            return dexCallsVibrator(dex);
                        } finally {
                            for (File file : files)
                                file.delete();
                            tmpUnzipDir.delete();
                        }
                    } catch (Throwable e4) {
                        throw new VibrationDetectorException(e4);
                    }
                } finally {
                    // Runs on every return or throw path above, removing only a decompressed copy
                    // and never an odex found in place.
                    if (removeOdexWhenFinished)
                        odexFile.delete();
                }
            }

            // Reached only when neither an .odex nor an .odex.xz was found, with the message
            // listing every file seen relative to the APK folder.
            StringBuilder sb = new StringBuilder("no classes.dex in apk and no matching .odex file found");
            final URI apkDirURI = apkDir.toURI();
            for (File file : allFiles)
                sb.append(" | ").append(apkDirURI.relativize(file.toURI()));

            throw new VibrationDetectorException(sb.toString());
        } catch (Exception e) {
            // Exceptions thrown inside the odex handler above skip this clause. A
            // VibrationDetectorException from the first dexCallsVibrator call is caught here and
            // wrapped again.
            throw new VibrationDetectorException(e);
        }
    }

    /**
     * Stops at the first playSound body with code in NfcService and returns true on any invoke
     * targeting Vibrator, otherwise false. Methods without code are skipped.
     */
    public static boolean dexCallsVibrator(LoadedDex dex) throws VibrationDetectorException {
        DexClassSection classes = new DexClassSection((DexBackedDexFile) dex);
        IndexedSection.SectionIterator classIterator = new IndexedSection.SectionIterator(classes);
        while (classIterator.hasNext()) {
            DexClass classDef = (DexClass) classIterator.next();
            if (sameClassName("com.android.nfc.NfcService", classDef.getType())) {
                for (DexMethod mdef : classDef.getMethods()) {
                    if ("playSound".equals(mdef.getName())) {
                        MethodBody code = mdef.getImplementation();
                        if (code == null)
                            continue;

                        BackedMethodBody mcode = (BackedMethodBody) code;
                        int codeStart = mcode.getCodeOffset();
                        // Code units are two bytes, so 10 units starting at offset 100 span
                        // offsets 100 to 120.
                        int codeEnd = codeStart + mcode.getCodeUnitCount() * 2;
                        InstructionRange insns = new InstructionRange(mcode, codeStart, codeEnd);

                        for (DexInstruction insn : insns) {
                            // The opcode enum's ordinal selects the case, and each group is cast
                            // to its invoke type before the target class is compared.
                            switch (insn.getOpcode().ordinal()) {
                                // invoke instructions
                                case 104:
                                case 105:
                                case 106:
                                case 107:
                                case 108:
                                    InvokeInstruction invokeInsn = (InvokeInstruction) insn;
                                    // Only the defining class is compared, so a call to any
                                    // Vibrator method counts.
                                    if (sameClassName("android.os.Vibrator", ((MethodRef) invokeInsn.getReference()).getDefiningClass())) {
                                        return true;
                                    }
                                    break;
                                // range invoke instructions
                                case 109:
                                case 110:
                                case 111:
                                case 112:
                                case 113:
                                    InvokeRangeInstruction invokeRangeInsn = (InvokeRangeInstruction) insn;
                                    if (sameClassName("android.os.Vibrator", ((MethodRef) invokeRangeInsn.getReference()).getDefiningClass())) {
                                        return true;
                                    }
                                    break;
                                default:
                                    // not an invoke instruction: go on with the next instruction
                                    break;
                            }
                        }

                        // for-insn-loop is done and there wasn't a vibrator invoke instruction
                        return false;
                    }
                }
            }
        }
        // Reached when no class matched NfcService or none of its playSound methods had an
        // implementation.
        throw new VibrationDetectorException("couldn't find com.android.nfc.NfcService.playSound() method implementation");
    }

    static public class VibrationDetectorException extends Exception {
        public VibrationDetectorException(String message) {
            super(message);
        }

        public VibrationDetectorException(Throwable cause) {
            super(cause);
        }
    }
}
