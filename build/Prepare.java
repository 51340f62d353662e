/*
 * Prepares Android library archives (AARs) for a plain Maven build, then runs aapt once to produce
 * the R sources and the compiled resource package. main first indexes every jar on the class path
 * and inside the AARs, filling ANDROIDX and SHIPPED. A second pass over the AARs unpacks their
 * classes, rewritten by SUPPORT_TO_ANDROIDX, copies their res/ trees through fixXml and collects
 * their package names. Both rewriters read the index, so the indexing pass must finish before
 * anything is unpacked. aapt then runs with one -S per library, and the block comments are
 * stripped from the R.java files it generates.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by the pom at generate-sources): makes the AAR dependencies usable by plain Maven.
 * Unzips each AAR's classes.jar and libs/*.jar into target/classes, copies its res/ for aapt (with the
 * rewrites Android 10's aapt needs), renames the old support library's classes and layout tags to the
 * androidx class of the same simple name (no com.android.support artifact is on any class path), then
 * runs aapt once to make R for the app and every library package and the compiled resources (.ap_).
 * Args: aarDir classesDir resDir genDir apk classpathFile [jarToRename...]
 */
public class Prepare {
    /**
     * Maps a simple class name to the androidx internal name first indexed under it; putIfAbsent
     * makes class-path jars win over AAR jars, and earlier AARs in sorted order win over later
     * ones. Nested classes keep their '$' part, so androidx/core/view/ViewCompat$Impl is stored
     * under the key ViewCompat$Impl.
     */
    static final Map<String, String> ANDROIDX = new TreeMap<>();
    /**
     * Internal names of every android/ class found in an indexed jar; the remapper leaves these
     * names unchanged because the class really exists.
     */
    static final Set<String> SHIPPED = new HashSet<>();
    /**
     * Group 2 is the simple class name after the last package segment: in
     * android.support.v7.widget.Toolbar the lazy package part ends at "widget" and group 2 is
     * Toolbar. It allows no '$', so looked-up names carry none.
     */
    static final Pattern SUPPORT_XML = Pattern.compile("android\\.(support|arch)\\.[a-z0-9_.]*\\.([A-Z][A-Za-z0-9_]*)");

    public static void main(String[] a) throws Exception {
        Path aars = Paths.get(a[0]), classes = Paths.get(a[1]), res = Paths.get(a[2]), gen = Paths.get(a[3]);
        Path apk = Paths.get(a[4]);
        // Skips the whole step when the .ap_ is newer than every file under src/main/res, the
        // manifest and pom.xml; newest returns 0 for a missing path, so that path never forces a
        // rebuild.
        if (Files.exists(apk) && newest(Paths.get("src/main/res")) < Files.getLastModifiedTime(apk).toMillis()
                && newest(Paths.get("src/main/AndroidManifest.xml")) < Files.getLastModifiedTime(apk).toMillis()
                && newest(Paths.get("pom.xml")) < Files.getLastModifiedTime(apk).toMillis()) {
            return;
        }
        // aarDir must exist; listFiles returns null otherwise and Arrays.asList fails.
        List<File> aarFiles = new ArrayList<>(Arrays.asList(aars.toFile().listFiles((d, n) -> n.endsWith(".aar"))));
        // Sorts by natural File order, which fixes both the index order and the order of the -S
        // overlays.
        aarFiles.sort(null);
        // The class-path file holds entries joined by the platform path separator; only .jar
        // entries are indexed and directories are skipped.
        for (String entry : Files.readString(Paths.get(a[5])).trim().split(File.pathSeparator)) {
            if (entry.endsWith(".jar")) index(Files.readAllBytes(Paths.get(entry)));
        }
        // Indexes the AARs' own jars in a separate pass, so every androidx name is known before
        // the first class or layout is rewritten.
        for (File aar : aarFiles) {
            forEach(Files.readAllBytes(aar.toPath()), (name, data) -> {
                if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) index(data);
            });
        }
        List<String> packages = new ArrayList<>();
        // -m creates package directories for R.java and --auto-add-overlay lets each later -S add
        // new resources. The app's own res comes first.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        for (File aar : aarFiles) {
            // Each AAR gets its own folder named after the file without .aar; its entries land
            // under out/res/....
            Path out = res.resolve(aar.getName().replace(".aar", ""));
            forEach(Files.readAllBytes(aar.toPath()), (name, data) -> {
                if (name.equals("classes.jar") || name.startsWith("libs/") && name.endsWith(".jar")) {
                    unpackClasses(data, classes);
                } else if (name.startsWith("res/") && !name.endsWith("/")) {
                    write(out.resolve(name), name.endsWith(".xml") ? fixXml(name, data) : data);
                } else if (name.equals("AndroidManifest.xml")) {
                    // Reads the package attribute with a regex over the manifest text; a manifest
                    // without one contributes no package.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                    if (m.find()) packages.add(m.group(1));
                }
            });
            // Only AARs that actually had a res/ tree get an -S argument.
            if (Files.isDirectory(out.resolve("res"))) {
                cmd.add("-S");
                cmd.add(out.resolve("res").toString());
            }
        }
        // Extra jars are unpacked and remapped last, so on a path clash they overwrite classes
        // from the AARs. They are not indexed, so their androidx classes never serve as rename
        // targets.
        for (int i = 6; i < a.length; i++) unpackClasses(Files.readAllBytes(Paths.get(a[i])), classes);
        Files.createDirectories(gen);
        // --extra-packages makes aapt write an R class for every library package as well as the
        // app's.
        cmd.addAll(Arrays.asList("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", apk.toString(), "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the build log; a non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path r : (Iterable<Path>) files.filter(f -> f.toString().endsWith("R.java"))::iterator) {
                Files.writeString(r, Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", ""));
            }
        }
    }

    /**
     * Walks the whole tree, including the root itself, and returns the latest modification time; a
     * plain file yields its own time.
     */
    static long newest(Path root) throws IOException {
        if (!Files.exists(root)) return 0;
        try (Stream<Path> files = Files.walk(root)) {
            return files.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    /**
     * Like a BiConsumer, but it may throw IOException, so the callbacks can write files directly.
     */
    interface EntryConsumer {
        void accept(String name, byte[] data) throws IOException;
    }

    /**
     * Entries arrive in archive order with their full contents in memory; directory entries are
     * passed too, with empty data. Nested jars can be walked again from the bytes they yield.
     */
    static void forEach(byte[] zip, EntryConsumer consumer) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                consumer.accept(e.getName(), readAll(in));
            }
        }
    }

    /**
     * ZipInputStream signals end of stream at the end of the current entry, so this returns
     * exactly one entry's bytes.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * Fills the two index tables from one jar; the caller must index all jars before unpacking any
     * of them.
     */
    static void index(byte[] jar) throws IOException {
        forEach(jar, (name, data) -> {
            if (name.startsWith("android/") && name.endsWith(".class")) SHIPPED.add(name.substring(0, name.length() - 6));
            // R, R$... and BuildConfig are left out because many packages have one each, and any
            // of them could otherwise become the target for an unrelated package's name.
            if (name.startsWith("androidx/") && name.endsWith(".class") && !name.contains("/R$")
                    && !name.endsWith("/R.class") && !name.endsWith("/BuildConfig.class")) {
                String internal = name.substring(0, name.length() - 6);
                ANDROIDX.putIfAbsent(internal.substring(internal.lastIndexOf('/') + 1), internal);
            }
        });
    }

    /**
     * Renames only android/support/ and android/arch/ names that are not in SHIPPED, by simple
     * name: android/support/v4/app/Fragment looks up "Fragment" and becomes whatever androidx name
     * is stored there. Names with no match are kept.
     */
    static final Remapper SUPPORT_TO_ANDROIDX = new Remapper() {
        @Override
        public String map(String internalName) {
            if ((internalName.startsWith("android/support/") || internalName.startsWith("android/arch/"))
                    && !SHIPPED.contains(internalName)) {
                String mapped = ANDROIDX.get(internalName.substring(internalName.lastIndexOf('/') + 1));
                if (mapped != null) return mapped;
            }
            return internalName;
        }
    };

    /**
     * Writes each .class entry under the classes directory and drops every other entry of the jar.
     */
    static void unpackClasses(byte[] jar, Path classes) throws IOException {
        forEach(jar, (name, data) -> {
            if (!name.endsWith(".class")) return;
            // ISO-8859-1 maps each byte to one char, so contains is a raw byte scan of the class
            // file. Classes without either prefix skip the ASM round trip and are written
            // unchanged.
            String text = new String(data, StandardCharsets.ISO_8859_1);
            if (text.contains("android/support/") || text.contains("android/arch/")) {
                // Flag 0 makes ASM copy the existing frames and max sizes instead of recomputing
                // them.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(data).accept(new ClassRemapper(writer, SUPPORT_TO_ANDROIDX), 0);
                data = writer.toByteArray();
            }
            write(classes.resolve(name), data);
        });
    }

    /**
     * Rewrites one resource XML file and returns its new UTF-8 bytes.
     */
    static byte[] fixXml(String name, byte[] data) {
        String xml = new String(data, StandardCharsets.UTF_8);
        if (name.startsWith("res/values")) {
            // In values files, <id name="x"/> becomes <item type="id" name="x"/>, and the format
            // attribute is removed from attr elements that name an android: attribute, in either
            // attribute order.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        } else {
            // In other XML, an @id/ reference becomes @+id/, which lets aapt create the id if no
            // file declares it.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        Matcher m = SUPPORT_XML.matcher(xml);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String mapped = ANDROIDX.get(m.group(2));
            // Unmatched names are put back as they were; matched ones become the dotted androidx
            // name.
            m.appendReplacement(out, mapped == null ? m.group() : mapped.replace('/', '.'));
        }
        m.appendTail(out);
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Creates any missing parent folders, then replaces an existing file of the same name.
     */
    static void write(Path file, byte[] data) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }
}
